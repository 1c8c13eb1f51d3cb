/*
 * Declares the mod's configuration schema with NeoForge's ModConfigSpec builder and exposes each
 * setting as a public static handle that the ore generation handler reads at runtime. A single
 * static initializer fills every handle in one fixed order, grouping them into the "general",
 * "ores" and "misc" sections with push/pop pairs. It then freezes the result into SPEC. Two
 * private validators check list entries as the user edits them. Block ids stay plain strings here
 * and are resolved against the block registry only when the handler builds its ore pool.
 */
package com.alvavo.obsidianoregen;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuration. Everything that affects ore generation lives here so the
 * obsidian generator can be tuned without touching code.
 *
 * <p>Ore behaviour (checked in this order when a fluid places a trigger block):</p>
 * <ol>
 *   <li>{@link #ORE_MATCHING} - if the block below the generation spot is an ore block, that exact ore
 *       (including modded ores like {@code create:zinc_ore}) is produced.</li>
 *   <li>{@link #BLOCK_MATCHING} - if the block below the generation spot is listed in
 *       {@link #MATCHABLE_BLOCKS} (e.g. andesite, diorite, granite), that exact block is produced.</li>
 *   <li>{@link #GENERATOR_BLOCK} - otherwise, if the generator block is below, a random ore is picked
 *       from the weighted ore pool.</li>
 * </ol>
 */
public final class Config {
    /**
     * Shared builder that every definition below goes through; the order of calls on it decides
     * which section each value lands in, so it must be used only inside the static block before
     * SPEC is built.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // --- General ---
    public static final ModConfigSpec.BooleanValue ENABLED;
    /**
     * Stored as a raw id string rather than a Block because the handler resolves it later and
     * falls back to obsidian when the id does not resolve.
     */
    public static final ModConfigSpec.ConfigValue<String> GENERATOR_BLOCK;
    /**
     * Entries are ids of blocks that a fluid may place; only those placements are considered for
     * replacement at all.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> TRIGGER_BLOCKS;

    // --- Generation behaviour ---
    public static final ModConfigSpec.BooleanValue ORE_MATCHING;
    public static final ModConfigSpec.BooleanValue BLOCK_MATCHING;
    /**
     * Only consulted when BLOCK_MATCHING is true; a block listed here is copied unchanged, with no
     * weight or blacklist check.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MATCHABLE_BLOCKS;

    // --- Ore pool ---
    public static final ModConfigSpec.BooleanValue USE_ORES_TAG;
    /**
     * Applied only to ores taken from the c:ores tag and only when USE_ORES_TAG is true; the
     * handler skips the tag entirely when this is 0.
     */
    public static final ModConfigSpec.IntValue DEFAULT_WEIGHT;
    /**
     * Each entry is "<id>=<weight>"; the validator below checks only the shape, and the handler
     * parses the number.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ORE_WEIGHTS;
    /**
     * Removes ores from the weighted pool and also stops ore-matching from copying them.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;

    // --- Misc ---
    public static final ModConfigSpec.BooleanValue DROP_INSTEAD_OF_PLACE;
    public static final ModConfigSpec.BooleanValue LOG_SELECTED_ORES;
    public static final ModConfigSpec SPEC;

    /**
     * Prefix for translation keys; each setting appends its own name, e.g.
     * "obsidian_ore_generator.configuration.enabled".
     */
    private static final String LANG = "obsidian_ore_generator.configuration.";

    static {
        // Top-level comment written before any push, so it belongs to the root of the config
        // rather than to a section.
        BUILDER.comment(
                "Obsidian Ore Generator",
                "Place the 'generator block' (obsidian by default) directly BELOW the spot where a",
                "cobblestone generator forms cobblestone. Instead of cobblestone, a random ore is",
                "produced, chosen by the weights below.");

        // Opens the "general" section; everything up to the matching pop at the end of
        // matchableBlocks is nested under it.
        BUILDER.push("general");
        ENABLED = BUILDER
                .comment("Master switch. Set to false to disable ore generation entirely.")
                .translation(LANG + "enabled")
                .define("enabled", true);

        // The default id must be a valid block id, since the handler resolves this string on every
        // pool rebuild.
        GENERATOR_BLOCK = BUILDER
                .comment("The block that must be directly below the generated block for random ore mode.",
                        "Use a full block id, e.g. \"minecraft:obsidian\" or \"minecraft:crying_obsidian\".")
                .translation(LANG + "generatorBlock")
                .define("generatorBlock", "minecraft:obsidian");

        // An empty list is accepted, which would make no fluid placement qualify; the supplier
        // gives the value offered for a newly added entry, and isNonBlankString rejects blank or
        // non-string entries.
        TRIGGER_BLOCKS = BUILDER
                .comment("Which naturally-generated blocks get replaced with ore.",
                        "Cobblestone is the classic cobble-generator result. Add \"minecraft:stone\" if you",
                        "use a stone generator (lava flowing onto a water source), or \"minecraft:basalt\".")
                .translation(LANG + "triggerBlocks")
                .defineListAllowEmpty("triggerBlocks", List.of("minecraft:cobblestone"),
                        () -> "minecraft:cobblestone", Config::isNonBlankString);

        ORE_MATCHING = BUILDER
                .comment("Ore-matching mode. When true: if the block directly below the generation spot is",
                        "ITSELF an ore (any ore in the c:ores tag, including modded ores such as Create's",
                        "zinc ore), the generator produces THAT exact ore instead of a random one.",
                        "Place iron ore below -> get iron ore; place create:zinc_ore below -> get zinc ore.",
                        "The generatorBlock (obsidian) still produces a random ore from the weighted pool.",
                        "Blacklisted ores are never produced, even in this mode.")
                .translation(LANG + "oreMatching")
                .define("oreMatching", true);

        BLOCK_MATCHING = BUILDER
                .comment("Block-matching mode. When true: if the block directly below the generation spot is",
                        "listed in 'matchableBlocks', the generator produces THAT exact block.",
                        "This is how you make an andesite / diorite / granite generator:",
                        "  place andesite under the cobble spot -> get andesite forever.",
                        "Works with any block id you add to matchableBlocks (vanilla or modded).")
                .translation(LANG + "blockMatching")
                .define("blockMatching", true);

        // Defaults are all vanilla ids; unknown ids added by the user are logged and ignored when
        // the pool is built.
        MATCHABLE_BLOCKS = BUILDER
                .comment("Blocks that can be duplicated via block-matching (see blockMatching).",
                        "One block id per line. Defaults cover the common stone gens Create needs.")
                .translation(LANG + "matchableBlocks")
                .defineListAllowEmpty("matchableBlocks",
                        List.of("minecraft:andesite", "minecraft:diorite", "minecraft:granite",
                                "minecraft:stone", "minecraft:deepslate", "minecraft:cobbled_deepslate",
                                "minecraft:tuff", "minecraft:calcite", "minecraft:dripstone_block",
                                "minecraft:netherrack", "minecraft:basalt", "minecraft:blackstone"),
                        () -> "minecraft:andesite", Config::isNonBlankString);
        // Closes "general"; each push must be matched by a pop before build() is called.
        BUILDER.pop();

        BUILDER.push("ores");
        // Decides the pool's starting set: with true, every c:ores block is added at defaultWeight
        // before oreWeights is applied; with false, the pool starts empty.
        USE_ORES_TAG = BUILDER
                .comment("When true, EVERY block in the conventional 'c:ores' tag is eligible (vanilla + modded,",
                        "including Create and other modpack ores), each using 'defaultWeight' unless overridden",
                        "in 'oreWeights'. When false, ONLY the entries listed in 'oreWeights' can spawn.")
                .translation(LANG + "useOresTag")
                .define("useOresTag", true);

        // Range 0 to Integer.MAX_VALUE keeps negative values out of the file.
        DEFAULT_WEIGHT = BUILDER
                .comment("Spawn weight applied to ores pulled in from the 'c:ores' tag that are not explicitly",
                        "listed in 'oreWeights'. Higher = more common. Only used when useOresTag = true.")
                .translation(LANG + "defaultWeight")
                .defineInRange("defaultWeight", 10, 0, Integer.MAX_VALUE);

        // Default entries may name ids from mods that are not installed; the handler logs those at
        // debug level and skips them.
        ORE_WEIGHTS = BUILDER
                .comment("Per-ore spawn weights, one entry per line, in the form \"<block_id>=<weight>\".",
                        "Higher weight = spawns more often. A weight of 0 removes that ore.",
                        "Entries here override 'defaultWeight' and can also add ores that are NOT in the c:ores tag.",
                        "Examples:",
                        "  \"minecraft:diamond_ore=5\"",
                        "  \"create:zinc_ore=15\"")
                .translation(LANG + "oreWeights")
                .defineListAllowEmpty("oreWeights",
                        List.of("minecraft:coal_ore=40", "minecraft:copper_ore=35",
                                "minecraft:iron_ore=30", "minecraft:redstone_ore=20",
                                "minecraft:gold_ore=12", "minecraft:lapis_ore=10",
                                "minecraft:diamond_ore=5", "minecraft:emerald_ore=3",
                                "create:zinc_ore=18", "create:deepslate_zinc_ore=18"),
                        () -> "minecraft:example_ore=10", Config::isWeightEntry);

        // Empty by default; the supplier value is only what a new entry starts as, not an active
        // entry.
        BLACKLIST = BUILDER
                .comment("Ores that should NEVER spawn, even if present in the c:ores tag or oreWeights.",
                        "One block id per line, e.g. \"minecraft:ancient_debris\".")
                .translation(LANG + "blacklist")
                .defineListAllowEmpty("blacklist", List.of(),
                        () -> "minecraft:ancient_debris", Config::isNonBlankString);
        BUILDER.pop();

        BUILDER.push("misc");
        // The handler never reads this value; it only appears in the config file.
        DROP_INSTEAD_OF_PLACE = BUILDER
                .comment("Reserved for future use. When true the ore would be dropped as an item instead of",
                        "placed as a block. Currently the ore is always placed as a block.")
                .translation(LANG + "dropInsteadOfPlace")
                .define("dropInsteadOfPlace", false);

        LOG_SELECTED_ORES = BUILDER
                .comment("Log every ore selection to the console. Useful for debugging weights; spammy in normal play.")
                .translation(LANG + "logSelectedOres")
                .define("logSelectedOres", false);
        BUILDER.pop();

        // Must run after the last pop so that every section is closed when the spec is frozen.
        SPEC = BUILDER.build();
    }

    /**
     * Holder of static settings only; never instantiated.
     */
    private Config() {}

    /**
     * Shared validator for plain id lists; whitespace-only strings count as blank and are
     * rejected.
     */
    private static boolean isNonBlankString(final Object obj) {
        return obj instanceof String s && !s.isBlank();
    }

    /**
     * Validates weighted list entries in the "{@code <block_id>=<weight>}" form.
     */
    private static boolean isWeightEntry(final Object obj) {
        // Rejects null, non-strings and blank text before searching for the separator.
        if (!(obj instanceof String s) || s.isBlank()) {
            return false;
        }
        // lastIndexOf means the last '=' splits id from weight; for "minecraft:coal_ore=40" it is
        // index 18 of 21 characters, so 18 > 0 and 18 < 20 pass, while "=5" (index 0) and "a="
        // (index 1 of 2) fail because one side would be empty.
        int eq = s.lastIndexOf('=');
        return eq > 0 && eq < s.length() - 1;
    }
}
