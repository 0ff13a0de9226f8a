// Stand-in for the host's class.
package net.neoforged.neoforge.network.registration;

import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import standin.Game;

public class PayloadRegistrar {
    public PayloadRegistrar versioned(String version) { return this; }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // A send round-trips the payload through the codec and runs the handler at once as the
        // server player.
        PacketDistributor.TO_SERVER.put(type, payload -> {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            codec.encode(buf, (T) payload);
            handler.accept(codec.decode(buf), () -> Game.serverPlayer);
        });
        return this;
    }
}
