// Stand-in for the host's class.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    public final ResourceLocation texture;

    private RenderType(ResourceLocation texture) { this.texture = texture; }
    /**
     * Keeps only the texture; the name, format, mode, sizes and other state settings are dropped.
     */
    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) { return new RenderType(state.texture.texture); }

    public static class CompositeState {
        private TextureStateShard texture;

        public static CompositeState builder() { return new CompositeState(); }
        public CompositeState setTextureState(TextureStateShard texture) { this.texture = texture; return this; }
        public CompositeState setShaderState(RenderStateShard shader) { return this; }
        public CompositeState setTransparencyState(RenderStateShard transparency) { return this; }
        public CompositeState setCullState(RenderStateShard cull) { return this; }
        public CompositeState setLightmapState(RenderStateShard lightmap) { return this; }
        public CompositeState setOverlayState(RenderStateShard overlay) { return this; }
        public CompositeState createCompositeState(boolean outline) { return this; }
    }
}
