// Stand-in for Minecraft: a namespaced id such as minecraft:obsidian.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(final String namespace, final String path) {
        // Nothing is checked here; the game's fromNamespaceAndPath throws on characters outside
        // the allowed set.
        return new ResourceLocation(namespace, path);
    }

    /** Null for an id that isn't namespace:path in [a-z0-9_.-] ('/' too in the path); no namespace means minecraft. */
    public static ResourceLocation tryParse(final String id) {
        if (!id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
            return null;
        }
        final int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id)
                : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
