// Stand-in for the host's class.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> map) {
    public static class Builder {
        private final Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) { map.put(type, value); return this; }
        public DataComponentMap build() { return new DataComponentMap(map); }
    }
}
