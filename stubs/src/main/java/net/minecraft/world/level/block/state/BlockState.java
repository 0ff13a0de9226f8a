// Stand-in for the host's class.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.registries.DeferredHolder;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(DeferredHolder<Block, ?> holder) { return block == holder.get(); }
    public boolean is(TagKey<Block> tag) { return tag.contains(block); }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }

    /**
     * Minecraft reuses one state per value set and rejects values outside getPossibleValues; here
     * each call makes a new, unequal state from any value.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property))
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public int getLightEmission() { return block.properties.lightEmission.applyAsInt(this); }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(",", block + "[", "]");
        values.forEach((property, value) -> text.add(property.getName() + "=" + value));
        return text.toString();
    }
}
