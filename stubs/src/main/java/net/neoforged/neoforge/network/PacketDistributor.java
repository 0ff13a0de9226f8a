// Stand-in for the host's class.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PacketDistributor {
    public static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> TO_SERVER = new HashMap<>();

    /**
     * Runs the server handler at once, with no connection.
     */
    public static void sendToServer(CustomPacketPayload payload) { TO_SERVER.get(payload.type()).accept(payload); }
}
