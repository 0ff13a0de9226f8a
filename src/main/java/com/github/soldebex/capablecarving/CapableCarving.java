/*
 * Mod entry point: the constructor attaches the block, item and creative-tab registers to the mod
 * event bus and adds the packet-registration listener. The class also holds the shared logger, the
 * default carve array and a creative tab listing the dynamic pumpkin and the carving mold. The
 * tab's icon and contents read the item holders inside lambdas, so those holders are only resolved
 * once registration has run.
 */
package com.github.soldebex.capablecarving;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(CapableCarving.MODID)
@SuppressWarnings({"unused", "RedundantSuppression"})
public class CapableCarving {

    public static final String MODID = "capablecarving";

    // Returns a new five-long array on each call, so callers may change it freely. The first four
    // words have every bit set and the last (flag) word is zero; ModEvents reads bit 0 of that
    // word as the lit flag. The packet handler checks incoming arrays against this length.
    public static long[] getDefaultCarve() {
        return new long[]{0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0L};
    }

    public static final Logger LOGGER = LogUtils.getLogger();
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, CapableCarving.MODID);

    @SuppressWarnings("unused")
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = CREATIVE_MODE_TABS.register("capablecarving_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.capablecarving"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> ModItems.DYNAMIC_PUMPKIN_ITEM.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                output.accept(ModItems.DYNAMIC_PUMPKIN_ITEM.get());
                output.accept(ModItems.CARVING_MOLD_ITEM.get());
            }).build());

    public CapableCarving(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // A mod-bus event, while ModEvents subscribes to the game bus.
        modEventBus.addListener(ModEvents::registerNetworkPackets);
    }

}
