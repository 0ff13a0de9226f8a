// Stand-in for the host's class.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent PUMPKIN_CARVE = new SoundEvent(ResourceLocation.withDefaultNamespace("block.pumpkin.carve"));
}
