// Stand-in for the host's class.
package net.neoforged.neoforge.client.event;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        /**
         * Builds the renderer now from a null context; Minecraft passes a real one later.
         */
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<T> type, Function<Object, BlockEntityRenderer<T>> provider) { Minecraft.getInstance().getBlockEntityRenderDispatcher().renderers.put(type, provider.apply(null)); }
    }
}
