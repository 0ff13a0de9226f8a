// Stand-in for the host's class.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Minecraft minecraft;
    public int width;
    public int height;

    /**
     * The title is dropped; the real screen keeps it for getTitle.
     */
    protected Screen(Component title) {}

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public void onClose() { minecraft.setScreen(null); }

    // Shift is the sneak key, so it reads the client player's.
    public static boolean hasShiftDown() { return Minecraft.getInstance().player != null && Minecraft.getInstance().player.isShiftKeyDown(); }
}
