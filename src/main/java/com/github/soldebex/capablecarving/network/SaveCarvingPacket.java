/*
 * Sends a block position and its carve data as a custom network payload, identified by the mod's
 * "save_carving" type.
 */
package com.github.soldebex.capablecarving.network;

import com.github.soldebex.capablecarving.CapableCarving;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SaveCarvingPacket(BlockPos pos, long[] carveData) implements CustomPacketPayload {
    public static final Type<SaveCarvingPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(CapableCarving.MODID, "save_carving"));

    /**
     * The decoder reads the position and then the long array, the same order the encoder writes
     * them, so changing one side alone breaks decoding.
     */
    public static final StreamCodec<FriendlyByteBuf, SaveCarvingPacket> CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeBlockPos(pkt.pos);
                buf.writeLongArray(pkt.carveData);
            },
            (buf) -> new SaveCarvingPacket(buf.readBlockPos(), buf.readLongArray())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
