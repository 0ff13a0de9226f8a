// Stand-in for the host's LevelRenderer: packed light, full sky light and block light from a
// block's own light or its neighbours' less one.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public final class LevelRenderer {
    public static int getLightColor(Level level, BlockPos pos) {
        int blockLight = level.getBlockState(pos).getLightEmission();
        for (Direction direction : Direction.values())
            blockLight = Math.max(blockLight, level.getBlockState(pos.relative(direction)).getLightEmission() - 1);
        return 15 << 20 | blockLight << 4;
    }
}
