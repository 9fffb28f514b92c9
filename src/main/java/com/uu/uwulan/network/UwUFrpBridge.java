/*
 * Relays tunnel requests from a running server to TunnelCoordinator and turns its asynchronous
 * replies into player messages. Start and stop both identify the tunnel by the absolute,
 * normalized world path. Their callbacks go through onStarted, onFailure and send, and send queues
 * delivery on the server's executor. Node loading maps BridgeNode values to NodeOption, and voice
 * failures are only logged.
 */
package com.uu.uwulan.network;

import com.uu.uwulan.UwULanUnit;
import com.uu.uwulan.bridge.BridgeException;
import com.uu.uwulan.bridge.BridgeNode;
import com.uu.uwulan.bridge.BridgeResult;
import com.uu.uwulan.core.TunnelCoordinator;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public final class UwUFrpBridge {
    private UwUFrpBridge() {
    }

    public static void start(MinecraftServer server, int port, int nodeId) {
        // Returns without any message when the server is null, method_3816 is true, or the port is
        // outside 1..65535, such as 0 or 70000.
        if (server == null || server.method_3816() || port <= 0 || port > 65535) {
            return;
        }
        // Queued before the coordinator is called, so it lands ahead of any result message.
        send(server, class_2561.method_43471("uwulan.uwufrp.starting"));
        TunnelCoordinator.startMinecraft(
                port,
                worldPath(server),
                nodeId,
                result -> onStarted(server, result),
                (code, message, throwable) -> onFailure(server, code, message, throwable)
        );
    }

    public static void stop(MinecraftServer server) {
        if (server == null || server.method_3816()) {
            return;
        }
        // A successful stop is reported to the player, while a failure is only logged.
        TunnelCoordinator.stopMinecraft(
                worldPath(server),
                result -> send(server, class_2561.method_43471("uwulan.uwufrp.stopped")),
                (code, message, throwable) -> UwULanUnit.LOGGER.warn("Unable to stop UwUFrp tunnel: {}", code, throwable)
        );
    }

    public static void loadNodes(Consumer<List<NodeOption>> onSuccess, Consumer<String> onError) {
        TunnelCoordinator.loadNodes(
                nodes -> {
                    List<NodeOption> options = new ArrayList<>();
                    for (BridgeNode node : nodes) {
                        options.add(new NodeOption(node.getId(), node.getName(), node.getRegion()));
                    }
                    onSuccess.accept(options);
                },
                (code, message, throwable) -> {
                    UwULanUnit.LOGGER.warn("Unable to load UwUFrp nodes: {}", code, throwable);
                    // Falls back to the code when the message is null or blank, so message "  "
                    // with code "x" yields "x".
                    onError.accept(message == null || message.trim().isEmpty() ? code : message);
                }
        );
    }

    public static void startVoice(Path gameDirectory) {
        try {
            // Preparation throws instead of calling back, and the failure is logged without being
            // rethrown.
            TunnelCoordinator.prepareVoice(gameDirectory.toFile());
        } catch (BridgeException exception) {
            UwULanUnit.LOGGER.warn("Unable to prepare UwUFrp voice tunnel: {}", exception.getCode(), exception);
        }
    }

    public static void stopVoice() {
        TunnelCoordinator.stopVoiceAndWait(
                result -> {
                },
                (code, message, throwable) -> {
                    // A bridge_not_running reply is dropped without a log entry, while other codes
                    // are logged.
                    if (!"bridge_not_running".equals(code)) {
                        UwULanUnit.LOGGER.warn("Unable to remove UwUFrp voice tunnel: {}", code, throwable);
                    }
                }
        );
    }

    private static void onStarted(MinecraftServer server, BridgeResult result) {
        // An empty address gets its own notice and no copy text.
        if (result.getAddress().isEmpty()) {
            send(server, class_2561.method_43471("uwulan.uwufrp.started.no_address"));
            return;
        }
        // Appends the click_to_copy text and uses method_27694 to attach a class_2558 that holds
        // the raw address.
        class_2561 address = class_2561.method_43470(result.getAddress())
                .method_10852(class_2561.method_43471("uwulan.uwufrp.click_to_copy"))
                .method_27694(style -> style.method_10958(
                        new class_2558(class_2558.class_2559.field_21462, result.getAddress())
                ));
        // The reused flag picks which of the two keys wraps the address.
        send(server, class_2561.method_43469(
                result.isReused() ? "uwulan.uwufrp.started.reused" : "uwulan.uwufrp.started.created", address
        ));
    }

    /**
     * Two codes get their own keys without logging. Any other code is logged and shown with the
     * message, or with the code when the message is null; a blank message is shown as it is,
     * unlike in loadNodes.
     */
    private static void onFailure(MinecraftServer server, String code, String message, Throwable throwable) {
        if ("bridge_not_running".equals(code)) {
            send(server, class_2561.method_43471("uwulan.uwufrp.not_running"));
            return;
        }
        if ("not_logged_in".equals(code)) {
            send(server, class_2561.method_43471("uwulan.uwufrp.not_logged_in"));
            return;
        }
        UwULanUnit.LOGGER.warn("Unable to create UwUFrp tunnel: {}", code, throwable);
        send(server, class_2561.method_43469("uwulan.uwufrp.failed", message == null ? code : message));
    }

    private static void send(MinecraftServer server, class_2561 message) {
        // Callbacks may run on any thread, so delivery is queued here. If method_43824 is null or
        // no player matches its id, the message is dropped.
        server.execute(() -> {
            if (server.method_43824() == null) {
                return;
            }
            class_3222 player = server.method_3760().method_14602(server.method_43824().getId());
            if (player != null) {
                player.method_43496(message);
            }
        });
    }

    private static String worldPath(MinecraftServer server) {
        // Normalizing keeps the string identical between start and stop for the same world.
        return server.method_27050(class_5218.field_24188).toAbsolutePath().normalize().toString();
    }

    public static final class NodeOption {
        private final int id;
        private final String name;
        private final String region;

        public NodeOption(int id, String name, String region) {
            this.id = id;
            this.name = name;
            this.region = region;
        }

        public int getId() {
            return id;
        }

        public String getDisplayName() {
            // The region is appended only when it is not blank, so "A" with "EU" gives "A (EU)",
            // while a null region gives "A".
            return region == null || region.trim().isEmpty() ? name : name + " (" + region + ")";
        }
    }
}
