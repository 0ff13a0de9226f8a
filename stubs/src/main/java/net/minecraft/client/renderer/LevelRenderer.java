// Stand-in for the host's class: full sky light and the block's own light.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class LevelRenderer {
    public static int getLightColor(Level level, BlockPos pos) { return 15 << 20 | level.getBlockState(pos).getLightEmission() << 4; }
}
