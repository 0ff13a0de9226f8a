/*
 * A block item that adds nothing of its own; it passes the block and properties straight to
 * BlockItem.
 */
package com.github.soldebex.capablecarving.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class DynamicPumpkinBlockItem extends BlockItem {
    public DynamicPumpkinBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
