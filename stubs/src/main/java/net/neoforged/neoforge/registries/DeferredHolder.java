// Stand-in for the host's class.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    protected DeferredHolder(ResourceLocation id, Supplier<? extends T> factory) { this.id = id; this.factory = factory; }

    /**
     * Throws IllegalStateException before bind; the host's holder throws NullPointerException.
     */
    @Override
    public T get() { if (value == null) throw new IllegalStateException("Not registered yet: " + id); return value; }

    void bind(Registry<R> registry) {
        value = factory.get();
        registry.register(id, value);
    }
}
