/*
 * Runs the stub MinecraftServer.main against a Python bridge stub, then against no bridge and a
 * non-JSON server, checking the printed chat lines.
 */
package com.uu.uwulan.network;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import net.minecraft.server.MinecraftServer;

public class UwUFrpBridgeTest {
    public void testOpensAndClosesTheWorld() throws Exception {
        var bridge = new ProcessBuilder("python3", "stubs/uwufrp_bridge.py", "0", "1:Frankfurt:EU", "2:Backup:").start();
        // The first integer the bridge prints is used as its port.
        var port = new Scanner(bridge.getInputStream()).nextInt();
        System.setProperty("uwulan.bridge", "http://127.0.0.1:" + port + "/");
        assert run("1").equals("[1 Frankfurt (EU), 2 Backup, UwUFrp: closed, UwUFrp: open at Frankfurt:30002 (click to copy), "
                + "UwUFrp: opening...]");
        // Run 1 closed both tunnels: new ports.
        assert run("2").contains("open at Backup:30004");
        bridge.destroyForcibly().waitFor();
        assert run("1").contains("bridge app is not running");
        // A server with no handlers answers 404 with a non-JSON body, which call reports as
        // bad_answer.
        HttpServer.create(new InetSocketAddress(port), 0).start();
        assert run("1").contains("failed: bad_answer");
    }

    private static String run(String node) throws Exception {
        var out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        System.setIn(new ByteArrayInputStream("\n".getBytes()));
        MinecraftServer.main(new String[] {"w", "25565", node});
        // Lines are sorted so that thread timing between the callbacks and main does not change
        // the compared string.
        return Arrays.stream(out.toString().split("\n")).sorted().toList().toString();
    }
}
