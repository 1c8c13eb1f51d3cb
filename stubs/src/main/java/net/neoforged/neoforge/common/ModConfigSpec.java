// Stand-in for NeoForge: a config's layout, each value with its path, default, comment, translation key and check.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    /** Comments given before a push, by the path of the section that push opened. */
    private final Map<List<String>, String> sectionComments;

    private ModConfigSpec(final List<ConfigValue<?>> values, final Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Reads the TOML file, a missing one as empty. A value that is missing or refused gets its default,
     * and a list loses the elements that its validator refuses. The corrected config is written back.
     */
    public void load(final Path file) {
        final CommentedConfig read = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        final CommentedConfig corrected = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            corrected.set(value.path, value.load(read.get(value.path)));
            corrected.setComment(value.path, value.comment);
        }
        sectionComments.forEach(corrected::setComment);
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Rewrites the file on every load here; NeoForge saves only when something needed
        // correcting.
        new TomlWriter().write(corrected, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;
        private String translation;

        public Builder comment(final String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder translation(final String key) {
            translation = key;
            return this;
        }

        public Builder push(final String name) {
            section.add(name);
            if (comment != null) {
                sectionComments.put(List.copyOf(section), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(final String name, final boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(final String name, final T defaultValue) {
            return new ConfigValue<>(this, name, defaultValue,
                    raw -> defaultValue.getClass().isInstance(raw) ? (T) raw : null);
        }

        /** Elements that the validator refuses are dropped; the supplier is what the game's editor adds. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(final String name,
                final List<? extends T> defaultValue, final Supplier<T> newElement,
                final Predicate<Object> elementValidator) {
            return new ConfigValue<>(this, name, defaultValue, raw -> raw instanceof List<?> list
                    ? (List<? extends T>) list.stream().filter(elementValidator).toList() : null);
        }

        public IntValue defineInRange(final String name, final int defaultValue, final int min, final int max) {
            return new IntValue(this, name, defaultValue, min, max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final String translationKey;
        /** Gives the value to keep for what a config file holds, or null where the default must stand. */
        private final Function<Object, T> check;
        private T value;

        ConfigValue(final Builder builder, final String name, final T defaultValue, final Function<Object, T> check) {
            final List<String> path = new ArrayList<>(builder.section);
            path.add(name);
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.comment = builder.comment;
            this.translationKey = builder.translation;
            this.check = check;
            builder.comment = null;
            builder.translation = null;
            builder.values.add(this);
        }

        public List<String> getPath() {
            return path;
        }

        public String getTranslationKey() {
            return translationKey;
        }

        /** Takes what a config file holds, or the default where the check refuses it, and gives the value taken. */
        T load(final Object raw) {
            final T checked = raw == null ? null : check.apply(raw);
            value = checked == null ? defaultValue : checked;
            return value;
        }

        public T get() {
            // Gives the default before any load here; NeoForge's get throws until the config is
            // loaded.
            return value == null ? defaultValue : value;
        }

        public void set(final T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(final Builder builder, final String name, final boolean defaultValue) {
            super(builder, name, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(final Builder builder, final String name, final int defaultValue, final int min, final int max) {
            // An out-of-range number takes the default here; NeoForge's range correction moves it
            // to the nearer bound instead.
            super(builder, name, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max ? i : null);
        }
    }
}
