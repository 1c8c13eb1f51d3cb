/*
 * Listens for blocks placed by fluids on the server and swaps a configured trigger block, such as
 * cobblestone, for something else. The choice depends on the block directly underneath. A block
 * from the c:ores tag is copied unless blacklisted; otherwise a listed matchable block is copied.
 * Failing both, the configured generator block yields a random ore drawn by weight. All resolved
 * settings live in one immutable Pool built lazily from Config, cached in a volatile field and
 * rebuilt after invalidate() clears it. Each pick is a binary search over that pool's cumulative
 * weights.
 */
package com.alvavo.obsidianoregen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Replaces a fluid-generated block with a random ore when a fluid places a block on top of a
 * configured generator block, replacing the standard "cobblestone generator" behaviour.
 */
@EventBusSubscriber(modid = "obsidian_ore_generator")
public final class OreGenerationHandler {
    /**
     * One random source shared by all events, used only for the weighted pick.
     */
    private static final RandomSource RANDOM = RandomSource.create();

    /** Cached, weighted ore pool built lazily from config; {@code null} until first use. */
    private static volatile Pool pool;

    /**
     * Static event holder; never instantiated.
     */
    private OreGenerationHandler() {}

    /**
     * Drops the cached ore pool so it rebuilds from the config on next use.
     */
    public static void invalidate() {
        // Clearing the field is enough: the next event finds null in getPool() and rebuilds from
        // the current config values.
        pool = null;
    }

    @SubscribeEvent
    public static void onFluidPlaceBlock(final BlockEvent.FluidPlaceBlockEvent event) {
        // Checked before anything else so a disabled generator leaves every fluid placement
        // untouched and never builds the pool.
        if (!Config.ENABLED.get()) {
            return;
        }

        final LevelAccessor levelAccessor = event.getLevel();
        // Only act on the server.
        if (levelAccessor instanceof Level level && level.isClientSide()) {
            // Only a Level can report the client side; other LevelAccessor types skip this check
            // and continue.
            return;
        }

        // The state the fluid is about to place; replacing it through the event changes what
        // appears in the world.
        final BlockState result = event.getNewState();
        final Pool current = getPool();
        // The trigger test comes first so that placements of non-trigger blocks return without
        // reading the block below.
        if (!current.triggerBlocks.contains(result.getBlock())) {
            return;
        }

        // All three modes look only at the single block directly below the placement position.
        final BlockPos below = event.getPos().below();
        final BlockState belowState = levelAccessor.getBlockState(below);
        final Block belowBlock = belowState.getBlock();

        // Ore-matching mode: duplicate whatever ore is sitting below.
        if (Config.ORE_MATCHING.get() && belowState.is(Tags.Blocks.ORES)
                && !current.blacklist.contains(belowBlock)) {
            // Ore-matching wins over block-matching, so a c:ores block that is also in
            // matchableBlocks is handled here unless it is blacklisted.
            place(event, belowBlock);
            return;
        }

        // Block-matching mode: duplicate whatever non-ore block is sitting below (andesite, etc.).
        if (Config.BLOCK_MATCHING.get() && current.matchableBlocks.contains(belowBlock)) {
            // Reached for a blacklisted ore too, so a blacklisted ore that is also listed as
            // matchable is still copied here.
            place(event, belowBlock);
            return;
        }

        // Otherwise: random ore, but only when the generator block is below.
        if (belowBlock != current.generatorBlock) {
            // Compared by identity because the registry holds a single instance of each Block.
            return;
        }

        // An empty pool, for example with every weight removed, leaves the trigger block as
        // placed.
        if (current.oreCount() == 0) {
            return;
        }

        // pick returns null only for an empty pool or a total of 0, in which case the original
        // block is kept.
        final Block ore = current.pick(RANDOM);
        if (ore != null) {
            place(event, ore);
        }
    }

    private static void place(final BlockEvent.FluidPlaceBlockEvent event, final Block ore) {
        // Always places the block's default state, so properties of the block below are not
        // copied.
        event.setNewState(ore.defaultBlockState());
        if (Config.LOG_SELECTED_ORES.get()) {
            ObsidianOreGenerator.LOGGER.info("Generated {} at {}",
                    BuiltInRegistries.BLOCK.getKey(ore), event.getPos());
        }
    }

    /** Builds (and caches) the ore pool, re-resolving all ore blocks from the registry. */
    private static Pool getPool() {
        // Double-checked locking: the volatile read avoids locking once built, and the second read
        // inside the lock stops two threads from both building.
        Pool local = pool;
        if (local == null) {
            synchronized (OreGenerationHandler.class) {
                local = pool;
                if (local == null) {
                    local = build();
                    pool = local;
                }
            }
        }
        return local;
    }

    private static Pool build() {
        // An unresolvable id falls back to obsidian and logs a warning on every rebuild.
        Block generatorBlock = resolveBlock(Config.GENERATOR_BLOCK.get())
                .orElseGet(() -> {
                    ObsidianOreGenerator.LOGGER.warn("Unknown generatorBlock '{}', falling back to minecraft:obsidian",
                            Config.GENERATOR_BLOCK.get());
                    return Blocks.OBSIDIAN;
                });

        // Unknown ids are dropped, so a list of only bad ids leaves every placement unchanged.
        Set<Block> trigger = new HashSet<>();
        for (String id : Config.TRIGGER_BLOCKS.get()) {
            resolveBlock(id).ifPresentOrElse(trigger::add,
                    () -> ObsidianOreGenerator.LOGGER.warn("Unknown triggerBlock '{}' (ignored)", id));
        }

        // Blocks duplicatable via block-matching (andesite, granite, ...).
        Set<Block> matchable = new HashSet<>();
        for (String id : Config.MATCHABLE_BLOCKS.get()) {
            resolveBlock(id).ifPresentOrElse(matchable::add,
                    () -> ObsidianOreGenerator.LOGGER.warn("Unknown matchableBlock '{}' (ignored)", id));
        }

        // Insertion order is kept so the ores list and cumulative array line up index by index in
        // the loop below.
        Map<Block, Integer> weights = new LinkedHashMap<>();

        if (Config.USE_ORES_TAG.get()) {
            int defaultWeight = Config.DEFAULT_WEIGHT.get();
            // A default weight of 0 adds nothing from the tag, since such entries could never be
            // picked.
            if (defaultWeight > 0) {
                BuiltInRegistries.BLOCK.holders()
                        .filter(holder -> holder.is(Tags.Blocks.ORES))
                        .forEach(holder -> weights.put(holder.value(), defaultWeight));
            }
        }

        // Runs after the tag pass, so an entry replaces a tag ore's default weight or adds an ore
        // outside the tag; put keeps the original position in the map.
        for (String entry : Config.ORE_WEIGHTS.get()) {
            int eq = entry.lastIndexOf('=');
            // Covers both a missing '=' (index -1) and an empty id (index 0).
            if (eq <= 0) {
                ObsidianOreGenerator.LOGGER.warn("Malformed oreWeights entry '{}' (expected id=weight)", entry);
                continue;
            }
            String id = entry.substring(0, eq).trim();
            int weight;
            try {
                // Trimming allows spaces, so "minecraft:iron_ore = 30" yields weight 30; a
                // non-numeric weight is logged and the entry is skipped.
                weight = Integer.parseInt(entry.substring(eq + 1).trim());
            } catch (NumberFormatException e) {
                ObsidianOreGenerator.LOGGER.warn("Malformed weight in oreWeights entry '{}'", entry);
                continue;
            }
            Optional<Block> block = resolveBlock(id);
            if (block.isEmpty()) {
                ObsidianOreGenerator.LOGGER.debug("Ore '{}' in oreWeights not found (mod not installed?), ignored", id);
                continue;
            }
            // A weight of 0 or below removes the ore, which also drops a tag ore that got
            // defaultWeight above.
            if (weight <= 0) {
                weights.remove(block.get());
            } else {
                weights.put(block.get(), weight);
            }
        }

        // Applied last, so it overrides both the tag and oreWeights; unknown ids are ignored
        // without a warning.
        Set<Block> blacklist = new HashSet<>();
        for (String id : Config.BLACKLIST.get()) {
            resolveBlock(id).ifPresent(b -> {
                blacklist.add(b);
                weights.remove(b);
            });
        }

        // Every weight left in the map is positive, so cumulative is strictly increasing; e.g.
        // coal 40, copper 35, iron 30 give [40, 75, 105] and a total of 105.
        List<Block> ores = new ArrayList<>(weights.size());
        int[] cumulative = new int[weights.size()];
        int total = 0;
        int i = 0;
        for (Map.Entry<Block, Integer> e : weights.entrySet()) {
            total += e.getValue();
            ores.add(e.getKey());
            cumulative[i++] = total;
        }

        ObsidianOreGenerator.LOGGER.info(
                "Obsidian Ore Generator ready: {} ores eligible, {} matchable blocks (generatorBlock={}, triggers={})",
                ores.size(), matchable.size(), Config.GENERATOR_BLOCK.get(), Config.TRIGGER_BLOCKS.get());

        // The Pool keeps these exact collections, and nothing writes to them after this point.
        return new Pool(generatorBlock, trigger, matchable, blacklist, ores, cumulative, total);
    }

    private static Optional<Block> resolveBlock(final String id) {
        // A null id is treated as an empty string; tryParse returns null for text that is not a
        // valid resource location, which becomes an empty result.
        ResourceLocation rl = ResourceLocation.tryParse(id == null ? "" : id.trim());
        if (rl == null) {
            return Optional.empty();
        }
        return BuiltInRegistries.BLOCK.getOptional(rl);
    }

    /** Immutable snapshot of the resolved ore pool with a precomputed cumulative-weight table. */
    private record Pool(Block generatorBlock, Set<Block> triggerBlocks, Set<Block> matchableBlocks,
                        Set<Block> blacklist, List<Block> ores, int[] cumulative, int total) {
        /**
         * Used by the handler to skip picking when nothing is eligible.
         */
        int oreCount() {
            return ores.size();
        }

        /** Picks an ore via binary search over cumulative weights - no allocation, O(log n). */
        Block pick(final RandomSource random) {
            // Guards nextInt, which requires a positive bound.
            if (total <= 0 || ores.isEmpty()) {
                return null;
            }
            // Roll is in 0 to total-1; with [40, 75, 105] a roll of 74 should map to the second
            // ore.
            int roll = random.nextInt(total);
            int lo = 0;
            int hi = cumulative.length - 1;
            // Finds the first index whose cumulative value exceeds roll: for 74, mid=1 (74 < 75,
            // hi=1), then mid=0 (74 ≥ 40, lo=1), ending at index 1.
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (roll < cumulative[mid]) {
                    hi = mid;
                } else {
                    lo = mid + 1;
                }
            }
            // Each ore's chance is its weight over total, e.g. copper gets 35 of 105 rolls.
            return ores.get(lo);
        }
    }
}
