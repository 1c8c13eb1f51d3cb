// Stand-in for Minecraft: the id of a tag, a named set of registry entries.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * Only a location here; the game's TagKey also names the registry it belongs to.
 */
public record TagKey<T>(ResourceLocation location) {}
