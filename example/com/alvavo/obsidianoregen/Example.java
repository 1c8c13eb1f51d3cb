/*
 * Runs the mod outside the game: start builds a new mod bus and container, constructs both entry
 * classes on them and registers OreGenerationHandler on the static game bus, and fluidPlaces then
 * plays one lava-meets-water event. The tests reuse both methods. Callers must set the block under
 * the spot first, because that block decides the result, as the tests show.
 */
package com.alvavo.obsidianoregen;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Does the part of NeoForge and Minecraft: loads the mod as a client does, then, for each block id
 * given, sets that block below a spot and lets lava meet water above it a few times. Last it opens
 * the mod's config screen.
 */
public final class Example {
    /**
     * Where the cobblestone forms; the block to test goes at its below(), (0, 63, 0).
     */
    private static final BlockPos SPOT = new BlockPos(0, 64, 0);

    private Example() {}

    public static void main(final String[] args) {
        final ModContainer container = start(Path.of(""));
        final Level level = new Level(false);
        for (String id : args) {
            final ResourceLocation key = ResourceLocation.tryParse(id);
            // A malformed id such as Stone gives null from tryParse, and an unknown id gives an
            // empty Optional; both are skipped.
            final Optional<Block> below = key == null ? Optional.empty() : BuiltInRegistries.BLOCK.getOptional(key);
            if (below.isEmpty()) {
                System.out.println(id + ": no such block, skipped");
                continue;
            }
            level.setBlock(SPOT.below(), below.get().defaultBlockState());
            final List<Block> placed = new ArrayList<>();
            // Each pass overwrites the spot, so every event sees the same block below and the
            // level keeps only the last result.
            for (int i = 0; i < 8; i++) {
                placed.add(fluidPlaces(level, SPOT).getBlock());
            }
            System.out.println(id + " below gives " + placed);
        }
        // As the Mods list does when its config button is pressed.
        System.out.println(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, null));
    }

    /** Constructs the mod and its client part, and registers its handler on the game bus. */
    static ModContainer start(final Path gameDir) {
        final IEventBus modBus = BusBuilder.builder().build();
        final ModContainer container = new ModContainer("obsidian_ore_generator", modBus, gameDir);
        new ObsidianOreGenerator(modBus, container);
        new ObsidianOreGeneratorClient(container);
        NeoForge.EVENT_BUS.register(OreGenerationHandler.class);
        return container;
    }

    /** As lava flowing next to water does: asks the game bus what cobblestone becomes, and places that. */
    static BlockState fluidPlaces(final Level level, final BlockPos pos) {
        // Proposes cobblestone, gives the neighbour at x + 1 as the fluid's position, and takes
        // whatever state the game-bus listeners leave.
        final BlockState state = NeoForge.EVENT_BUS.post(new BlockEvent.FluidPlaceBlockEvent(level, pos,
                new BlockPos(pos.x() + 1, pos.y(), pos.z()), Blocks.COBBLESTONE.defaultBlockState())).getNewState();
        level.setBlock(pos, state);
        return state;
    }
}
