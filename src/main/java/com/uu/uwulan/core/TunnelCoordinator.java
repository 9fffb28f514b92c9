/*
 * Sends JSON POSTs to a local bridge HTTP service for tunnel, node and voice actions, and parses
 * the replies with Gson. Most public methods go through submit, which runs call on one shared
 * daemon thread and passes the result or error to the caller's callbacks there, one request at a
 * time. prepareVoice calls call directly and blocks its caller.
 */
package com.uu.uwulan.core;

import com.google.gson.Gson;
import com.uu.uwulan.bridge.*;
import com.uu.uwulan.core.AsyncCallbacks.*;

import java.io.*;
import java.net.URI;
import java.net.http.*;
import java.util.*;
import java.util.concurrent.*;

public final class TunnelCoordinator {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    /**
     * Daemon thread, so a queued request does not keep the JVM running.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });

    private TunnelCoordinator() {
    }

    public static void startMinecraft(int port, String worldPath, int nodeId, Success<BridgeResult> ok, Failure fail) {
        submit("tunnel/start", Map.of("port", port, "world", worldPath, "node", nodeId), BridgeResult.class, ok, fail);
    }

    public static void stopMinecraft(String worldPath, Success<BridgeResult> ok, Failure fail) {
        submit("tunnel/stop", Map.of("world", worldPath), BridgeResult.class, ok, fail);
    }

    public static void loadNodes(Success<List<BridgeNode>> ok, Failure fail) {
        submit("nodes", Map.of(), BridgeNode[].class, nodes -> ok.accept(List.of(nodes)), fail);
    }

    public static void prepareVoice(File gameDirectory) throws BridgeException {
        call("voice/start", Map.of("game", gameDirectory.getAbsolutePath()), BridgeResult.class);
    }

    public static void stopVoiceAndWait(Success<BridgeResult> ok, Failure fail) {
        // join waits until a callback has run; failures go to fail rather than being thrown.
        submit("voice/stop", Map.of(), BridgeResult.class, ok, fail).join();
    }

    private static <T> CompletableFuture<Void> submit(String action, Object body, Class<T> type,
            Success<T> ok, Failure fail) {
        return CompletableFuture.runAsync(() -> {
            try {
                ok.accept(call(action, body, type));
            } catch (BridgeException exception) {
                fail.accept(exception.getCode(), exception.getMessage(), exception);
            }
        }, EXECUTOR);
    }

    private static <T> T call(String action, Object body, Class<T> type) throws BridgeException {
        try {
            // The base URL comes from the uwulan.bridge property, else localhost port 24480; the
            // action is appended, so a base needs its trailing slash.
            HttpResponse<String> response = CLIENT.send(HttpRequest.newBuilder(URI.create(System.getProperty(
                    "uwulan.bridge", "http://127.0.0.1:24480/") + action)).POST(HttpRequest.BodyPublishers.ofString(
                    new Gson().toJson(body))).build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) {
                // An error reply must be a JSON object holding a string code and a string message.
                Map<?, ?> error = new Gson().fromJson(response.body(), Map.class);
                throw new BridgeException((String) error.get("code"), (String) error.get("message"));
            }
            return new Gson().fromJson(response.body(), type);
        } catch (IOException | InterruptedException exception) {
            // Connection failures and interruption both map to bridge_not_running.
            throw new BridgeException("bridge_not_running", exception.getMessage());
        } catch (RuntimeException exception) {
            // Unparsable JSON or a code that is not a string ends up here as bad_answer, and the
            // message is lost.
            throw new BridgeException("bad_answer", null);
        }
    }
}
