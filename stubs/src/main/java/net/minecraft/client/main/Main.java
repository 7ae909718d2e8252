// Stands in for Minecraft's client start: the mods' entrypoints, the integrated server, console lines.
package net.minecraft.client.main;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.loader.Agent;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike Minecraft's client start, no window or launcher runs. With the fabric-api.datagen
 * property set, it only runs the datagen entrypoints and prints their pack counts. Otherwise it
 * starts a server and ticks the server and client every 50 ms on one thread. It runs each console
 * line on that same thread and saves player data when input ends.
 */
public class Main {
    public static MinecraftServer server;
    public static class_3222 player;
    private static boolean initialized;

    public static void main(String[] args) throws Exception {
        if (System.getProperty("fabric-api.datagen") != null) {
            for (DataGeneratorEntrypoint entrypoint : Agent.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                FabricDataGenerator generator = new FabricDataGenerator();
                entrypoint.onInitializeDataGenerator(generator);
                System.out.println("[datagen] " + entrypoint.getClass().getName() + ": " + generator.packs + " pack(s)");
            }
            return;
        }
        start(args.length == 0 ? new String[] {"Player"} : args);
        ScheduledExecutorService game = Executors.newSingleThreadScheduledExecutor();
        game.scheduleAtFixedRate(Main::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String command = line;
            game.submit(() -> run(command)).get();
        }
        game.shutdown();
        game.awaitTermination(1, TimeUnit.SECONDS);
        server.save();
    }

    // The entrypoints run once; each start is a new server that the named players join, the first with this client.
    public static void start(String... names) throws Exception {
        if (!initialized) {
            initialized = true;
            for (ModInitializer mod : Agent.entrypoints("main", ModInitializer.class)) mod.onInitialize();
            for (ClientModInitializer mod : Agent.entrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
        }
        server = new MinecraftServer();
        player = server.join(names[0], new class_310(names[0]));
        for (int i = 1; i < names.length; i++) server.join(names[i], null);
    }

    public static void tick() {
        server.tick();
        class_310.method_1551().frame();
    }

    public static void run(String line) {
        String[] words = line.trim().split(" +");
        class_1714 screen = player.screen;
        try {
            if (line.startsWith("/")) {
                server.dispatcher.execute(line.substring(1), new class_2168(server, player, 4));
                return;
            } else if (words[0].equals("craft")) {
                List<class_1792> items = new ArrayList<>();
                for (int i = 1; i < words.length; i++) items.add(Objects.requireNonNull(class_7923.field_41178.items.get(words[i]), "Unknown item: " + words[i]));
                screen.grid.fill(items);
            } else if (words[0].equals("book") && words.length == 2) {
                player.networkHandler.method_12061(new class_2840(class_2960.method_60655("minecraft", words[1])));
            } else {
                throw new IllegalArgumentException("Unknown line: " + line);
            }
            System.out.println("[craft] result slot: " + screen.result.get(0).method_7964());
            player.networkHandler.method_12076(new class_2813(0));
            System.out.println("[craft] " + (screen.cursor.isEmpty() ? "nothing taken" : "took " + screen.cursor.method_7964()));
            screen.cursor = class_1799.field_8037;
        } catch (RuntimeException e) {
            System.out.println("[" + player.name + " error] " + e.getMessage());
        }
    }
}
