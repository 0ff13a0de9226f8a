// Stand-in for the host's PushReaction.
package net.minecraft.world.level.material;

public enum PushReaction { DESTROY }
