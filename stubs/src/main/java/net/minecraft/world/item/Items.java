// Stand-in for the host's class.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item TORCH = register("torch", new Item(new Item.Properties()));
    public static final Item CLAY_BALL = register("clay_ball", new Item(new Item.Properties()));
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)) {
        // Only carving here; the host's shears allow their other shear actions too.
        @Override
        public boolean canPerformAction(ItemStack stack, ItemAbility ability) { return ability == ItemAbilities.SHEARS_CARVE; }
    });

    private static Item register(String name, Item item) { return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item); }
}
