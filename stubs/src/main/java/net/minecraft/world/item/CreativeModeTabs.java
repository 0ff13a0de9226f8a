// Stand-in for the host's class.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceLocation COMBAT = ResourceLocation.withDefaultNamespace("combat");
}
