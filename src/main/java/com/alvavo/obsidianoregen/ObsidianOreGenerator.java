/*
 * Wires the mod when it is constructed: both mod-bus listeners drop OreGenerationHandler's cached
 * pool, and registering Config.SPEC reads the config file and posts the first Loading event.
 */
package com.alvavo.obsidianoregen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

/**
 * Common entry point, constructed by NeoForge on both sides. Registers the config and drops the
 * ore pool whenever the config is loaded or changed, so the next fluid event rebuilds it.
 */
@Mod("obsidian_ore_generator")
public class ObsidianOreGenerator {
    public static final Logger LOGGER = LoggerFactory.getLogger(ObsidianOreGenerator.class);

    public ObsidianOreGenerator(final IEventBus modEventBus, final ModContainer container) {
        // The listeners come first, so they also hear the load that registering the config starts.
        modEventBus.addListener(ModConfigEvent.Loading.class, event -> OreGenerationHandler.invalidate());
        // Reloading arrives when the file is read again, as ConfigTest does after editing it, so
        // edits take effect on the next event.
        modEventBus.addListener(ModConfigEvent.Reloading.class, event -> OreGenerationHandler.invalidate());
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
