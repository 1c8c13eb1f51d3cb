/*
 * Exercises the ore handler through Example.fluidPlaces: each case writes a block under a fixed
 * spot, posts the cobblestone event and checks the block that comes back. Cases that change pool
 * settings with set also call OreGenerationHandler.invalidate, since set posts no config event, so
 * that a pool built from earlier values is dropped. Random outcomes are checked over many draws.
 */
package com.alvavo.obsidianoregen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.level.BlockEvent;

class OreGenerationHandlerTest {
    private static final BlockPos SPOT = new BlockPos(0, 64, 0);
    /**
     * JUnit makes a new instance per case, so this server-side level starts empty each time.
     */
    private final Level level = new Level(false);

    /** A new config directory gives the defaults, and loading them drops the last case's pool. */
    @BeforeEach
    void start(@TempDir final Path gameDir) {
        // Loading assigns every value from the new file, which also undoes the set calls made by
        // the previous case.
        Example.start(gameDir);
    }

    private Block generate(final Level level, final Block below) {
        level.setBlock(SPOT.below(), below.defaultBlockState());
        return Example.fluidPlaces(level, SPOT).getBlock();
    }

    private List<Block> generate(final Block below, final int times) {
        final List<Block> placed = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            placed.add(generate(level, below));
        }
        return placed;
    }

    @Test
    void cobblestoneOverObsidianBecomesOresFromThePool() {
        // With 300 draws it is near certain that more than one ore shows up when several share the
        // pool.
        final Set<Block> seen = new HashSet<>(generate(Blocks.OBSIDIAN, 300));
        assertTrue(seen.size() > 1 && seen.stream().allMatch(b -> b.defaultBlockState().is(Tags.Blocks.ORES)), seen::toString);
    }

    @Test
    void withoutTheTagOnlyWellFormedKnownOreWeightsCount() {
        Config.USE_ORES_TAG.set(false);
        // Only the last two entries survive: one lacks a weight, one lacks an id, one has a
        // non-numeric weight, and othermod:missing_ore is not registered.
        Config.ORE_WEIGHTS.set(List.of("minecraft:diamond_ore", "=5", "minecraft:gold_ore=x",
                "othermod:missing_ore=5", "minecraft:coal_ore=1", "minecraft:iron_ore=1"));
        OreGenerationHandler.invalidate();
        // At 1:1, 100 draws miss one of the two ores with a chance of 2 × 0.5^100.
        assertEquals(Set.of(Blocks.COAL_ORE, Blocks.IRON_ORE), new HashSet<>(generate(Blocks.OBSIDIAN, 100)));
    }

    @Test
    void weightsSetHowOftenAnOreComesAndZeroOrTheBlacklistNever() {
        Config.ORE_WEIGHTS.set(List.of("minecraft:coal_ore=2000", "minecraft:diamond_ore=0"));
        Config.BLACKLIST.set(List.of("minecraft:emerald_ore"));
        OreGenerationHandler.invalidate();
        final List<Block> placed = generate(Blocks.OBSIDIAN, 1000);
        assertFalse(placed.contains(Blocks.DIAMOND_ORE) || placed.contains(Blocks.EMERALD_ORE));
        final long coal = placed.stream().filter(Blocks.COAL_ORE::equals).count();
        // The upper bound needs at least one other ore to appear, so ores from the tag, still on
        // by default, must join with a nonzero weight.
        assertTrue(coal > 850 && coal < 1000, "coal came " + coal + " times in 1000");
    }

    @Test
    void anEmptyPoolLeavesCobblestone() {
        Config.USE_ORES_TAG.set(false);
        Config.ORE_WEIGHTS.set(List.of());
        OreGenerationHandler.invalidate();
        assertEquals(Blocks.COBBLESTONE, generate(level, Blocks.OBSIDIAN));
    }

    @Test
    void anUnknownGeneratorBlockFallsBackToObsidian() {
        Config.GENERATOR_BLOCK.set("minecraft:no_such_block");
        OreGenerationHandler.invalidate();
        assertTrue(generate(level, Blocks.OBSIDIAN).defaultBlockState().is(Tags.Blocks.ORES));
    }

    @Test
    void oreMatchingCopiesTheOreBelowUnlessBlacklisted() {
        assertEquals(Blocks.IRON_ORE, generate(level, Blocks.IRON_ORE));
        Config.BLACKLIST.set(List.of("minecraft:iron_ore"));
        OreGenerationHandler.invalidate();
        assertEquals(Blocks.COBBLESTONE, generate(level, Blocks.IRON_ORE));
    }

    @Test
    void blockMatchingCopiesAListedBlockUnlessSwitchedOff() {
        assertEquals(Blocks.ANDESITE, generate(level, Blocks.ANDESITE));
        // No invalidate call is needed for this switch to take effect at the next event.
        Config.BLOCK_MATCHING.set(false);
        assertEquals(Blocks.COBBLESTONE, generate(level, Blocks.ANDESITE));
    }

    @Test
    void theEventIsLeftAloneWhenOffOnTheClientOrForANonTrigger() {
        level.setBlock(SPOT.below(), Blocks.OBSIDIAN.defaultBlockState());
        // Stone is not the cobblestone that the trigger list names by default, so the proposed
        // state comes back unchanged.
        assertEquals(Blocks.STONE, NeoForge.EVENT_BUS.post(new BlockEvent.FluidPlaceBlockEvent(
                level, SPOT, SPOT, Blocks.STONE.defaultBlockState())).getNewState().getBlock());
        // A client-side level keeps cobblestone even over obsidian.
        assertEquals(Blocks.COBBLESTONE, generate(new Level(true), Blocks.OBSIDIAN));
        Config.ENABLED.set(false);
        assertEquals(Blocks.COBBLESTONE, generate(level, Blocks.OBSIDIAN));
    }
}
