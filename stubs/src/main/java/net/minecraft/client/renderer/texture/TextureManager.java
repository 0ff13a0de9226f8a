// Stand-in for the host's class.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> byPath = new HashMap<>();

    public void register(ResourceLocation location, DynamicTexture texture) { byPath.put(location, texture); }
    /**
     * Null when absent; the real one loads the location instead.
     */
    public DynamicTexture getTexture(ResourceLocation location) { return byPath.get(location); }

    public void release(ResourceLocation location) {
        DynamicTexture texture = byPath.remove(location);
        if (texture != null) texture.close();
    }
}
