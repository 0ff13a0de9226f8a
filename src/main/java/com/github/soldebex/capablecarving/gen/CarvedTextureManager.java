/*
 * Builds and caches one 16 by 16 client texture per distinct carving, with a reference count per
 * entry. allocate looks up the key made from the five words, generating the image on a miss and
 * counting each caller; release counts down and frees the texture once the count falls to zero,
 * while clearAll frees every entry at once. generate paints each pixel from the cleared-bit map,
 * using the glowing palette when the flags word's lowest bit is set, and registers the image under
 * a path built from the key. All of this goes through the one shared static cache.
 */
package com.github.soldebex.capablecarving.gen;

import com.github.soldebex.capablecarving.CapableCarving;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class CarvedTextureManager {
    /**
     * Pairs a registered texture location with its number of current users; the count starts at 0.
     */
    public static class DynTexture {
        private ResourceLocation loc;
        private int refCount;
        public DynTexture(ResourceLocation loc) {

            this.loc = loc;
        }
        public void changeRefCount(int diff) {
            this.refCount += diff;
        }
        public int getRefCount() {
            return this.refCount;
        }
    }
    private static final Map<CarvingKey, DynTexture> TEXTURE_CACHE = new HashMap<>();
    private static final int carved = 0xFF001344;
    private static final int carvedEdge = 0xFF03002D;
    private static final int transparent = 0x00000000;
    private static final int highlight = 0xFF4BA6E3;
    private static final int carved_glow = 0xFFA1FFFE;
    private static final int carvedEdge_glow = 0xFF64C2FF;
    private static final int carvedEdgeMiddle_glow = 0xFF56E1FF;
    private static final int highlight_glow = 0xFF4BA6E3;

    public static CarvingKey getKey(long[] c) {
        return new CarvingKey(c[0], c[1], c[2], c[3], c[4]);
    }
    public static ResourceLocation allocate(long[] carveData) {
        CarvingKey key = getKey(carveData);
        if (TEXTURE_CACHE.containsKey(key)) {
            TEXTURE_CACHE.get(key).changeRefCount(1);
            return TEXTURE_CACHE.get(key).loc;
        }
        ResourceLocation resourceLocation = generate(carveData);
        // generate has just stored the entry with count 0, so a fresh texture ends at 1.
        TEXTURE_CACHE.get(key).changeRefCount(1);
        return resourceLocation;
    }
    public static ResourceLocation generate(long[] carveData) {
        CarvingKey key = getKey(carveData);
        // A cached carving returns its existing location without changing the count.
        if (TEXTURE_CACHE.containsKey(key)) return TEXTURE_CACHE.get(key).loc;
        NativeImage image = new NativeImage(16, 16, false);
        // The fixed seed makes the highlight speckle the same each time a carving is generated;
        // values are drawn only for qualifying pixels in x-then-y order, so changing the loop
        // order changes the pattern.
        RandomSource random = RandomSource.create(42);
        boolean isJack = (carveData[4] & 1L) == 1L;

        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setPixelRGBA(x, y, isJack ?
                        getJackPumpkinColor(carveData, x, y, image, random) :
                        getNormalPumpkinColor(carveData, x, y, image, random));
            }
        }

        // Equal carvings give equal keys and so the same location, which is what lets the cache
        // reuse it.
        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath(CapableCarving.MODID, "dynamic/pumpkin_" + key.toPathString());
        Minecraft.getInstance().getTextureManager().register(loc, new DynamicTexture(image));
        TEXTURE_CACHE.put(key, new DynTexture(loc));
        return loc;
    }

    private static int getJackPumpkinColor(long[] carveData, int x, int y, NativeImage image, RandomSource random) {

        if (isBitCarved(carveData, x, y)) {
            // A carved pixel whose left, upper-left and upper neighbours are all carved counts as
            // interior; otherwise it is an edge.
            if (isBitCarved(carveData, x - 1, y) &&
                    isBitCarved(carveData, x - 1, y - 1) &&
                    isBitCarved(carveData, x, y - 1)) {
                // Interior pixels whose cells two steps left, two steps up and two steps
                // diagonally up-left are also carved get the brightest shade; the rest get the
                // middle shade.
                if (    isBitCarved(carveData, x - 2, y) &&
                        isBitCarved(carveData, x - 2, y - 2) &&
                        isBitCarved(carveData, x, y - 2))
                    return carved_glow;
                return carvedEdgeMiddle_glow;
            }
            return carvedEdge_glow;
        } else {
            // An intact pixel directly below a carved one, in rows 1 to 10, gets a highlight when
            // nextInt(100) is 25 or more, which is 75 of the 100 possible values.
            if (isBitCarved(carveData, x, y - 1) && y > 0 && y < 11) {
                return random.nextInt(100) > 24 ? highlight_glow : transparent;
            } else {
                return transparent;
            }
        }
    }

    private static int getNormalPumpkinColor(long[] carveData, int x, int y, NativeImage image, RandomSource random) {

        if (isBitCarved(carveData, x, y)) {
            if (isBitCarved(carveData, x - 1, y) &&
                    isBitCarved(carveData, x - 1, y - 1) &&
                    isBitCarved(carveData, x, y - 1)) {
                // Plain pumpkins use only the one-step test, so their interiors have a single
                // shade.
                return carved;
            }
            return carvedEdge;
        } else {
            if (isBitCarved(carveData, x, y - 1) && y > 0 && y < 11) {
                return random.nextInt(100) > 24 ? highlight : transparent;
            } else {
                return transparent;
            }
        }
    }

    public static void clearAll() {
        TEXTURE_CACHE.forEach((key, value) -> Minecraft.getInstance().getTextureManager().release(value.loc));
        TEXTURE_CACHE.clear();
    }
    public static void release(long[] carveData) {
        CarvingKey key = getKey(carveData);
        if (!TEXTURE_CACHE.containsKey(key)) return;
        DynTexture dynTexture = TEXTURE_CACHE.get(key);
        dynTexture.changeRefCount(-1);
        // An entry made by generate alone has count 0; one release takes it to -1, and this test
        // still frees it.
        if (dynTexture.getRefCount() <= 0) {
            Minecraft.getInstance().getTextureManager().release(dynTexture.loc);
            TEXTURE_CACHE.remove(key);
        }
    }
    // A cleared bit means the pixel has been carved out; the last word holds flags, not pixels
    private static boolean isBitCarved(long[] carveData, int x, int y) {
        // A null or short array counts as uncarved everywhere, and so do cells left of or above
        // the image.
        if (carveData != null && carveData.length >= 5 && x >= 0 && y >= 0) {
            int bitIndex = (y * 16 + x);
            int longIndex = bitIndex / 64;

            // With five words only indices 0 to 3 map to cells, so the flags word is never read as
            // pixels.
            if (longIndex >= carveData.length - 1) return false;

            int bitInLong = bitIndex % 64;
            return (carveData[longIndex] >>> bitInLong & 1L) == 0;
        } else {
            return false;
        }
    }
}
