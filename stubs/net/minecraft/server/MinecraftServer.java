// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public record MinecraftServer(boolean method_3816, Path world, GameProfile method_43824, class_3324 method_3760) {
    public void execute(Runnable task) { task.run(); }

    public Path method_27050(class_5218 savePath) { return world.resolve(savePath.path()); }
}
