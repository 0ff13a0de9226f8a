// Stand-in for the host's class.
package net.minecraft.client.gui;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

import standin.Game;

public class GuiGraphics {
    public final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    /**
     * Loads the sprite as a separate PNG by path; the real method draws it from the GUI sprite
     * atlas.
     */
    public void blitSprite(ResourceLocation sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) { blit(ResourceLocation.fromNamespaceAndPath(sprite.namespace(), "textures/gui/sprites/" + sprite.path() + ".png"), x, y, u, v, width, height, textureWidth, textureHeight); }

    // Draws the part of the texture from (u, v), width by height, where the whole texture counts as
    // textureWidth by textureHeight, whatever its size in pixels.
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        try (InputStream in = Game.resource("assets/" + texture.namespace() + "/" + texture.path())) {
            BufferedImage source = ImageIO.read(in);
            float scaleX = (float) source.getWidth() / textureWidth;
            float scaleY = (float) source.getHeight() / textureHeight;
            graphics.drawImage(source, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY),
                    (int) ((u + width) * scaleX), (int) ((v + height) * scaleY), null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
