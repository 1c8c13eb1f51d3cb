// Stand-in for NeoForge: the stock config screen, as plain text since no renderer is rebuilt here.
package net.neoforged.neoforge.client.gui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    /**
     * The parent is dropped here; NeoForge returns to it when the screen closes.
     */
    public ConfigurationScreen(final ModContainer container, final Screen parent) {
        this.container = container;
    }

    /** The mod's configs section by section: each value's label from the mod's en_us.json, or its key, and its value. */
    @Override
    public String toString() {
        final JsonObject lang = readLang();
        final StringBuilder text = new StringBuilder(container.getModId() + " configuration");
        List<String> section = List.of();
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                final List<String> path = value.getPath();
                final List<String> valueSection = path.subList(0, path.size() - 1);
                if (!valueSection.equals(section)) {
                    section = valueSection;
                    text.append("\n[").append(String.join(".", section)).append(']');
                }
                // A value with no translation key shows null here; NeoForge builds
                // modid.configuration.<name> for it instead.
                final String key = value.getTranslationKey();
                text.append("\n  ").append(lang.has(key) ? lang.get(key).getAsString() : key)
                        .append(" = ").append(value.get());
            }
        }
        return text.toString();
    }

    private JsonObject readLang() {
        try (InputStream in = getClass().getResourceAsStream("/assets/" + container.getModId() + "/lang/en_us.json")) {
            return in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
