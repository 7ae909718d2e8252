// Stands in for Minecraft's integrated server.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.nio.file.*;
import java.util.ArrayList;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

/**
 * Unlike Minecraft's server, there is no networking or world. Joining builds the player in
 * process. It then reads the player's compound back by Java serialization from run/playerdata, or
 * else hands the player every recipe. A tick only fires the end-of-tick handlers.
 */
public class MinecraftServer {
    public static final Path PLAYER_DATA = Path.of("run", "playerdata");
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_1863 recipes = new class_1863();
    private final class_1937 world = new class_1937(false, recipes);
    private final class_3324 players = new class_3324(new ArrayList<>());
    private final class_5455 registries = new class_5455();

    public MinecraftServer() {
        CommandRegistrationCallback.EVENT.handlers.forEach(handler -> handler.register(dispatcher, registries, "INTEGRATED"));
    }

    public class_3324 method_3760() { return players; }
    public class_1863 method_3772() { return recipes; }
    public class_5455 method_30611() { return registries; }

    public class_3222 join(String name, class_310 client) throws IOException, ClassNotFoundException {
        class_3222 player = new class_3222(name, world);
        new class_3244(player, client);
        Path file = PLAYER_DATA.resolve(name + ".dat");
        if (Files.exists(file)) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                player.method_5749((class_2487) in.readObject());
            }
        } else {
            player.method_7254(recipes.method_8126());
        }
        players.method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.handlers.forEach(handler -> handler.onPlayReady(player.networkHandler, null, this));
        return player;
    }

    public void tick() { ServerTickEvents.END_SERVER_TICK.handlers.forEach(handler -> handler.onEndTick(this)); }

    public void save() throws IOException {
        Files.createDirectories(PLAYER_DATA);
        for (class_3222 player : players.method_14571()) {
            class_2487 nbt = new class_2487();
            player.method_5652(nbt);
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(PLAYER_DATA.resolve(player.name + ".dat")))) {
                out.writeObject(nbt);
            }
        }
    }
}
