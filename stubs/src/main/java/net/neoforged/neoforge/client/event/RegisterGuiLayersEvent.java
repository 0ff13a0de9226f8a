// Stand-in for the host's class.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class RegisterGuiLayersEvent extends Event {
    // The vanilla layers draw nothing here; they only give the mod's layers their place.
    public static final List<ResourceLocation> ORDER = new ArrayList<>(List.of(VanillaGuiLayers.CAMERA_OVERLAYS));
    public static final Map<ResourceLocation, BiConsumer<GuiGraphics, Float>> LAYERS = new HashMap<>();

    public void registerAbove(ResourceLocation other, ResourceLocation id, BiConsumer<GuiGraphics, Float> layer) {
        ORDER.add(ORDER.indexOf(other) + 1, id);
        LAYERS.put(id, layer);
    }
}
