// Stand-in for the host's class: blocks and block entities by position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import standin.Game;

public class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public boolean isClientSide() { return isClientSide; }
    /**
     * Checks height only; the host also needs the chunk loaded.
     */
    public boolean isLoaded(BlockPos pos) { return pos.y() >= -64 && pos.y() < 320; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    // The same block keeps its block entity; another block removes it and makes its own.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState oldState = getBlockState(pos);
        blocks.put(pos, state);
        BlockEntity old = blockEntities.get(pos);
        if (old != null && oldState.getBlock() == state.getBlock()) {
            old.setBlockState(state);
            return true;
        }
        if (old != null) {
            blockEntities.remove(pos);
            old.setRemoved();
        }
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        // Always true and never calls sendBlockUpdated; the host returns false for an unchanged
        // block and sends updates as the flags ask.
        return true;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) { Game.say("sound " + sound.location() + " at " + pos); }
}
