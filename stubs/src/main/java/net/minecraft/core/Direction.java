// Stand-in for the host's class.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(-1, 0, -1, 0), UP(-1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(0, 0, 0, 1), WEST(1, -1, 0, 0), EAST(3, 1, 0, 0);

    private final int data2d;
    final int stepX;
    final int stepY;
    final int stepZ;

    Direction(int data2d, int stepX, int stepY, int stepZ) {
        this.data2d = data2d;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    // A yaw of 0 looks south, 90 west.
    public static Direction fromYRot(double yRot) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
    public float toYRot() { return (data2d & 3) * 90; }

    // Opposites stand side by side in the declaration.
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    @Override
    public String toString() { return name().toLowerCase(Locale.ROOT); }
}
