package com.alvavo.obsidianoregen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only entry point. Hooks up the default NeoForge configuration screen so the
 * in-game "Mods" menu can edit this mod's config tree.
 */
@Mod(value = "obsidian_ore_generator", dist = Dist.CLIENT)
public class ObsidianOreGeneratorClient {
    /**
     * Runs only on the client. Registers NeoForge's stock ConfigurationScreen so the Mods list can
     * open an editor for this mod's spec.
     */
    public ObsidianOreGeneratorClient(final ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (modContainer, parent) -> new ConfigurationScreen(modContainer, parent));
    }
}
