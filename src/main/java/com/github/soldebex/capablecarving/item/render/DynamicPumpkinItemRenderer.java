/*
 * Draws the carved pumpkin item by rendering one reused block entity through the block entity
 * render dispatcher. Before each draw, it loads the stack's carve data into that block entity. The
 * block entity is created on first use at the origin with the block's default state, and is kept
 * for all later calls.
 */
package com.github.soldebex.capablecarving.item.render;

import com.github.soldebex.capablecarving.CapableCarving;
import com.github.soldebex.capablecarving.ModBlocks;
import com.github.soldebex.capablecarving.block.DynamicPumpkinBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class DynamicPumpkinItemRenderer extends BlockEntityWithoutLevelRenderer {
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    /**
     * Starts null and is filled on the first render call rather than in the constructor.
     */
    private DynamicPumpkinBlockEntity dummyBlockEntity;

    public DynamicPumpkinItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
        this.blockEntityRenderDispatcher = dispatcher;
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        if (dummyBlockEntity == null) {
            dummyBlockEntity = ModBlocks.DYNAMIC_PUMPKIN_BLOCK_ENTITY.get().create(BlockPos.ZERO, ModBlocks.DYNAMIC_PUMPKIN.get().defaultBlockState());
        }
        // If create returned null, nothing is drawn for this stack, and creation is tried again on
        // the next call.
        if (dummyBlockEntity != null) {
            if (stack.has(DataComponents.BLOCK_ENTITY_DATA)) {
                // Reads the long array stored under "carveData" in the stack's block entity data.
                dummyBlockEntity.setCarveData(stack.get(DataComponents.BLOCK_ENTITY_DATA).copyTag().getLongArray("carveData"));
            } else {
                // The dummy is reused, so a plain item must not keep the last item's carve.
                dummyBlockEntity.setCarveData(CapableCarving.getDefaultCarve());
            }
            blockEntityRenderDispatcher.renderItem(dummyBlockEntity, poseStack, bufferSource, combinedLight, combinedOverlay);
        }
    }
}
