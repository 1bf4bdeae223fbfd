/*
 * Runs the plugin end to end: each run feeds console lines to the stub server, which loads the
 * plugin from the classes folder, and returns its printed lines. Every run builds a fresh world,
 * so only the config file carries state between runs.
 */
package me.dravetor.skyblockutils;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.junit.*;

public class MainTest {
    static final Path CONFIG = Path.of("plugins/SkyblockUtils/config.yml");
    static final String OP = "player 0 64 -3 SOUTH op", DISPENSER = "set 0 64 0 DISPENSER SOUTH";

    static List<String> run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(out));
        // Main loads plugin.yml and the plugin's classes from this folder.
        Server.main(new String[] {"classes"});
        return List.of(out.toString().split("\n"));
    }

    @Before
    public void removeConfig() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    @Test
    public void enableWritesMissingDefaultConfig() throws Exception {
        run();
        assertEquals(Files.readString(Path.of("classes/config.yml")), Files.readString(CONFIG));
        Files.writeString(CONFIG, "STONE: 1\n");
        run();
        assertEquals("STONE: 1\n", Files.readString(CONFIG));
    }

    @Test
    public void flowBeforeStillWaterDrawsByWeight() throws Exception {
        run();
        Files.writeString(CONFIG, "STONE: 0.5\nCOBBLESTONE: 2.25\nX: 0.25");
        List<String> out = run("set 0 64 0 LAVA", "set 2 64 0 STATIONARY_WATER", "flow 0 64 0 WEST",
                "set 4 64 0 STATIONARY_WATER", "flow 4 64 0 WEST",
                "flow 0 64 0 EAST\nget 1 64 0\nset 1 64 0 AIR\n".repeat(1100));
        int stone = Collections.frequency(out, "STONE");
        assertEquals(List.of("flowed", "flowed"), out.subList(0, 2));
        assertEquals(1100 - stone - Collections.frequency(out, "LAVA"), Collections.frequency(out, "COBBLESTONE"));
        // Stone has weight 0.5 of 3.0 in all, which gives about 183 of 1100 draws (200 if X is
        // skipped); the window leaves room for chance.
        assertTrue(stone > 100 && stone < 300);
    }

    @Test
    public void bbTogglesDispenserInSight() throws Exception {
        // The op at z -3 facing south targets z 0 past two air blocks; the non-op's /bb should
        // fail onCommand, which the server echoes as /bb.
        assertTrue(String.join("|", run(DISPENSER, OP, "/bb", "/blockbreaker", "player 0 64 -3 SOUTH", "/bb",
                "bb", "set 0 64 0 STONE", OP, "/bb", DISPENSER, "/bb")).matches(
                ".*added a new block breaker\\|.*removed the block breaker\\|/bb\\|.*not a dispenser!\\|.*added a new block breaker"));
        assertTrue(Files.readString(CONFIG).contains("'0': {x: 0, y: 64, z: 0, w: world}"));
    }

    @Test
    public void registeredDispenserBreaksWithPickaxe() throws Exception {
        run(DISPENSER, OP, "/bb");
        // The registration saved by the first run carries over; the pickaxe breaks the stone at z
        // 1 and the dispense is cancelled, but bedrock is left alone.
        assertEquals(List.of("dispensed", "kept", "AIR", "dispensed"), run(DISPENSER,
                "set 0 64 1 STONE", "dispense 0 64 0 STONE", "dispense 0 64 0 DIAMOND_PICKAXE", "get 0 64 1",
                "set 0 64 1 BEDROCK", "dispense 0 64 0 DIAMOND_PICKAXE"));
    }
}
