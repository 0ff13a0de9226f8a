/*
 * Registers two items: the dynamic pumpkin's block item, and the carving mold, which stacks to one
 * and has 32 durability. register must be given the mod event bus, as CapableCarving does, or
 * neither item exists.
 */
package com.github.soldebex.capablecarving;

import com.github.soldebex.capablecarving.item.CarvingMoldItem;
import com.github.soldebex.capablecarving.item.DynamicPumpkinBlockItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@SuppressWarnings("unused")
public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(CapableCarving.MODID);

    /**
     * Reads the block holder only inside the supplier, which runs after block registration.
     */
    public static final DeferredItem<BlockItem> DYNAMIC_PUMPKIN_ITEM = ITEMS.register("dynamic_pumpkin", () -> new DynamicPumpkinBlockItem(ModBlocks.DYNAMIC_PUMPKIN.get(), new Item.Properties()));
    public static final DeferredItem<Item> CARVING_MOLD_ITEM = ITEMS.register("carving_mold", () -> new CarvingMoldItem(new Item.Properties().stacksTo(1).durability(32)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
