// Stand-in for the host's class.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    private NativeImage pixels;

    /**
     * Keeps the pixels; uploads nothing.
     */
    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }
    public NativeImage getPixels() { return pixels; }
    public void close() { pixels.close(); pixels = null; }
}
