/*
 * Checks the config from file to screen. Each test starts the mod in a new temporary game
 * directory, and that start is what writes or reads the TOML. The tests then check the written
 * defaults, how refused entries are corrected in memory and on disk, how a reload after an edit
 * changes the ore, and the text of the config screen.
 */
package com.alvavo.obsidianoregen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class ConfigTest {
    /**
     * JUnit gives every test its own empty directory, so no config file exists before start.
     */
    @TempDir
    Path gameDir;

    private Path file() {
        return gameDir.resolve("config/obsidian_ore_generator-common.toml");
    }

    private CommentedConfig readFile() {
        // THROW_ERROR makes a missing file fail the test rather than read as empty.
        return new TomlParser().parse(file(), FileNotFoundAction.THROW_ERROR);
    }

    @Test
    void theFirstLoadWritesTheDefaultsInThreeSections() throws IOException {
        Example.start(gameDir);
        final String text = Files.readString(file());
        assertTrue(text.startsWith("#Obsidian Ore Generator"), text);
        assertTrue(text.contains("[general]") && text.contains("[ores]") && text.contains("[misc]"), text);
        assertTrue(text.contains("#Master switch."), text);
        final CommentedConfig read = readFile();
        assertEquals(Boolean.TRUE, read.get("general.enabled"));
        assertEquals(List.of("minecraft:cobblestone"), read.get("general.triggerBlocks"));
        assertEquals(10, read.<Integer>get("ores.defaultWeight"));
    }

    @Test
    void refusedEntriesAreDroppedOrDefaultedInMemoryAndOnDisk() throws IOException {
        Files.createDirectories(file().getParent());
        // The file holds three refused entries: a blank trigger id is dropped, -1 for
        // defaultWeight falls back to 10, and diamond_ore without =weight is dropped, leaving
        // iron_ore=7.
        Files.writeString(file(), String.join("\n", "[general]",
                "triggerBlocks = [\" \", \"minecraft:cobblestone\"]",
                "[ores]",
                "defaultWeight = -1",
                "oreWeights = [\"minecraft:diamond_ore\", \"minecraft:iron_ore=7\"]", ""));
        Example.start(gameDir);
        assertEquals(List.of("minecraft:cobblestone"), Config.TRIGGER_BLOCKS.get());
        assertEquals(10, Config.DEFAULT_WEIGHT.get());
        assertEquals(List.of("minecraft:iron_ore=7"), Config.ORE_WEIGHTS.get());
        // Reading the file back shows the corrections were written to disk too, because load
        // always writes the corrected config.
        final CommentedConfig read = readFile();
        assertEquals(List.of("minecraft:cobblestone"), read.get("general.triggerBlocks"));
        assertEquals(10, read.<Integer>get("ores.defaultWeight"));
        assertEquals(List.of("minecraft:iron_ore=7"), read.get("ores.oreWeights"));
    }

    @Test
    void anEditedFileReloadedChangesTheOreThatComes() throws IOException {
        final ModContainer container = Example.start(gameDir);
        final Level level = new Level(false);
        final BlockPos spot = new BlockPos(0, 64, 0);
        level.setBlock(spot.below(), Blocks.OBSIDIAN.defaultBlockState());
        // One event runs before the edit, with obsidian below, so any pool built from the defaults
        // must be dropped by the reload.
        Example.fluidPlaces(level, spot);
        // With the tag off and the list replaced by diamond_ore=1, diamond is the only ore left;
        // the regex stays on its line because . does not match a newline.
        Files.writeString(file(), Files.readString(file())
                .replace("useOresTag = true", "useOresTag = false")
                .replaceFirst("oreWeights = \\[.*]", "oreWeights = [\"minecraft:diamond_ore=1\"]"));
        container.getConfigs().get(0).reload();
        for (int i = 0; i < 20; i++) {
            assertEquals(Blocks.DIAMOND_ORE, Example.fluidPlaces(level, spot).getBlock());
        }
    }

    @Test
    void theModsListOpensThisModsScreenWithEveryValueLabelled() {
        final ModContainer container = Example.start(gameDir);
        final String screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, null).toString();
        assertTrue(screen.startsWith("obsidian_ore_generator configuration\n[general]\n  Enabled = true"), screen);
        assertTrue(screen.contains("Ore Weights = [minecraft:coal_ore=40"), screen);
        // A translation key with no en_us.json entry is printed as it stands, so this fails if a
        // value's key that contains .configuration. has no label.
        assertFalse(screen.contains(".configuration."), screen);
    }
}
