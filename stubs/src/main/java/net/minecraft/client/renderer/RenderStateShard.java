// Stand-in for the host's class.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
    public static final RenderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_SHADER = new RenderStateShard();
    public static final RenderStateShard TRANSLUCENT_TRANSPARENCY = new RenderStateShard();
    public static final RenderStateShard NO_CULL = new RenderStateShard();
    public static final RenderStateShard LIGHTMAP = new RenderStateShard();
    public static final RenderStateShard OVERLAY = new RenderStateShard();

    public static class TextureStateShard extends RenderStateShard {
        final ResourceLocation texture;

        /**
         * Blur and mipmap are ignored; the real shard sets them on binding.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) { this.texture = texture; }
    }
}
