/*
 * Defines a wearable carved-pumpkin block with a horizontal facing and a jack flag, each backed by
 * a DynamicPumpkinBlockEntity that holds its carve data. On placement it reads the carve data
 * stored on the held item and sets the jack flag from it, so the block starts in the right state
 * before its entity loads that same data. The block faces back toward the player who placed it.
 */
package com.github.soldebex.capablecarving.block;

import com.github.soldebex.capablecarving.ModBlocks;
import com.mojang.serialization.MapCodec;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.EquipableCarvedPumpkinBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.NotNull;

public class DynamicPumpkinBlock extends EquipableCarvedPumpkinBlock implements EntityBlock {
    /**
     * Builds the block from its properties alone through the constructor, so the codec encodes
     * nothing beyond the properties.
     */
    public static final MapCodec<DynamicPumpkinBlock> CODEC = BlockBehaviour.simpleCodec(DynamicPumpkinBlock::new);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * The same property object that ModBlocks exposes, so the block entity can switch it by
     * referring to ModBlocks.IS_JACK.
     */
    public static final BooleanProperty IS_JACK = ModBlocks.IS_JACK;

    public DynamicPumpkinBlock(Properties properties) {
        super(properties);
        // super(...) has already built stateDefinition through createBlockStateDefinition, so both
        // properties exist by this point.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(IS_JACK, false));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        boolean isJack = false;
        if (context.getItemInHand().has(DataComponents.BLOCK_ENTITY_DATA)) {
            // The has() check above makes the requireNonNull a formality, and copyTag gives a tag
            // that can be read without touching the item.
            CompoundTag tag = Objects.requireNonNull(context.getItemInHand().get(DataComponents.BLOCK_ENTITY_DATA)).copyTag();
            // A missing key gives an empty array rather than null.
            long[] carveData = tag.getLongArray("carveData");
            // For example, a last element of 5 has bit 0 set and yields true, 4 yields false, and
            // an empty array yields false.
            isJack = carveData.length > 0 && (carveData[carveData.length - 1] & 1) == 1;
        }
        // A player looking north places a block facing south, so its carved face points back at
        // them.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite()).setValue(IS_JACK, isJack);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
        // Both properties must be added here, or setValue in the constructor and in placement
        // would throw.
        builder.add(IS_JACK);
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new DynamicPumpkinBlockEntity(pos, state);
    }
}
