// Stand-in for Minecraft's integrated server; main is the start.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.uu.uwulan.network.UwUFrpBridge;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.*;

public record MinecraftServer(boolean method_3816, Path world, GameProfile method_43824) {
    /**
     * Runs the task at once; Minecraft queues it when called off the server thread.
     */
    public void execute(Runnable task) { task.run(); }

    public class_3324 method_3760() { return new class_3324(); }

    public Path method_27050(class_5218 savePath) { return world; }

    public static void main(String[] args) throws Exception {
        var server = new MinecraftServer(false, Path.of(args[0]), new GameProfile(UUID.randomUUID()));
        UwUFrpBridge.loadNodes(nodes -> nodes.forEach(node -> System.out.println(node.getId() + " "
                + node.getDisplayName())), System.out::println);
        UwUFrpBridge.startVoice(Path.of(""));
        UwUFrpBridge.start(server, Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.in.read();
        UwUFrpBridge.stop(server);
        UwUFrpBridge.stopVoice();
    }
}
