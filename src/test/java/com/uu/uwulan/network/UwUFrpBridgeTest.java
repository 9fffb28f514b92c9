package com.uu.uwulan.network;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;

public class UwUFrpBridgeTest {
    @Test(timeout = 9000)
    public void opensAndClosesTheWorld() throws Exception {
        var bridge = new ProcessBuilder("python3", "stubs/uwufrp_bridge.py", "0", "1:Frankfurt:EU", "2:Backup:").start();
        System.setProperty("uwulan.bridge", "http://127.0.0.1:" + new Scanner(bridge.getInputStream()).next() + "/");
        assertEquals("[1 Frankfurt (EU), 2 Backup, UwUFrp: closed, UwUFrp: open at Frankfurt:30002 (click to copy), "
                + "UwUFrp: opening...]", run("1"));
        // Run 1 closed both tunnels, so voice and the world get new ports.
        assertTrue(run("2").contains("open at Backup:30004"));
        bridge.destroyForcibly().waitFor();
        assertTrue(run("1").contains("bridge app is not running"));
    }

    private static String run(String node) throws Exception {
        var out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        System.setIn(new ByteArrayInputStream("\n".getBytes()));
        MinecraftServer.main(new String[] {"w", "25565", node});
        var lines = out.toString().split("\n");
        Arrays.sort(lines);
        return Arrays.toString(lines);
    }
}
