// Stand-in for the UwUFrp bridge app on 127.0.0.1: always logged in, opens no real tunnel.
package uwufrp;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.*;

public final class BridgeStandIn {
    private record Call(String world, String node) {}

    public static HttpServer start(int port, String... nodes) throws Exception {
        var known = new LinkedHashMap<String, Map<String, String>>();
        for (String node : nodes) {
            String[] parts = node.split(":", 3);
            known.put(parts[0], Map.of("id", parts[0], "name", parts[1], "region", parts[2]));
        }
        var tunnels = new HashMap<String, String>();
        int[] ports = {30000};
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            var call = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody()), Call.class);
            var world = call.world == null ? "voice" : call.world;
            var node = call.node == null ? known.values().iterator().next() : known.get(call.node);
            var action = exchange.getRequestURI().getPath();
            Object answer = known.values();
            if (action.endsWith("stop")) {
                tunnels.remove(world);
                answer = Map.of();
            } else if (node == null) {
                answer = Map.of("code", "unknown_node", "message", "no node " + call.node);
            } else if (action.endsWith("start")) {
                answer = Map.of("reused", tunnels.containsKey(world), "address",
                        tunnels.computeIfAbsent(world, key -> node.get("name") + ":" + ++ports[0]));
            }
            var bytes = new Gson().toJson(answer).getBytes();
            exchange.sendResponseHeaders(node == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
