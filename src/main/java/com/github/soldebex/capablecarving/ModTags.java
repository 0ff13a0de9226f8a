/*
 * Tag keys in the mod's namespace that drive behaviour: which blocks can be carved, which items
 * extract a carve into a mold, which items stamp a stored carve, and which head items show the
 * pumpkin blur. Only the keys are created here; which entries belong to each tag is defined in
 * data files.
 */
package com.github.soldebex.capablecarving;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

@SuppressWarnings({"unused", "SameParameterValue"})
public class ModTags {

    public static final TagKey<Block> CARVABLE_TAG = createBlockTag("carvable");

    public static final TagKey<Item> EXTRACTS_CARVE_TAG = createItemTag("extracts_carve");
    public static final TagKey<Item> CARVES_WITH_DATA_TAG = createItemTag("carves_with_data");
    public static final TagKey<Item> DISPLAYS_PUMPKIN_OVERLAY_TAG = createItemTag("displays_pumpkin_overlay");

    // Both helpers build keys in the capablecarving namespace. For example, carvable becomes
    // capablecarving:carvable in the block registry.
    private static TagKey<Block> createBlockTag(String name) {
        return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath(CapableCarving.MODID, name));
    }

    private static TagKey<Item> createItemTag(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(CapableCarving.MODID, name));
    }

}
