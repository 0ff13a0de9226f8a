/*
 * Adds a tooltip to the mold item when its custom data holds a carveData long array: a prompt to
 * hold Shift, or, while Shift is down, the carving's hex key.
 */
package com.github.soldebex.capablecarving.item;

import com.github.soldebex.capablecarving.gen.CarvedTextureManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public class CarvingMoldItem extends Item {

    public CarvingMoldItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if (!stack.has(DataComponents.CUSTOM_DATA)) return;
        // copyTag works on a copy, so reading it cannot change the stack's data.
        CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
        if (!tag.contains("carveData")) return;

        if (Screen.hasShiftDown()) {
            // getKey reads indices 0 to 4, so the stored array must hold at least five longs.
            tooltipComponents.add(Component.translatable("tooltip.capablecarving.carvingmold_using", CarvedTextureManager.getKey(tag.getLongArray("carveData")).toPathString()).withStyle(ChatFormatting.AQUA));
        } else {
            tooltipComponents.add(Component.translatable("tooltip.capablecarving.shift_prompt").withStyle(ChatFormatting.GRAY));
        }
        // Both early returns above skip the base class's tooltip lines as well.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
