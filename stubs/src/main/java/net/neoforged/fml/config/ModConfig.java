// Stand-in for NeoForge: one config of a mod, kept in config/<modid>-<type>.toml under the game directory.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    /**
     * Only COMMON here; NeoForge also has CLIENT, SERVER and STARTUP.
     */
    public enum Type {
        COMMON
    }

    private final ModConfigSpec spec;
    private final Path file;
    private final IEventBus modBus;

    public ModConfig(final Type type, final ModConfigSpec spec, final ModContainer container, final Path gameDir) {
        this.spec = spec;
        this.file = gameDir.resolve("config")
                .resolve(container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        this.modBus = container.getEventBus();
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    /** Reads the file when the mod registers the config, and tells the mod. */
    public void load() {
        spec.load(file);
        modBus.post(new ModConfigEvent.Loading());
    }

    /** Reads the file again, as NeoForge does when it changes on disk, and tells the mod. */
    public void reload() {
        spec.load(file);
        modBus.post(new ModConfigEvent.Reloading());
    }
}
