// Stand-in for the host's class.
package net.minecraft.core.component;

public record DataComponentType<T>(String id) {
    @Override
    public String toString() { return id; }
}
