// Stand-in for the host's class: changes are mirrored to the client level.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final Level client;

    public ServerLevel(Level client) { super(false); this.client = client; }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        super.setBlock(pos, state, flags);
        client.setBlock(pos, state, flags);
        sendBlockUpdated(pos, state, state, flags);
        return true;
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity clientEntity = client.getBlockEntity(pos);
        BlockEntity blockEntity = getBlockEntity(pos);
        // The update packet goes straight to the client level's block entity, not over the network
        // as in the host.
        if (clientEntity != null && blockEntity != null && blockEntity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet)
            clientEntity.onDataPacket(null, packet, null);
    }
}
