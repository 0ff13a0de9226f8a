/*
 * Game-bus handlers for right-clicks on carvable blocks, plus command registration and the
 * server-side handler for the carving packet. onPumpkinShear tries three actions in a fixed order
 * (torch lighting or unlighting, then carving, then mold extraction) and stops at the first one
 * that claims the click. For carving, the client either computes the new carve array and sends it
 * in a SaveCarvingPacket or opens the carving screen; the server side only plays the sound and
 * charges durability. The packet handler then replaces the block with a dynamic pumpkin holding
 * the array.
 */
package com.github.soldebex.capablecarving;

import com.github.soldebex.capablecarving.block.DynamicPumpkinBlock;
import com.github.soldebex.capablecarving.block.DynamicPumpkinBlockEntity;
import com.github.soldebex.capablecarving.client.ClientGuiHandler;
import com.github.soldebex.capablecarving.command.CCCommand;
import com.github.soldebex.capablecarving.network.SaveCarvingPacket;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = CapableCarving.MODID)
public class ModEvents {
    /**
     * Carve array used for vanilla carved pumpkins and jack o'lanterns, in the same five-long
     * layout as the default carve, with the flag word zero. getData and checkMolding use this
     * shared array directly for a carved pumpkin. The jack o'lantern case works on a clone, so
     * setting the lit bit does not touch this array.
     */
    public static final long[] VANILLA_PUMPKIN_DATA = {-1040336118127525889L, -4337035126785973881L, -9222316489202728961L, -138964697L, 0L};

    @SubscribeEvent
    public static void onPumpkinShear(UseItemOnBlockEvent event) {
        Player player = event.getPlayer();
        ItemStack stack = event.getItemStack();
        BlockState state = event.getLevel().getBlockState(event.getPos());
        // Every action below needs a block in the carvable tag; for any other block the event is
        // left untouched.
        if (!state.is(ModTags.CARVABLE_TAG)) return;

        // Each check returns true once it has handled the click, so at most one acts. For example,
        // a torch on an unlit dynamic pumpkin is taken by checkJacking and never reaches carving.
        if (!checkJacking(event, player, stack, state)) {
            if (!checkCarving(event, player, stack, state)) {
                checkMolding(event, player, stack, state);
            }
        }
    }

    /**
     * Runs on the server only. It turns one item from the extracts-carve tag into a carving mold
     * whose custom data holds the block's carve array under carveData. Any carvable block other
     * than a dynamic pumpkin, carved pumpkin or jack o'lantern yields the all-set default array.
     * On the client it returns false without cancelling the event.
     */
    private static boolean checkMolding(UseItemOnBlockEvent event, Player player, ItemStack stack, BlockState state) {
        if (stack.is(ModTags.EXTRACTS_CARVE_TAG) && !event.getLevel().isClientSide()) {
            event.cancelWithResult(ItemInteractionResult.SUCCESS);
            long[] data = CapableCarving.getDefaultCarve();
            if (state.is(ModBlocks.DYNAMIC_PUMPKIN)) {
                // A copy, so clearing the lit flag below leaves the block's own carve lit.
                data = ((DynamicPumpkinBlockEntity) event.getLevel().getBlockEntity(event.getPos())).getCarveData().clone();
            } else if (state.is(Blocks.CARVED_PUMPKIN) || state.is(Blocks.JACK_O_LANTERN)) {
                data = VANILLA_PUMPKIN_DATA;
            }
            // Clears the flag word, so a mold stores only the carve bits and never the lit state.
            data[4] = 0L;

            stack.shrink(1);
            CompoundTag compoundTag = new CompoundTag();
            compoundTag.putLongArray("carveData", data);
            ItemStack newStack = new ItemStack(ModItems.CARVING_MOLD_ITEM.get(), 1);
            CustomData.set(DataComponents.CUSTOM_DATA, newStack, compoundTag);
            ItemHandlerHelper.giveItemToPlayer(player, newStack);
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CCCommand.register(event.getDispatcher());
    }

    /**
     * Handles torches on a dynamic pumpkin. An empty main hand takes the torch back out of a lit
     * pumpkin, and an unshifted torch lights an unlit one. It returns false for anything else, so
     * carving and molding can still try the click.
     */
    private static boolean checkJacking(UseItemOnBlockEvent event, Player player, ItemStack stack, BlockState state) {
        if (!state.is(ModBlocks.DYNAMIC_PUMPKIN)) return false;

        BlockEntity be = event.getLevel().getBlockEntity(event.getPos());
        if (be instanceof DynamicPumpkinBlockEntity blockEntity) {
            boolean isJack = state.getValue(ModBlocks.IS_JACK);
            // Tests the main hand rather than the event's stack, so this branch also fires for an
            // off-hand click while the main hand is empty.
            if (player.getMainHandItem().isEmpty()) {
                if (!isJack) return false;

                event.cancelWithResult(ItemInteractionResult.SUCCESS);
                // unJack runs on both sides. The torch is given back only on the server, so the
                // player receives a single item.
                blockEntity.unJack();
                if (!event.getLevel().isClientSide())
                    ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.TORCH));
                return true;
            }

            if (!stack.is(Items.TORCH) || (player.isShiftKeyDown()))
                return false;

            // A torch on an already lit pumpkin is claimed with FAIL, so the torch is neither used
            // nor placed.
            if (isJack) {
                event.cancelWithResult(ItemInteractionResult.FAIL);
                return true;
            }

            event.cancelWithResult(ItemInteractionResult.SUCCESS);
            // Creative players keep their torch.
            if (!player.getAbilities().instabuild)
                stack.shrink(1);
            blockEntity.becomeJack();
            return true;
        }

        return false;
    }

    /**
     * Handles two carving modes. A shifted click with a shears-carve tool opens the carving screen
     * on the client. Any item in the carves-with-data tag stamps its stored carve onto the block.
     * It returns false, leaving molding to try, when neither applies.
     */
    private static boolean checkCarving(UseItemOnBlockEvent event, Player player, ItemStack stack, BlockState state) {
        if ((!player.isShiftKeyDown() || !stack.canPerformAction(ItemAbilities.SHEARS_CARVE)) &&
                !stack.is(ModTags.CARVES_WITH_DATA_TAG))
            return false;

        if (stack.is(ModTags.CARVES_WITH_DATA_TAG)) {
            // The new array is computed only on the client and sent to the server; the server
            // branch handles sound and durability.
            if (event.getLevel().isClientSide()) {
                long[] data = getData(event, state);
                long[] tagData = CapableCarving.getDefaultCarve();
                // An item without carveData uses the all-set default, which leaves the block's
                // carve bits unchanged.
                if (stack.has(DataComponents.CUSTOM_DATA)) {
                    CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
                    if (tag.contains("carveData"))
                        tagData = tag.getLongArray("carveData");
                }
                long[] result = new long[5];
                result[4] = data[4];
                // ANDs the four carve words and keeps the block's flag word, so a stamp can only
                // clear bits, never set them. For example, a block word of 0b1111 and a mold word
                // of 0b1010 give 0b1010.
                for (int i = 0; i < data.length - 1; i++) {
                    result[i] = data[i] & tagData[i];
                }
                // On the client, a stamp that changes nothing fails the click and returns false.
                if (Arrays.equals(result, data)) {
                    event.cancelWithResult(ItemInteractionResult.FAIL);
                    return false;
                }
                CapableCarving.LOGGER.info("{}, {}, {}", result, data, tagData);
                PacketDistributor.sendToServer(new SaveCarvingPacket(event.getPos(), result));
            } else {
                // Plays the carve sound for all nearby players (null excludes no one) and takes
                // one durability from the stamping item.
                event.getLevel().playSound(null, event.getPos(), SoundEvents.PUMPKIN_CARVE, SoundSource.BLOCKS);
                stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(event.getHand()));
            }
            event.cancelWithResult(ItemInteractionResult.SUCCESS);
            return true;
        }

        // Shears path: the event is cancelled without setting a result. The server charges one
        // durability and the client opens the carving screen with the block's current array.
        event.setCanceled(true);
        if (!event.getLevel().isClientSide()) {
            if (player instanceof ServerPlayer serverPlayer)
                stack.hurtAndBreak(1, serverPlayer, LivingEntity.getSlotForHand(event.getHand()));
        }
        if (event.getLevel().isClientSide()) {
            ClientGuiHandler.openScreen(event.getPos(), getData(event, state));
        }

        return true;
    }

    /**
     * Returns the clicked block's current carve array: the block entity's array for a dynamic
     * pumpkin, the shared vanilla array for a carved pumpkin, a lit copy of it for a jack
     * o'lantern, and the all-set default for other carvable blocks. The dynamic pumpkin case
     * returns getCarveData's result without cloning it here.
     */
    private static long[] getData(UseItemOnBlockEvent event, BlockState state) {
        long[] data = CapableCarving.getDefaultCarve();
        if (state.is(ModBlocks.DYNAMIC_PUMPKIN)) {
            data = ((DynamicPumpkinBlockEntity) event.getLevel().getBlockEntity(event.getPos())).getCarveData();
        } else if (state.is(Blocks.CARVED_PUMPKIN)) {
            data = VANILLA_PUMPKIN_DATA;
        } else if (state.is(Blocks.JACK_O_LANTERN)) {
            data = VANILLA_PUMPKIN_DATA.clone();
            data[4] |= 1; // Lit (jack o'lantern) flag
        }
        return data;
    }


    /**
     * Added to the mod bus by CapableCarving. It registers SaveCarvingPacket as a client-to-server
     * payload under version 1.0.0. The handler runs on the server thread through enqueueWork.
     * Before writing, it drops arrays of the wrong length, unloaded positions, positions that fail
     * canInteractWithBlock with 4.0, and blocks outside the carvable tag.
     */
    public static void registerNetworkPackets(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(CapableCarving.MODID).versioned("1.0.0");
        registrar.playToServer(SaveCarvingPacket.TYPE, SaveCarvingPacket.CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    ServerPlayer player = (ServerPlayer) context.player();
                    ServerLevel level = player.serverLevel();
                    BlockPos pos = payload.pos();
                    long[] carveData = payload.carveData();
                    if (carveData == null || carveData.length != CapableCarving.getDefaultCarve().length)
                        return;
                    if (!level.isLoaded(pos) || !player.canInteractWithBlock(pos, 4.0))
                        return;
                    BlockState oldState = level.getBlockState(pos);
                    if (!oldState.is(ModTags.CARVABLE_TAG))
                        return;
                    // The new block faces opposite the player's yaw direction, that is, toward the
                    // player. Its lit state is bit 0 of the flag word: carveData[4] = 1 gives
                    // IS_JACK true, and 2 gives false.
                    BlockState newState = ModBlocks.DYNAMIC_PUMPKIN.get().defaultBlockState()
                            .setValue(DynamicPumpkinBlock.FACING, Direction.fromYRot(player.getYRot()).getOpposite())
                            .setValue(ModBlocks.IS_JACK, (carveData[4] & 1) == 1);

                    // Setting the block first makes the dynamic pumpkin's block entity exist, so
                    // it can be looked up and given the array. sendBlockUpdated then tells clients
                    // of the change.
                    level.setBlock(pos, newState, Block.UPDATE_ALL);
                    BlockEntity blockEntity = level.getBlockEntity(pos);
                    if (blockEntity instanceof DynamicPumpkinBlockEntity pumpkinBE) {
                        pumpkinBE.setCarveData(carveData);
                        level.sendBlockUpdated(pos, oldState, newState, Block.UPDATE_ALL);
                    }
                }));
    }
}
