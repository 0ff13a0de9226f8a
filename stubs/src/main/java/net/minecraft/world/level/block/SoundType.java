// Stand-in for the host's SoundType: only named, as blocks make no step sounds here.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType WOOD = new SoundType();
}
