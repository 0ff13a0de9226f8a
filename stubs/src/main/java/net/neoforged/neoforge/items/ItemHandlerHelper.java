// Stand-in for the host's class.
package net.neoforged.neoforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    /**
     * Leftovers that fit no slot vanish here; NeoForge drops them at the player.
     */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        for (ItemStack slot : player.inventory) {
            if (ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < player.inventory.length && !stack.isEmpty(); i++) {
            if (player.inventory[i].isEmpty()) {
                player.inventory[i] = stack;
                return;
            }
        }
    }
}
