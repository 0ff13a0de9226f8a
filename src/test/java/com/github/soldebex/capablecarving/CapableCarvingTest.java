/*
 * Drives the game through text commands typed as a player would, then checks what they print,
 * screenshots, texture images, block states and inventory lines. Every command goes through run,
 * which joins the outputs and fails the test when any of them mentions an error. Game.load runs
 * once for the class and Game.newWorld before each test, and most tests begin by placing a pumpkin
 * and carving it with carve. Jobs follows what a player does with the carving screen, molds,
 * torches and placed or broken pumpkins. Rules calls the texture manager and the save packet
 * directly.
 */
package com.github.soldebex.capablecarving;

import com.github.soldebex.capablecarving.client.CarvingScreen;
import com.github.soldebex.capablecarving.gen.CarvedTextureManager;
import com.github.soldebex.capablecarving.network.SaveCarvingPacket;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import standin.Game;

import static org.junit.jupiter.api.Assertions.*;

// Commands typed into the game as a player would, and the rules beneath them.
class CapableCarvingTest {
    /**
     * Block state text up to the lit flag; callers finish it with "false]" or "true]".
     */
    static final String PUMPKIN = "capablecarving:dynamic_pumpkin[facing=north,is_jack=";
    /**
     * Start of the saved carve. The first long is -2, every bit set but bit 0, so only cell (0, 0)
     * is cut, and the next three are -1, nothing cut. The fifth long is left for the caller to
     * close.
     */
    static final String CUT = "{carveData:[L;-2,-1,-1,-1,";
    /**
     * The fifth long follows the lit state: 0 here with is_jack=false and light 0, and 1 in LIT
     * with is_jack=true and light 15.
     */
    static final String UNLIT = PUMPKIN + "false] light 0 " + CUT + "0]}";
    static final String LIT = PUMPKIN + "true] light 15 " + CUT + "1]}";
    /**
     * Texture location of that carve: the four longs in hex, fffffffffffffffe for -2 and
     * ffffffffffffffff for -1, then the lit flag, which callers append as 0 or 1.
     */
    static final String KEY = "capablecarving:dynamic/pumpkin_fffffffffffffffe_ffffffffffffffff_ffffffffffffffff_ffffffffffffffff_";

    @BeforeAll
    static void load() throws Exception {
        Game.load();
    }

    @BeforeEach
    void newWorld() {
        Game.newWorld();
    }

    /**
     * Runs the commands in order and returns their joined output for the caller's contains or
     * equals checks. Output containing "error" fails the test at once, so refusals are checked
     * through words like "canceled FAIL" instead.
     */
    static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(Game.exec(line));
        assertFalse(out.toString().contains("error"), out::toString);
        return out.toString();
    }

    // A pumpkin at 0 64 2, south of the player, with cell (0, 0) carved through the screen.
    static void carve() {
        // Sneaking with shears opens the carving screen, and the click at 120, 15 cuts cell (0,
        // 0), so the first long becomes -2. By the end the block is the dynamic pumpkin that UNLIT
        // describes. Sneak is turned off again so the caller's later uses are plain uses.
        run("setblock 0 64 2 minecraft:pumpkin", "hold minecraft:shears", "sneak on", "use 0 64 2", "click 120 15", "close", "sneak off");
    }

    /**
     * The command gets a temporary PNG path as its last word, and the file it writes there is read
     * back.
     */
    static BufferedImage image(String command) throws IOException {
        File file = File.createTempFile("capablecarving", ".png");
        run(command + " " + file);
        return ImageIO.read(file);
    }

    @Nested
    class Jobs {
        @Test
        void load_registersTheBlockItemsAndTab() {
            assertEquals("Capable Carving, icon capablecarving:dynamic_pumpkin x1, items [capablecarving:dynamic_pumpkin, capablecarving:carving_mold]\n", run("tab"));
            // A dynamic pumpkin placed directly has every long at -1, nothing cut, and flag 0.
            assertTrue(run("setblock 0 64 2 capablecarving:dynamic_pumpkin", "block 0 64 2").contains("{carveData:[L;-1,-1,-1,-1,0]}"));
        }

        @Test
        void openScreen_onlySneakingWithShearsOnACarvableBlock() {
            // In a new world 0 64 2 is empty, so the first sneaking use hits no carvable block,
            // and the jack o'lantern is then used without sneaking; neither opens a screen.
            run("hold minecraft:shears", "sneak on", "use 0 64 2", "setblock 0 64 2 minecraft:jack_o_lantern", "sneak off", "use 0 64 2");
            assertNull(Minecraft.getInstance().screen);
            run("sneak on", "use 0 64 2");
            // A jack o'lantern starts from the vanilla pumpkin carve with the fifth long set to 1,
            // since it is lit.
            long[] lit = ModEvents.VANILLA_PUMPKIN_DATA.clone();
            lit[4] = 1;
            assertArrayEquals(lit, ((CarvingScreen) Minecraft.getInstance().screen).exportToLongs());
            // Opening the screen costs the shears one point of durability.
            assertTrue(run("inv").contains("minecraft:shears x1 damage 1"));
        }

        @Test
        void carveScreen_cutsOnceAndDrawsTheSprites() throws IOException {
            run("setblock 0 64 2 minecraft:pumpkin", "hold minecraft:shears", "sneak on", "use 0 64 2");
            // Click, drag onto the next cell, then click the first cell again: only two carve
            // sounds play, because a cell already cut is not cut again. Sounds are counted by
            // splitting on the sound name and taking one from the number of parts.
            assertEquals(2, run("click 120 15", "drag 136 15", "click 120 15").split("block.pumpkin.carve").length - 1);
            // -4 is every bit set but bits 0 and 1, so the two points 16 pixels apart on screen
            // are cells 0 and 1 of row 0.
            assertEquals(-4L, ((CarvingScreen) Minecraft.getInstance().screen).exportToLongs()[0]);
            BufferedImage shot = image("screenshot");
            assertEquals(0xFF28140A, shot.getRGB(113, 8));
            assertEquals(0xFFE3901D, shot.getRGB(145, 8));
            // A second block, lit this time, opened and cut the same way, gives the same screen
            // pixel a different colour from the unlit one.
            run("setblock 0 64 3 minecraft:jack_o_lantern", "use 0 64 3", "click 120 15");
            assertEquals(0xFFFFE65A, image("screenshot").getRGB(113, 8));
        }

        @Test
        void save_makesADynamicPumpkinFacingThePlayer() {
            carve();
            String block = run("block 0 64 2");
            // The block is south of the player, so facing=north points back at the player; server
            // and client agree.
            assertTrue(block.contains("server " + UNLIT + "\nclient " + UNLIT), block);
        }

        @Test
        void texture_drawsTheCarving() throws IOException {
            carve();
            BufferedImage texture = image("texture 0 64 2");
            // Pixel (0, 0) is the cut cell and is opaque, while the uncut cell (1, 0) is fully
            // transparent. Colours here are read as ARGB from the PNG, unlike pixel in Rules,
            // which returns the stored ABGR value.
            assertEquals(0xFF2D0003, texture.getRGB(0, 0));
            assertEquals(0, texture.getRGB(1, 0));
        }

        @Test
        void render_drawsOneQuadOutsideTheFrontFace() {
            carve();
            // The block spans z 2 to 3, so z 1.9995 puts the quad just off its north face, toward
            // the player. u runs from 1 at x 0 to 0 at x 1, and the key ends in 0, the unlit flag.
            assertEquals("quad " + KEY + "0 [1.0, 64.0, 1.9995, 0.0, 1.0] [0.0, 64.0, 1.9995, 1.0, 1.0] [0.0, 65.0, 1.9995, 1.0, 0.0] [1.0, 65.0, 1.9995, 0.0, 0.0]\n", run("render"));
        }

        @Test
        void mold_takesTheCarveUnlitAndLeavesTheBlockLit() {
            carve();
            run("hold minecraft:torch", "use 0 64 2", "hold minecraft:clay_ball 2", "use 0 64 2", "reload");
            // The mold stores the carve with flag 0 although the block is lit, and one of the two
            // clay balls is spent.
            assertEquals("slot 0: minecraft:clay_ball x1\nslot 1: capablecarving:carving_mold x1 {minecraft:custom_data=" + CUT + "0]}}\n", run("inv"));
            assertTrue(run("block 0 64 2").contains("server " + LIT));
        }

        @Test
        void moldTooltip_showsTheKeyWhenSneaking() {
            run("hold capablecarving:carving_mold");
            assertEquals("Carving Mold\n", run("tooltip"));
            run("setblock 0 64 2 minecraft:pumpkin", "hold minecraft:clay_ball", "use 0 64 2");
            // A mold made from an uncut vanilla pumpkin carries data, so it gains the shift hint.
            assertEquals("Carving Mold\nHold Shift to see the carving (GRAY)\n", run("tooltip"));
            // Sneaking counts as holding Shift here; each -1 long prints as ffffffffffffffff, and
            // the flag 0 comes last.
            assertTrue(run("sneak on", "tooltip").endsWith("Carving: ffffffffffffffff_ffffffffffffffff_ffffffffffffffff_ffffffffffffffff_0 (AQUA)\n"));
        }

        @Test
        void carveWithMold_cutsWhatTheMoldCutAndRefusesToCutNothing() {
            carve();
            run("hold minecraft:clay_ball", "use 0 64 2", "setblock 0 64 3 minecraft:pumpkin");
            // The mold cuts the same cell on a new pumpkin and plays the carve sound there.
            assertTrue(run("use 0 64 3").contains("sound minecraft:block.pumpkin.carve at 0 64 3"));
            assertTrue(run("block 0 64 3").contains("server " + UNLIT));
            assertTrue(run("inv").contains("capablecarving:carving_mold x1 damage 1"));
            // Using the mold again on the pumpkin it has just carved is canceled on the client.
            assertTrue(run("use 0 64 3").contains("client canceled FAIL"));
            run("hold capablecarving:carving_mold", "setblock 0 64 4 minecraft:pumpkin");
            // A blank mold, one with no carve data, is canceled on both sides, and the block stays
            // a vanilla pumpkin.
            assertTrue(run("use 0 64 4", "block 0 64 4").contains("client canceled FAIL\nserver canceled SUCCESS\nserver minecraft:pumpkin"));
        }

        @Test
        void light_torchLightsAndEmptyHandUnlights() {
            carve();
            run("hold minecraft:torch 2", "use 0 64 2");
            assertTrue(run("block 0 64 2").contains("server " + LIT));
            // A block that is already lit refuses a second torch on the server.
            assertTrue(run("use 0 64 2").contains("server canceled FAIL"));
            run("swap 1", "use 0 64 2");
            assertTrue(run("block 0 64 2").contains("server " + UNLIT));
            // Unlighting gives the torch back, so the inventory ends with two torches.
            assertEquals("slot 1: minecraft:torch x2\n", run("inv"));
        }

        @Test
        void clearTextures_freesEveryCarvingTexture() {
            carve();
            run("render");
            assertEquals("result 0\n", run("cmd capablecarving cleartextures"));
            // After the clear the key has no texture, so the command writes no file.
            assertEquals("no texture " + KEY + "0\n", run("texture 0 64 2 unused.png"));
        }

        @Test
        void breakAndPlace_keepTheCarveLitStateAndFacing() {
            carve();
            run("hold minecraft:torch", "use 0 64 2", "break 0 64 2");
            // Breaking keeps the carve, with flag 1, in the item's block entity data.
            assertEquals("slot 0: capablecarving:dynamic_pumpkin x1 {minecraft:block_entity_data=" + CUT + "1],id:\"capablecarving:dynamic_pumpkin_block_entity\"}}\n", run("inv"));
            // The held item renders with the lit texture, whose key ends in 1.
            assertTrue(run("render").startsWith("quad " + KEY + "1 "));
            // After turning 180 degrees the player faces north. Using the vanilla pumpkin at y 63
            // with the broken item in hand places that item on top at 0 64 -2, and the plain item
            // held next renders with the uncut key.
            run("setblock 0 63 -2 minecraft:pumpkin", "face 180", "use 0 63 -2", "hold capablecarving:dynamic_pumpkin");
            assertTrue(run("render").contains("pumpkin_ffffffffffffffff_"));
            run("use 0 64 -2");
            // Placed north of the player, the block faces south back at the player and keeps its
            // carve and light.
            assertTrue(run("block 0 64 -2").contains("server capablecarving:dynamic_pumpkin[facing=south,is_jack=true] light 15 " + CUT + "1]}"));
            // The plain item, placed above it, gives an uncut, unlit pumpkin.
            assertTrue(run("block 0 65 -2").contains("server capablecarving:dynamic_pumpkin[facing=south,is_jack=false] light 0 {carveData:[L;-1,-1,-1,-1,0]}"));
        }

        @Test
        void wear_showsTheBlurOnlyInFirstPersonWithTheGui() throws IOException {
            // 240, 135 is the centre of the 480 by 270 GUI that the Minecraft stub sets; nothing
            // covers it before the pumpkin is worn.
            assertEquals(0, image("screenshot").getRGB(240, 135));
            run("hold capablecarving:dynamic_pumpkin", "wear");
            assertNotEquals(0, image("screenshot").getRGB(240, 135));
            // The blur is drawn only in first person, and not when the GUI is hidden.
            run("view third");
            assertEquals(0, image("screenshot").getRGB(240, 135));
            run("view first", "view hidegui");
            assertEquals(0, image("screenshot").getRGB(240, 135));
        }

        @Test
        void reload_keepsTheCarveAndTheLitState() {
            carve();
            run("hold minecraft:torch", "use 0 64 2", "reload");
            String block = run("block 0 64 2");
            assertTrue(block.contains("server " + LIT + "\nclient " + LIT), block);
        }
    }

    @Nested
    class Rules {
        TextureManager textures = Minecraft.getInstance().getTextureManager();

        /**
         * Allocates the carve's texture and reads the stored pixel, which is ABGR, red in the low
         * byte.
         */
        int pixel(long[] carve, int x, int y) {
            return textures.getTexture(CarvedTextureManager.allocate(carve)).getPixels().getPixelRGBA(x, y);
        }

        /**
         * Each long holds four rows of 16 cells, with cell x of row y at bit (y % 4) * 16 + x of
         * long y / 4. So 7L << 17 is bits 17-19, cells 1-3 of row 1, and ~(0xFFFFL << 16) in the
         * second long cuts row 5.
         */
        @Test
        void texture_coloursEdgesInteriorsLightAndHighlightBelowCuts() {
            // Cut: cells 1-3 of rows 1-3, and the whole of rows 5 and 11.
            long[] unlit = {~(7L << 17 | 7L << 33 | 7L << 49), ~(0xFFFFL << 16), ~(0xFFFFL << 48), -1, 0};
            long[] lit = {unlit[0], unlit[1], unlit[2], -1, 1};
            assertArrayEquals(new int[]{0xFF03002D, 0xFF001344}, new int[]{pixel(unlit, 1, 1), pixel(unlit, 2, 2)});
            assertArrayEquals(new int[]{0xFF64C2FF, 0xFF56E1FF, 0xFFA1FFFE}, new int[]{pixel(lit, 1, 1), pixel(lit, 2, 2), pixel(lit, 3, 3)});
            // Rows 6 and 12 lie just below the fully cut rows 5 and 11. Row 6 must hold only the
            // highlight colour or transparency, with at least one highlighted pixel, while row 12
            // stays transparent throughout.
            boolean highlighted = false;
            for (int x = 0; x < 16; x++) {
                assertTrue(pixel(unlit, x, 6) == 0 || pixel(unlit, x, 6) == 0xFF4BA6E3);
                highlighted |= pixel(unlit, x, 6) != 0;
                assertEquals(0, pixel(unlit, x, 12));
            }
            assertTrue(highlighted);
        }

        @Test
        void texture_isSharedUntilItsLastRelease() {
            long[] carve = {-1, -1, -1, -1, 2};
            ResourceLocation location = CarvedTextureManager.allocate(carve);
            // A different array with the same values gets the same location, so textures are
            // looked up by value.
            assertEquals(location, CarvedTextureManager.allocate(carve.clone()));
            // After one of the two releases the texture is still registered; the second release
            // removes it.
            CarvedTextureManager.release(carve);
            assertNotNull(textures.getTexture(location));
            CarvedTextureManager.release(carve);
            assertNull(textures.getTexture(location));
            // A third release, with nothing left to release, must not throw, or the test fails.
            CarvedTextureManager.release(carve);
        }

        @Test
        void savePacket_refusesAWrongLengthAndOutOfReachOrUncarvableBlocks() {
            run("setblock 0 64 2 minecraft:pumpkin", "setblock 0 64 20 minecraft:pumpkin");
            // Four longs instead of five.
            PacketDistributor.sendToServer(new SaveCarvingPacket(new BlockPos(0, 64, 2), new long[4]));
            // The pumpkin at 0 64 20 exists but is out of reach.
            PacketDistributor.sendToServer(new SaveCarvingPacket(new BlockPos(0, 64, 20), CapableCarving.getDefaultCarve()));
            // Nothing was placed at 0 64 3.
            PacketDistributor.sendToServer(new SaveCarvingPacket(new BlockPos(0, 64, 3), CapableCarving.getDefaultCarve()));
            assertFalse(run("block 0 64 2", "block 0 64 20", "block 0 64 3").contains("dynamic"));
            // A valid five-long carve with flag 1 makes a lit pumpkin.
            PacketDistributor.sendToServer(new SaveCarvingPacket(new BlockPos(0, 64, 2), new long[]{-1, -1, -1, -1, 1}));
            assertTrue(run("block 0 64 2").contains(PUMPKIN + "true] light 15"));
        }

        @Test
        void light_sneakingPassesAndCreativeKeepsTheTorch() {
            carve();
            run("hold minecraft:torch", "sneak on", "use 0 64 2");
            // A sneaking use with a torch does not light the block.
            assertTrue(run("block 0 64 2").contains("is_jack=false"));
            run("sneak off", "creative on", "use 0 64 2");
            // In creative the torch lights the block and slot 0 still holds one torch.
            assertTrue(run("block 0 64 2", "inv").contains("is_jack=true] light 15 {carveData:[L;-2,-1,-1,-1,1]}\nslot 0: minecraft:torch x1"));
        }
    }
}
