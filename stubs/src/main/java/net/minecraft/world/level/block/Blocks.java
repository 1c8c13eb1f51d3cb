// Stand-in for Minecraft: the vanilla blocks that the mod's config names, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.Tags;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block COBBLESTONE = register("cobblestone");
    public static final Block OBSIDIAN = register("obsidian");
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian");
    public static final Block STONE = register("stone");
    public static final Block BASALT = register("basalt");
    public static final Block ANDESITE = register("andesite");
    public static final Block DIORITE = register("diorite");
    public static final Block GRANITE = register("granite");
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate");
    public static final Block TUFF = register("tuff");
    public static final Block CALCITE = register("calcite");
    public static final Block DRIPSTONE_BLOCK = register("dripstone_block");
    public static final Block NETHERRACK = register("netherrack");
    public static final Block BLACKSTONE = register("blackstone");
    /**
     * Tags are fixed at registration here; in the game, block tags come from data packs.
     */
    public static final Block COAL_ORE = register("coal_ore", Tags.Blocks.ORES);
    public static final Block COPPER_ORE = register("copper_ore", Tags.Blocks.ORES);
    public static final Block IRON_ORE = register("iron_ore", Tags.Blocks.ORES);
    public static final Block REDSTONE_ORE = register("redstone_ore", Tags.Blocks.ORES);
    public static final Block GOLD_ORE = register("gold_ore", Tags.Blocks.ORES);
    public static final Block LAPIS_ORE = register("lapis_ore", Tags.Blocks.ORES);
    public static final Block DIAMOND_ORE = register("diamond_ore", Tags.Blocks.ORES);
    public static final Block EMERALD_ORE = register("emerald_ore", Tags.Blocks.ORES);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", Tags.Blocks.ORES);

    private Blocks() {}

    @SafeVarargs
    private static Block register(final String path, final TagKey<Block>... tags) {
        // No block properties here; the game builds each block from BlockBehaviour.Properties.
        return BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), new Block(), tags);
    }
}
