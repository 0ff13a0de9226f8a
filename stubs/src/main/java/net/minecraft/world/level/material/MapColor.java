// Stand-in for the host's class.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_ORANGE = new MapColor();
}
