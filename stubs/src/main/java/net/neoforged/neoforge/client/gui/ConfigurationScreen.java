// Stand-in for NeoForge: the stock config screen for a mod's configs.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(final ModContainer container, final Screen parent) {
        this.container = container;
    }
}
