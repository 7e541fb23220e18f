package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

/** Stand-in for Bukkit's ConfigurationSection: values at dotted paths of a map read from YAML. */
public class ConfigurationSection {
    private final Map<?, ?> values;

    public ConfigurationSection(Map<?, ?> values) {
        this.values = values == null ? Map.of() : values;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        // Every entry, null and nested maps included, becomes text here; Bukkit keeps only strings
        // and primitive wrappers and drops the rest.
        return value instanceof List ? ((List<?>) value).stream().map(String::valueOf).toList() : List.of();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }
}
