/*
 * Runs a Bukkit plugin with two features that share one config.yml. When flowing lava meets still
 * water, the resulting block is drawn at random using weights stored as material-name keys in the
 * config. Dispensers registered by players break the block in front of them when they dispense a
 * diamond pickaxe. A command toggles each dispenser's registration, stored as numbered sections of
 * coordinates and a world name in the same config, which every lookup and draw scans through
 * getConfig().
 */
package me.dravetor.skyblockutils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.material.Dispenser;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    public final Logger log = Logger.getLogger("Minecraft");

    Map<String, Object> configMap = new HashMap<String, Object>();

    public void onEnable() {
        getLogger().info("ENABLED!");
        // Registers this object's @EventHandler methods; without it neither the generator nor the
        // block breaker ever fires.
        Bukkit.getPluginManager().registerEvents(this, this);
        // The existence check only decides whether to log and copy the bundled default config.yml;
        // an existing file is kept as is.
        if (!new File(getDataFolder(), "config.yml").exists()) {
            getLogger().info("OreGen Config not found, writing default to file.");
            saveDefaultConfig();
        }
        // A snapshot of the top-level values at enable time; the other methods read getConfig()
        // directly, so later changes don't show up here.
        configMap = getConfig().getValues(false);
    }

    public void onDisable() {
        getLogger().info("DISABLED!");
    }

    @EventHandler
    public void cobbleGeneration(BlockFromToEvent event) {
        // Cancelled by default so the placed block replaces the flow. The flow is let through
        // unless lava enters air before still water in the flow direction and a block is drawn.
        event.setCancelled(true);
        Material block;
        // Requires lava flowing into an empty block whose next block in the same direction is
        // still water; chooseBlock runs last, only once the other checks pass, and a null draw
        // lets the flow proceed.
        if (event.getBlock().getType() == Material.LAVA && event.getToBlock().getType() == Material.AIR
                && event.getToBlock().getRelative(event.getFace()).getType() == Material.STATIONARY_WATER
                && (block = chooseBlock()) != null) {
            event.getToBlock().setType(block);
        } else
            event.setCancelled(false);
    }

    public Material chooseBlock() {
        double totalDraws = 0;
        Material blockMaterial = null;
        Integer maxDecimalPlaces = 0;
        Random rand = new Random();
        Integer currentDraw = 0;
        Double valueDouble = 0.0;
        // String.valueOf(double) always prints a decimal point, so a whole weight like 2.0 counts
        // as one place and the scale is never below 10.
        for (String key : getConfig().getKeys(false)) { // finds the decimal places needed to keep the weights integral
            String valueString = String.valueOf(getConfig().getDouble(key));
            if (valueString.length() - valueString.indexOf('.') - 1 > maxDecimalPlaces) { // calculates the largest
                                                                                          // decimal place, helps
                                                                                          // calculate total weight
                maxDecimalPlaces = valueString.length() - valueString.indexOf('.') - 1;
            }
        }
        for (String key : getConfig().getKeys(false)) { // calculates the total weight, scaled to keep it integral
            try {
                valueDouble = getConfig().getDouble(key);
            } catch (Exception e) {
                getLogger().info("Invalid number in config.yml, '" + getConfig().get(key).toString()
                        + "', please review it.");
            }
            // Example: weights 0.5 and 1.25 give two places, so the scale is 100 and the total is
            // 50 + 125 = 175.
            totalDraws += valueDouble * Math.pow(10, maxDecimalPlaces);
        }
        // nextInt needs a positive bound, so the scaled total must be at least 1; with a total of
        // 175 the draw is 1 to 175.
        Integer drawNumber = rand.nextInt((int) totalDraws) + 1; // chooses the random number that selects the block
                                                                 // material
        for (String key : getConfig().getKeys(false)) {
            try {
                valueDouble = getConfig().getDouble(key);
            } catch (Exception e) {
                getLogger().info("Invalid number in config.yml, '" + getConfig().get(key).toString()
                        + "', please review it.");
            }
            // Each key owns the band just above the running total currentDraw; with 50 and 125,
            // draws 1–50 pick the first key and 51–175 the second.
            if (drawNumber <= valueDouble * Math.pow(10, maxDecimalPlaces) + currentDraw) {
                // Only the first band that holds the draw sets the result; the loop still visits
                // the remaining keys.
                if (blockMaterial == null) {
                    try {
                    blockMaterial = Material.valueOf(key);
                    }catch(Exception e) {
                        getLogger().info("Invalid material name '" + key + "'. Please review config.yml!");
                    }
                }
            } else {
                // The running total only advances past keys whose band was missed.
                currentDraw += (int) (valueDouble * Math.pow(10, maxDecimalPlaces));
            }
        }
        return blockMaterial;
    }

    @EventHandler
    public void onDispense(BlockDispenseEvent e) {
        if (e.getBlock().getType() == Material.DISPENSER && contains(e.getBlock())
                && e.getItem().getType() == Material.DIAMOND_PICKAXE) {
            // Reads the facing from the legacy material data so the target is the block directly
            // in front of the dispenser.
            Dispenser d = (Dispenser) e.getBlock().getState().getData();
            if (e.getBlock().getRelative(d.getFacing()).getType() != Material.BEDROCK) {
                e.getBlock().getRelative(d.getFacing()).breakNaturally();

                // Cancelling keeps the pickaxe in the dispenser instead of ejecting it; a bedrock
                // target leaves the dispense untouched.
                e.setCancelled(true);
            }
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            // Returning false for non-players lets Bukkit show the command's usage message.
            return false;
        }
        Player player = (Player) sender;
        if ((cmd.getName().equalsIgnoreCase("blockbreaker") || cmd.getName().equalsIgnoreCase("bb"))
                && (player.hasPermission("sbu.bb.bb"))) {
            // Looks at the block up to 7 blocks along the player's line of sight.
            Block b = player.getTargetBlock(null, 7);
            if (b.getType() == Material.DISPENSER) {
                if (contains(b)) {
                    remove(b.getLocation());
                    player.sendMessage("§bYou removed the block breaker");
                } else {
                    add(b.getLocation());
                    player.sendMessage("§bYou added a new block breaker");

                }
            } else {
                player.sendMessage("§6Block is not a dispenser!");

            }

        }
        // Also returned when the name or permission doesn't match, so those cases get no usage
        // message.
        return true;
    }

    public void add(Location loc) {
        int i = 0;
        // Picks the lowest unused numeric key: with keys 0 and 2 present, the new entry becomes 1.
        while (getConfig().contains(i + "")) {
            i++;
        }
        getConfig().set(i + ".x", loc.getBlockX());
        getConfig().set(i + ".y", loc.getBlockY());
        getConfig().set(i + ".z", loc.getBlockZ());
        getConfig().set(i + ".w", loc.getWorld().getName());
        saveConfig();

    }

    public boolean contains(Block b) {
        return contains(b.getLocation());
    }

    public boolean contains(Location loc) {
        for (String s : getConfig().getKeys(false)) {
            // Compares block coordinates and world name of every top-level key, so each call costs
            // one pass over the config.
            if ((loc.getBlockX() == getConfig().getInt(s + ".x")) && (loc.getBlockY() == getConfig().getInt(s + ".y"))
                    && (loc.getBlockZ() == getConfig().getInt(s + ".z"))
                    && (loc.getWorld().getName().equals(getConfig().getString(s + ".w")))) {

                return true;
            }
        }
        return false;
    }

    public void remove(Location loc) {
        if (contains(loc)) {
            for (String s : getConfig().getKeys(false)) {
                if ((loc.getBlockX() == getConfig().getInt(s + ".x"))
                        && (loc.getBlockY() == getConfig().getInt(s + ".y"))
                        && (loc.getBlockZ() == getConfig().getInt(s + ".z"))
                        && (loc.getWorld().getName().equals(getConfig().getString(s + ".w")))) {
                    // Setting a key to null deletes the whole section; the file is saved after
                    // each matching key is removed.
                    getConfig().set(s, null);
                    saveConfig();
                }
            }
        }
    }

}
