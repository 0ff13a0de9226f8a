// Stand-in for the host's class.
package net.minecraft.world.level.material;

public enum PushReaction { DESTROY }
