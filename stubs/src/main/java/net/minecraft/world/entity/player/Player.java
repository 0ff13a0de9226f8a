// Stand-in for the host's class.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final ItemStack[] inventory = new ItemStack[36];
    public ItemStack head = ItemStack.EMPTY;
    public boolean shiftKeyDown;
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(level); Arrays.fill(inventory, ItemStack.EMPTY); }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.HEAD ? head : inventory[0]; }
    /**
     * Always slot 0; the host uses the selected hotbar slot.
     */
    public ItemStack getMainHandItem() { return inventory[0]; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public Abilities getAbilities() { return abilities; }

    // Reach is measured from the eyes to the nearest point of the block.
    public boolean canInteractWithBlock(BlockPos pos, double extraRange) {
        double dx = Math.max(Math.max(pos.x() - x, x - pos.x() - 1), 0);
        double dy = Math.max(Math.max(pos.y() - y - 1.62, y + 1.62 - pos.y() - 1), 0);
        double dz = Math.max(Math.max(pos.z() - z, z - pos.z() - 1), 0);
        // A fixed 4.5 here; the host reads the player's block interaction range attribute.
        double range = 4.5 + extraRange;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    public static class Abilities {
        public boolean instabuild;
    }
}
