// Stand-in for the host's class.
package net.minecraft.nbt;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class CompoundTag {
    private final Map<String, Object> values = new TreeMap<>();

    // Like the host's tag, this keeps the array itself, not a copy.
    public void putLongArray(String key, long[] value) { values.put(key, value); }
    public long[] getLongArray(String key) { return values.get(key) instanceof long[] array ? array : new long[0]; }
    public void putString(String key, String value) { values.put(key, value); }
    public boolean contains(String key) { return values.containsKey(key); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof long[] array ? array.clone() : value));
        return copy;
    }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(",", "{", "}");
        values.forEach((key, value) -> {
            if (value instanceof long[] array) {
                StringJoiner longs = new StringJoiner(",", "[L;", "]");
                for (long l : array) longs.add(Long.toString(l));
                text.add(key + ":" + longs);
            } else {
                text.add(key + ":\"" + value + "\"");
            }
        });
        return text.toString();
    }

    // The text form lists keys in order and arrays whole, so equal text is equal content.
    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }
}
