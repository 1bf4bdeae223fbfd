// Stand-in for a Bukkit server and its plugin manager: runs a plugin jar from console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface and the plugin manager is separate, this one class
 * plays both and drives the world from console lines.
 */
public class Server {
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    private boolean callEvent(Event event, String cancelled, String done) throws ReflectiveOperationException {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
        // Prints the outcome and returns whether the event went ahead; Bukkit's callEvent prints
        // nothing and returns nothing.
        System.out.println(event.isCancelled() ? cancelled : done);
        return !event.isCancelled();
    }

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                Server.class.getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.init((String) yml.get("name"));
        plugin.onEnable();
        World world = new World("world", new HashMap<>());
        Player player = null;
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
            String[] a = line.split(" ");
            Block block = line.matches("(set|flow|dispense|player|get) .*")
                    ? world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])) : null;
            switch (a[0]) {
                case "set" -> {
                    block.setType(Material.valueOf(a[4]));
                    block.setData(a.length > 5 ? new Dispenser(BlockFace.valueOf(a[5])) : null);
                }
                case "flow" -> {
                    BlockFromToEvent event = new BlockFromToEvent(block, BlockFace.valueOf(a[4]));
                    if (server.callEvent(event, "cancelled", "flowed"))
                        event.getToBlock().setType(block.getType());
                }
                case "dispense" -> server.callEvent(new BlockDispenseEvent(block, new ItemStack(Material.valueOf(a[4]))),
                        "kept", "dispensed");
                case "player" -> player = new Player(block, BlockFace.valueOf(a[4]), line.endsWith(" op"));
                case "get" -> System.out.println(block.getType());
                default -> {
                    CommandSender sender = line.startsWith("/") ? player : System.out::println;
                    String label = a[0].replace("/", "");
                    if (!((Map<?, ?>) yml.get("commands")).containsKey(label))
                        sender.sendMessage("Unknown command");
                    else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(a, 1, a.length)))
                        sender.sendMessage("/" + label);
                }
            }
        }
        plugin.onDisable();
    }
}
