// Stand-in for NeoForge: the conventional c: tags that the mod reads.
package net.neoforged.neoforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class Tags {
    private Tags() {}

    public static final class Blocks {
        /**
         * Only ORES is declared here, while NeoForge's Tags.Blocks declares many more.
         */
        public static final TagKey<Block> ORES = new TagKey<>(ResourceLocation.fromNamespaceAndPath("c", "ores"));

        private Blocks() {}
    }
}
