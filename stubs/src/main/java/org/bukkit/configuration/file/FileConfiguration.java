// Stand-in for Bukkit's FileConfiguration, in SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> root = new LinkedHashMap<>();

    public FileConfiguration(File file) {
        this.file = file;
        try (Reader in = new FileReader(file)) {
            Map<?, ?> yaml = new Yaml().load(in);
            if (yaml != null)
                yaml.forEach((k, v) -> root.put(String.valueOf(k), v));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        try (Writer out = new FileWriter(file)) {
            new Yaml().dump(root, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Map<String, Object> getValues(boolean deep) {
        // Returns the live root map, where Bukkit returns a copy.
        return root;
    }

    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(root.keySet());
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\."))
            value = value instanceof Map<?, ?> section ? section.get(key) : null;
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public int getInt(String path) {
        return (int) getDouble(path);
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public void set(String path, Object value) {
        int dot = path.lastIndexOf('.');
        // A path like a.b.c stores c under a root key named a.b, where Bukkit nests sections.
        Map<String, Object> section = dot < 0 ? root
                : (Map<String, Object>) root.computeIfAbsent(path.substring(0, dot), k -> new LinkedHashMap<>());
        section.compute(path.substring(dot + 1), (k, old) -> value);
    }
}
