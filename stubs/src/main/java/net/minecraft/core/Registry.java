// Stand-in for Minecraft: a registry of values by id, each with its tags.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class Registry<T> {
    private final Map<ResourceLocation, Holder<T>> byKey = new LinkedHashMap<>();

    /** Adds a value under its id, as the game does for its own blocks and as each mod does for its own. */
    @SafeVarargs
    public final T register(final ResourceLocation key, final T value, final TagKey<T>... tags) {
        // A repeated id silently replaces the entry here; the game's registry refuses a duplicate
        // id.
        byKey.put(key, new Holder<>(key, value, Set.of(tags)));
        return value;
    }

    public ResourceLocation getKey(final T value) {
        return holders().filter(holder -> holder.value() == value).findFirst().map(Holder::key).orElse(null);
    }

    public Optional<T> getOptional(final ResourceLocation key) {
        return Optional.ofNullable(byKey.get(key)).map(Holder::value);
    }

    public Stream<Holder<T>> holders() {
        return byKey.values().stream();
    }
}
