// Stand-in for the host's MapColor: only named, as there is no map here.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_ORANGE = new MapColor();
}
