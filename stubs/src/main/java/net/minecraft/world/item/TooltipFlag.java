// Stand-in for the host's TooltipFlag.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL }
