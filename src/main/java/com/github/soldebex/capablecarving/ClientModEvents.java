/*
 * Client-only mod-bus handlers that set up the dynamic pumpkin's rendering: a block entity
 * renderer for placed blocks, a custom renderer for the item, and a GUI layer that draws the
 * vanilla pumpkin blur when the worn head item is in the overlay tag. The item renderer is built
 * on first request because it needs the Minecraft instance's dispatcher and entity models.
 */
package com.github.soldebex.capablecarving;

import com.github.soldebex.capablecarving.block.render.DynamicPumpkinBlockEntityRenderer;
import com.github.soldebex.capablecarving.item.render.DynamicPumpkinItemRenderer;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientModEvents {
    @SubscribeEvent
    public static void registerBERs(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlocks.DYNAMIC_PUMPKIN_BLOCK_ENTITY.get(), context -> new DynamicPumpkinBlockEntityRenderer());
    }

    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new IClientItemExtensions() {
            // Built the first time getCustomRenderer is called, then reused for every later call
            // on this extension.
            private DynamicPumpkinItemRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    Minecraft mc = Minecraft.getInstance();
                    renderer = new DynamicPumpkinItemRenderer(mc.getBlockEntityRenderDispatcher(), mc.getEntityModels());
                }
                return renderer;
            }
        }, ModItems.DYNAMIC_PUMPKIN_ITEM.get());
    }

    private static final ResourceLocation VANILLA_PUMPKIN_BLUR = ResourceLocation.withDefaultNamespace("textures/misc/pumpkinblur.png");
    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Registered above the camera overlays so the blur covers the world view. It draws nothing
        // before a player exists, outside first person, or while the GUI is hidden.
        event.registerAbove(VanillaGuiLayers.CAMERA_OVERLAYS, ResourceLocation.fromNamespaceAndPath(CapableCarving.MODID, "dynamic_pumpkin_layer"), (guiGraphics, partialTick) -> {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null || !mc.options.getCameraType().isFirstPerson() || mc.options.hideGui) {
                return;
            }
            ItemStack helmet = mc.player.getItemBySlot(EquipmentSlot.HEAD);
            // Checks membership by item tag, so any head item in the tag shows the blur, not only
            // the dynamic pumpkin.
            if(helmet.is(ModTags.DISPLAYS_PUMPKIN_OVERLAY_TAG)) {
                int width = mc.getWindow().getGuiScaledWidth();
                int height = mc.getWindow().getGuiScaledHeight();
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                RenderSystem.setShader(GameRenderer::getPositionTexShader);
                // Passes width and height as both the draw size and the texture size, so the whole
                // texture stretches over the scaled screen. For example, a 480x270 GUI draws the
                // texture at 480x270.
                guiGraphics.blit(VANILLA_PUMPKIN_BLUR, 0, 0, 0.0F, 0.0F, width, height, width, height);
                // Turns blending off again so later layers are not drawn with this layer's blend
                // state.
                RenderSystem.disableBlend();
            }
        });
    }
}
