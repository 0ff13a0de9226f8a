/*
 * Draws a pumpkin's generated carve texture as a single translucent quad laid just outside one
 * face of the block. The quad is turned about the block centre to follow the facing, and it is lit
 * from the block that face looks at. When the entity has no level, the regular block model is
 * drawn first and the quad gets full brightness. Each call wraps the texture in a fresh
 * entity-translucent render type.
 */
package com.github.soldebex.capablecarving.block.render;

import com.github.soldebex.capablecarving.block.DynamicPumpkinBlockEntity;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class DynamicPumpkinBlockEntityRenderer implements BlockEntityRenderer<DynamicPumpkinBlockEntity> {

    @Override
    public void render(DynamicPumpkinBlockEntity be, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        if (be.getLevel() == null) {
            // With no level, nothing else has drawn the block, so its model is drawn here.
            // Execution then continues, and the quad is drawn on top.
            Minecraft.getInstance().getBlockRenderer().renderSingleBlock(be.getBlockState(), poseStack, bufferSource, combinedLight, combinedOverlay, ModelData.EMPTY, null);
        }
        BlockState state = be.getBlockState();
        // On the first render, this triggers the lazy texture allocation in the block entity.
        ResourceLocation dynamicTexture = be.getOrGenerateTexture();
        VertexConsumer overlayConsumer = bufferSource.getBuffer(getDynamicEmissive(dynamicTexture));
        poseStack.pushPose();

        // The rotation happens about the block centre. toYRot is 0 for south, so no turn is made
        // and the quad stays at z≈1. North's 180 gives -180 degrees, which moves the quad to
        // z≈-0.0005.
        poseStack.translate(0.5F, 0.5F, 0.5F);
        Direction facing = Direction.NORTH;
        if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) { facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING); }
        poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        poseStack.translate(-0.5F, -0.5F, -0.5F);

        int packedLight;
        // The light is sampled from the neighbouring block in front of the face the quad lies on.
        if (be.getLevel() != null) { packedLight = LevelRenderer.getLightColor(be.getLevel(), be.getBlockPos().relative(facing)); }
        else { packedLight = 0xF000F0; }

        // The matrix positions the vertices, and the pose transforms the normal.
        Matrix4f matrix = poseStack.last().pose();
        PoseStack.Pose pose = poseStack.last();

        // The corners go counter-clockwise seen from +z, with v flipped so the texture's top row
        // lands at y = 1.
        drawVertex(overlayConsumer, matrix, 0, 0, 0, 1, packedLight, pose);
        drawVertex(overlayConsumer, matrix, 1, 0, 1, 1, packedLight, pose);
        drawVertex(overlayConsumer, matrix, 1, 1, 1, 0, packedLight, pose);
        drawVertex(overlayConsumer, matrix, 0, 1, 0, 0, packedLight, pose);

        poseStack.popPose();
    }

    private void drawVertex(VertexConsumer consumer, Matrix4f mat, float x, float y, float u, float v, int light, PoseStack.Pose pose) {
        // The quad sits at z = 1.0005, just past the block face at z = 1, so it does not z-fight
        // the model. Its +z normal is turned by the pose like the positions.
        consumer.addVertex(mat, x, y, 1.0005f).setColor(255, 255, 255, 255).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(pose, 0.0F, 0.0F, 1.0F);
    }

    private static RenderType getDynamicEmissive(ResourceLocation texture) {
        // The arguments are a 1536-byte buffer, no crumbling overlay and sorting on upload for
        // translucency. A texture without blur or mipmaps is used, and culling is off so the quad
        // shows from both sides.
        return RenderType.create(
                "dynamic_pumpkin_emissive",
                DefaultVertexFormat.NEW_ENTITY,
                VertexFormat.Mode.QUADS,
                1536,
                false,
                true,
                RenderType.CompositeState.builder()
                        .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_TRANSLUCENT_SHADER)
                        .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                        .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                        .setCullState(RenderStateShard.NO_CULL)
                        .setLightmapState(RenderStateShard.LIGHTMAP)
                        .setOverlayState(RenderStateShard.OVERLAY)
                        .createCompositeState(false)
        );
    }
}
