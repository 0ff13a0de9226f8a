// Stand-in for the host's class.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record CustomData(CompoundTag tag) {
    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
    /**
     * An empty tag is stored; the host removes the component.
     */
    public static void set(DataComponentType<CustomData> type, ItemStack stack, CompoundTag tag) { stack.set(type, of(tag)); }
    public CompoundTag copyTag() { return tag.copy(); }

    @Override
    public String toString() { return tag.toString(); }
}
