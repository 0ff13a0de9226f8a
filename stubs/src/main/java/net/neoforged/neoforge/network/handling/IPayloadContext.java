// Stand-in for the host's class.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface IPayloadContext {
    Player player();

    default void enqueueWork(Runnable task) { task.run(); }
}
