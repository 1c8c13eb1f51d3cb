// Stand-in for NeoForge: one loaded mod, with its id, its mod bus, its extensions and its configs.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Path gameDir;
    private final Map<Class<?>, Object> extensions = new HashMap<>();
    private final List<ModConfig> configs = new ArrayList<>();

    /** The game directory holds the config/ folder. */
    public ModContainer(final String modId, final IEventBus eventBus, final Path gameDir) {
        this.modId = modId;
        this.eventBus = eventBus;
        this.gameDir = gameDir;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public <T> void registerExtensionPoint(final Class<T> type, final T extension) {
        extensions.put(type, extension);
    }

    public <T> Optional<T> getCustomExtension(final Class<T> type) {
        return Optional.ofNullable(type.cast(extensions.get(type)));
    }

    public void registerConfig(final ModConfig.Type type, final ModConfigSpec spec) {
        final ModConfig config = new ModConfig(type, spec, this, gameDir);
        configs.add(config);
        // Loads at once here; NeoForge loads a common config later, not inside registerConfig.
        config.load();
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
