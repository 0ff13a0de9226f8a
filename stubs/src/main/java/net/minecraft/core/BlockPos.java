// Stand-in for the host's class.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos relative(Direction direction) { return new BlockPos(x + direction.stepX, y + direction.stepY, z + direction.stepZ); }

    /**
     * The text is the three numbers joined by spaces, where the host prints BlockPos{x=…, y=…,
     * z=…}.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
