// Stand-in for the host's class: members read from the data pack.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

import standin.Game;

public record TagKey<T>(Registry<T> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new HashMap<>();

    public static <T> TagKey<T> create(Registry<T> registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    public boolean contains(T value) {
        return LOADED.computeIfAbsent(this, key -> {
            Set<ResourceLocation> ids = new HashSet<>();
            JsonObject file = Game.json("data/" + location.namespace() + "/tags/" + registry.name + "/" + location.path() + ".json");
            if (file != null) {
                // Each entry is read as a plain id string; the host also expands #tag references
                // and accepts object entries.
                for (JsonElement id : file.getAsJsonArray("values")) ids.add(ResourceLocation.parse(id.getAsString()));
            }
            return ids;
        }).contains(registry.getKey(value));
    }
}
