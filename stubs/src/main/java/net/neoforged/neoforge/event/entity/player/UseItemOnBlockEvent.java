// Stand-in for the host's class.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class UseItemOnBlockEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final BlockPos pos;
    private final InteractionHand hand;
    private ItemInteractionResult cancellationResult;

    public UseItemOnBlockEvent(Player player, BlockPos pos, InteractionHand hand) {
        this.player = player;
        this.pos = pos;
        this.hand = hand;
    }

    public Player getPlayer() { return player; }
    public Level getLevel() { return player.level(); }
    public BlockPos getPos() { return pos; }
    public InteractionHand getHand() { return hand; }
    /**
     * Always the main-hand item, whatever the hand; NeoForge gives the item in the event's hand.
     */
    public ItemStack getItemStack() { return player.getMainHandItem(); }
    public void cancelWithResult(ItemInteractionResult result) { cancellationResult = result; setCanceled(true); }
    public ItemInteractionResult getCancellationResult() { return cancellationResult; }
}
