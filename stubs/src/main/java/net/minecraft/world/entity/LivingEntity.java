// Stand-in for the host's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level) { super(level); }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return EquipmentSlot.MAINHAND; }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
}
