package com.uu.uwulan.network;

import static org.junit.Assert.assertEquals;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;
import uwufrp.BridgeStandIn;

public class UwUFrpBridgeTest {
    @Test(timeout = 9000)
    public void opensAndClosesTheWorld() throws Exception {
        var port = BridgeStandIn.start(0, "1:Frankfurt:EU").getAddress().getPort();
        System.setProperty("uwulan.bridge", "http://127.0.0.1:" + port + "/");
        var chat = new LinkedBlockingQueue<class_2561>();
        var server = new MinecraftServer(false, Path.of("w"), new GameProfile(UUID.randomUUID()),
                new class_3324(new class_3222(chat)));
        UwUFrpBridge.start(server, 25565, 1);
        UwUFrpBridge.stop(server);
        assertEquals("[UwUFrp: opening..., UwUFrp: open at Frankfurt:30001 (click to copy), UwUFrp: closed]",
                List.of(chat.take(), chat.take(), chat.take()).toString());
    }
}
