/*
 * Declares deferred registers for the dynamic pumpkin block and its block entity type, plus the
 * is_jack state property, and attaches both registers to the mod bus through register. The block
 * entity type needs the block, so it reads DYNAMIC_PUMPKIN only inside its supplier, after block
 * registration.
 */
package com.github.soldebex.capablecarving;

import com.github.soldebex.capablecarving.block.DynamicPumpkinBlock;
import com.github.soldebex.capablecarving.block.DynamicPumpkinBlockEntity;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

@SuppressWarnings("unused")
public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(CapableCarving.MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(net.minecraft.core.registries.Registries.BLOCK_ENTITY_TYPE, CapableCarving.MODID);

    /**
     * Lit state of the dynamic pumpkin. The light function below reads it, the torch code in
     * ModEvents checks it, and the packet handler sets it from bit 0 of the carve flag word.
     */
    public static final BooleanProperty IS_JACK = BooleanProperty.create("is_jack");

    /**
     * Gives light level 15 when IS_JACK is true and 0 otherwise. Pistons destroy the block instead
     * of moving it.
     */
    public static final DeferredBlock<Block> DYNAMIC_PUMPKIN = BLOCKS.register("dynamic_pumpkin", () -> new DynamicPumpkinBlock(
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_ORANGE)
                    .lightLevel(blockState -> blockState.getValue(IS_JACK) ? 15 : 0)
                    .destroyTime(1.0F)
                    .explosionResistance(1.0F)
                    .sound(SoundType.WOOD)
                    .isValidSpawn(Blocks::always)
                    .pushReaction(PushReaction.DESTROY)));

    public static final Supplier<BlockEntityType<DynamicPumpkinBlockEntity>> DYNAMIC_PUMPKIN_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register("dynamic_pumpkin_block_entity",
                    () -> BlockEntityType.Builder.of(DynamicPumpkinBlockEntity::new, DYNAMIC_PUMPKIN.get()).build(null));

    /**
     * Must be called with the mod event bus during construction, as CapableCarving does, or
     * neither the block nor its entity type is registered.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        BLOCK_ENTITY_TYPES.register(eventBus);
    }


}
