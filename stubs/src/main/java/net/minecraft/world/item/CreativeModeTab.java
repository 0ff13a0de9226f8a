// Stand-in for the host's class, which is here its own builder.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTab {
    private Component title;
    private Supplier<ItemStack> icon;
    private BiConsumer<Object, Consumer<Item>> displayItems;

    public static CreativeModeTab builder() { return new CreativeModeTab(); }
    /**
     * Ignores the tab ids; the host orders this tab after them.
     */
    public CreativeModeTab withTabsBefore(ResourceLocation... tabs) { return this; }
    public CreativeModeTab build() { return this; }
    public Component getDisplayName() { return title; }
    public ItemStack getIconItem() { return icon.get(); }
    public CreativeModeTab title(Component title) { this.title = title; return this; }
    public CreativeModeTab icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }

    public CreativeModeTab displayItems(BiConsumer<Object, Consumer<Item>> displayItems) {
        this.displayItems = displayItems;
        return this;
    }

    public List<Item> getDisplayItems() {
        List<Item> items = new ArrayList<>();
        // Passes null where the host gives display parameters.
        displayItems.accept(null, items::add);
        return items;
    }
}
