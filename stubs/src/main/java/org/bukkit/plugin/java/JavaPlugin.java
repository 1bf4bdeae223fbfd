// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private String name;
    private FileConfiguration config;

    public final void init(String name) {
        this.name = name;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public FileConfiguration getConfig() {
        if (config == null)
            config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }

    public void saveDefaultConfig() {
        getDataFolder().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            // Throws if the file exists; Bukkit then leaves it alone.
            Files.copy(in, new File(getDataFolder(), "config.yml").toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
