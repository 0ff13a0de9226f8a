/*
 * Stores one pumpkin's carve pattern as a long array and carries it through world saves, client
 * sync packets and the item's block entity data component. On the client it lazily turns that
 * array into a texture through CarvedTextureManager, and it releases the texture when the data is
 * replaced or the entity is removed, so every allocate is matched by a release. On the server, bit
 * 0 of element 4 acts as the jack flag: setCarveData compares it with the current data and calls
 * becomeJack or unJack, which rewrite the IS_JACK block state and push the change to clients.
 */
package com.github.soldebex.capablecarving.block;

import com.github.soldebex.capablecarving.CapableCarving;
import com.github.soldebex.capablecarving.ModBlocks;
import com.github.soldebex.capablecarving.gen.CarvedTextureManager;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class DynamicPumpkinBlockEntity extends BlockEntity {
    /**
     * pos and state are captured once in the constructor and are not refreshed after setBlock, so
     * later state changes start from the construction-time state.
     */
    private final BlockPos pos;
    private final BlockState state;
    private long[] carveData = CapableCarving.getDefaultCarve();

    /**
     * Null means no texture has been allocated for the current carveData. It is only ever set on
     * the client, by the renderer's call.
     */
    private ResourceLocation clientTextureLocation = null;

    public DynamicPumpkinBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlocks.DYNAMIC_PUMPKIN_BLOCK_ENTITY.get(), pos, blockState);
        this.pos = pos;
        this.state = blockState;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Carve data rides in the tag used for chunk sync and, through getUpdatePacket, in
        // single-block update packets.
        tag.putLongArray("carveData", this.carveData);
        return tag;
    }

    @Override
    public void onDataPacket(@NotNull Connection connection, ClientboundBlockEntityDataPacket packet, HolderLookup.@NotNull Provider registries) {
        CompoundTag tag = packet.getTag();
        // A packet without the key leaves the current carve and texture as they are.
        if (tag.contains("carveData")) {
            this.setCarveData(tag.getLongArray("carveData"));
        }
    }

    public ResourceLocation getOrGenerateTexture() {
        // Allocates at most once per carve array, since every data change sets this field back to
        // null.
        if (this.clientTextureLocation == null) this.clientTextureLocation = CarvedTextureManager.allocate(this.carveData);
        return this.clientTextureLocation;
    }

    public void cleanUp() {
        if (this.level != null && this.level.isClientSide && this.clientTextureLocation != null) {
            // The release is keyed by the current carveData, so cleanUp has to run while the old
            // array is still in place. It does not clear clientTextureLocation, which its callers
            // do.
            CarvedTextureManager.release(this.carveData);
        }
    }
    @Override
    public void setRemoved() {
        this.cleanUp();
        super.setRemoved();
    }

    public void setCarveData(long[] data) {
        // With no level or on the client, the data is replaced and the texture dropped, but the
        // block state is never touched.
        if (this.level == null || this.level.isClientSide()){
            this.cleanUp();
            this.carveData = data;
            this.clientTextureLocation = null;
            this.setChanged();
            return;
        }
        // For example, data[4] = 3 takes the becomeJack path, while data[4] = 2 takes unJack only
        // if the current data[4] is odd. Anything else, including arrays of four or fewer
        // elements, is a plain replace.
        if (data.length > 4 && (data[4] & 1) == 1) {
            this.carveData = data;
            becomeJack();
        } else if (data.length > 4 && (data[4] & 1) == 0 && this.carveData.length > 4 && (this.carveData[4] & 1) == 1) {
            this.carveData = data;
            unJack();
        } else {
            this.cleanUp();
            this.carveData = data;
            this.clientTextureLocation = null;
            this.setChanged();
        }
    }

    public void unJack() {
        this.cleanUp();
        // Clears the flag bit in place on whatever array carveData currently holds.
        if (carveData.length > 4) carveData[4] &= ~1;
        clientTextureLocation = null;
        this.setChanged();
        // Off the server, only the local data and texture change, and the block state is left
        // alone.
        if (this.level == null || this.level.isClientSide()) return;
        BlockState newState = this.state.setValue(ModBlocks.IS_JACK, false);
        // UPDATE_ALL notifies neighbours and sends the change to clients.
        this.level.setBlock(pos, newState, Block.UPDATE_ALL);
        this.level.sendBlockUpdated(pos, this.state, newState, Block.UPDATE_ALL);
    }

    public void becomeJack() {
        this.cleanUp();
        if (carveData.length > 4) carveData[4] |= 1;
        clientTextureLocation = null;
        this.setChanged();
        if (this.level == null || this.level.isClientSide()) return;
        BlockState newState = this.state.setValue(ModBlocks.IS_JACK, true);
        this.level.setBlock(pos, newState, Block.UPDATE_ALL);
        this.level.sendBlockUpdated(pos, this.state, newState, Block.UPDATE_ALL);
    }

    public long[] getCarveData() {
        // Returns the stored array itself, not a copy, so a caller that writes to it changes this
        // entity's carve.
        return carveData;
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.@NotNull Builder builder) {
        super.collectImplicitComponents(builder);
        CompoundTag nbt = new CompoundTag();
        if (this.carveData != null) {
            nbt.putLongArray("carveData", this.carveData);
        }
        // Store the block entity type under the "id" key
        nbt.putString("id", Objects.requireNonNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(this.getType())).toString());
        builder.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(nbt));
    }

    @Override
    public void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);
        // A save without the key leaves an empty array here, replacing the default carve.
        this.carveData = tag.getLongArray("carveData");
    }

    @Override
    public void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putLongArray("carveData", this.carveData);
    }
}
