// Stand-in for the host's class.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BlockPlaceContext {
    private final Player player;

    public BlockPlaceContext(Player player) { this.player = player; }
    /**
     * Main hand only, unlike the host's.
     */
    public ItemStack getItemInHand() { return player.getMainHandItem(); }
    public Direction getHorizontalDirection() { return Direction.fromYRot(player.getYRot()); }
}
