/*
 * Opens the carving screen for a block position, filling its grid from the given data, or keeping
 * the default when that is null.
 */
package com.github.soldebex.capablecarving.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientGuiHandler {
    public static void openScreen(BlockPos pos, long[] initData) {
        Minecraft.getInstance().setScreen(new CarvingScreen(pos, initData));
    }
}
