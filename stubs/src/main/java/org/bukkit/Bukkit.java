// Stand-in for Bukkit's entry point; the running Server is its plugin manager.
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static Server getPluginManager() {
        return server;
    }
}
