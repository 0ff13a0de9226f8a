/*
 * Lets the player carve a 16 by 16 pumpkin grid held as bits in a long array, where a set bit is
 * an intact cell, a cleared bit is a carved one, and the fifth word carries flags. init centres
 * the grid, render draws each cell from its bit, and left clicks or drags clear bits one cell at a
 * time. Cells can only be carved here, never restored. Closing the screen sends a copy of the grid
 * with the block position to the server.
 */
package com.github.soldebex.capablecarving.client;

import com.github.soldebex.capablecarving.CapableCarving;
import com.github.soldebex.capablecarving.network.SaveCarvingPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("deprecation")
public class CarvingScreen extends Screen {
    private final BlockPos blockPos;
    /**
     * Words 0 to 3 hold the 256 cell bits and index 4 holds flags; the constructor overwrites this
     * default when it is given data.
     */
    private final long[] gridState = CapableCarving.getDefaultCarve();
    private static final ResourceLocation TEXTURE_OFF = ResourceLocation.fromNamespaceAndPath(CapableCarving.MODID, "carving/blank");
    private static final ResourceLocation TEXTURE_OFF_GLOW = ResourceLocation.fromNamespaceAndPath(CapableCarving.MODID, "carving/blank_glow");
    private static final ResourceLocation TEXTURE_ON = ResourceLocation.fromNamespaceAndPath(CapableCarving.MODID, "carving/full");
    private static final int GRID_SIZE = 16;
    private static final int CELL_SIZE = 16;
    private int startX;
    private int startY;
    public CarvingScreen(BlockPos blockPos, long[] initData) {
        super(Component.literal("Carving"));
        this.blockPos = blockPos;
        if (initData != null) {
            // initData needs at least five entries or arraycopy throws; anything past the fifth is
            // ignored.
            System.arraycopy(initData, 0, gridState, 0, 5);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Centres the 256-pixel grid; for a width of 427, startX = (427 - 256) / 2 = 85.
        startX = (width - GRID_SIZE * CELL_SIZE) / 2;
        startY = (height - GRID_SIZE * CELL_SIZE) / 2;
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        for (int row = 0; row < GRID_SIZE; row++) {
            for (int col = 0; col < GRID_SIZE; col++) {
                int x = startX + col * CELL_SIZE;
                int y = startY + row * CELL_SIZE;

                // The lowest bit of the flags word marks a jack o'lantern
                ResourceLocation texture = isCellActive(row, col) ?
                        TEXTURE_ON : (gridState[4] & 1L) == 1L ? TEXTURE_OFF_GLOW : TEXTURE_OFF;

                guiGraphics.blitSprite(texture, 16, 16, 0, 0, x, y, CELL_SIZE, CELL_SIZE);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // floor rather than a plain cast keeps points just left of the grid out: 3 pixels left
            // gives -3 / 16 = -0.1875, which floors to -1 and fails the bounds check, whereas
            // truncation would give 0 and carve column 0.
            int col = (int) Math.floor((mouseX - startX) / CELL_SIZE);
            int row = (int) Math.floor((mouseY - startY) / CELL_SIZE);

            if (col >= 0 && col < GRID_SIZE && row >= 0 && row < GRID_SIZE) {
                // A click on an already carved cell is not consumed and falls through to the base
                // handler.
                if (isCellActive(row, col)) {
                    turnOffCell(row, col);
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0) {
            int col = (int) Math.floor((mouseX - startX) / CELL_SIZE);
            int row = (int) Math.floor((mouseY - startY) / CELL_SIZE);

            if (col >= 0 && col < GRID_SIZE && row >= 0 && row < GRID_SIZE) {
                // Dragging carves each intact cell the pointer passes over, one per drag event.
                if (isCellActive(row, col)) {
                    turnOffCell(row, col);
                    return true;
                }
            }
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Cells are numbered row by row, so row 5, column 3 is bit 83, which is word 1, bit 19.
     */
    private boolean isCellActive(int row, int col) {
        int bitIndex = row * GRID_SIZE + col;
        int arrayIndex = bitIndex / 64;
        int bitPosition = bitIndex % 64;
        return (gridState[arrayIndex] >> bitPosition & 1L) == 1;
    }

    private void turnOffCell(int row, int col) {
        int bitIndex = row * GRID_SIZE + col;
        int arrayIndex = bitIndex / 64;
        int bitPosition = bitIndex % 64;
        gridState[arrayIndex] &= ~(1L << bitPosition);
        // The carve sound plays once for each cell cleared, so a drag sounds once per cell.
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.PUMPKIN_CARVE, 1.0F));
    }

    @Override
    public void onClose() {
        // The packet gets a copy of the grid, so it holds the carving exactly as it was at close.
        PacketDistributor.sendToServer(new SaveCarvingPacket(blockPos, exportToLongs()));
        super.onClose();
    }

    public long[] exportToLongs() {
        return gridState.clone();
    }
}
