// Stand-in for Minecraft: a registry entry with its id and tags.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * A record with fixed tags here; the game's Holder is an interface whose tags are bound as data
 * packs load.
 */
public record Holder<T>(ResourceLocation key, T value, Set<TagKey<T>> tags) {
    public boolean is(final TagKey<T> tag) {
        return tags.contains(tag);
    }
}
