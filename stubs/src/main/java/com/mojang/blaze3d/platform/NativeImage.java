// Stand-in for the host's class: pixels as ABGR, red in the low byte.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void setPixelRGBA(int x, int y, int abgr) { pixels[x + y * width] = abgr; }
    /**
     * There is no bounds check, so an x past the width reads the next row; the real class throws.
     */
    public int getPixelRGBA(int x, int y) { return pixels[x + y * width]; }

    public void writeToFile(Path path) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int abgr = getPixelRGBA(x, y);
                image.setRGB(x, y, (abgr & 0xFF00FF00) | (abgr & 0xFF) << 16 | (abgr >> 16) & 0xFF);
            }
        }
        ImageIO.write(image, "png", path.toFile());
    }

    @Override
    public void close() { pixels = null; }
}
