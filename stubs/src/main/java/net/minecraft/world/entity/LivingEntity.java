// Stand-in for the host's class: where it stands and where it looks.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity {
    private final Level level;
    public double x = 0.5;
    public double y = 64;
    public double z = 0.5;
    public float yRot;

    protected LivingEntity(Level level) { this.level = level; }
    public Level level() { return level; }
    public float getYRot() { return yRot; }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return EquipmentSlot.MAINHAND; }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
}
