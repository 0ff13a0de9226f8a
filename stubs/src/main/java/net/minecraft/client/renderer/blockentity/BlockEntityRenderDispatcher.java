// Stand-in for the host's class.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    // Draws a block entity of the level at its position, lit by the level.
    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Ignores partialTick and the camera: the host's dispatcher passes partialTick to the
        // renderer and translates by block position minus camera position.
        BlockPos pos = blockEntity.getBlockPos();
        poseStack.pushPose();
        poseStack.translate(pos.x(), pos.y(), pos.z());
        renderItem(blockEntity, poseStack, bufferSource, LevelRenderer.getLightColor(blockEntity.getLevel(), pos), OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> void renderItem(E blockEntity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockEntityRenderer<E> renderer = (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
        if (renderer != null) renderer.render(blockEntity, 0, poseStack, bufferSource, packedLight, packedOverlay);
    }
}
