// Stand-in for the host's class.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    final List<Property<?>> properties = new ArrayList<>();

    private StateDefinition(O owner) { this.owner = owner; }

    // The state with each property at its first value.
    @SuppressWarnings("unchecked")
    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().get(0));
        return (S) new BlockState((Block) owner, values);
    }

    public static class Builder<O, S> extends StateDefinition<O, S> {
        public Builder(O owner) { super(owner); }
        /**
         * Nothing is checked here; Minecraft rejects a repeated property, a bad name or fewer than
         * two values.
         */
        public Builder<O, S> add(Property<?>... added) { properties.addAll(List.of(added)); return this; }
    }
}
