// Stand-in for the host's ItemInteractionResult.
package net.minecraft.world;

public enum ItemInteractionResult { SUCCESS, FAIL }
