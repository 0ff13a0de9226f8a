// Stand-in for the host's Connection: both sides share one process, so it is only named.
package net.minecraft.network;

public class Connection {
}
