// Stand-in for the host's class.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

public interface IClientItemExtensions {
    Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();

    /**
     * Abstract; NeoForge defaults to the game's built-in renderer.
     */
    BlockEntityWithoutLevelRenderer getCustomRenderer();
}
