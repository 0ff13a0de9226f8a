// Stand-in for the host's Packet.
package net.minecraft.network.protocol;

public interface Packet<T> {}
