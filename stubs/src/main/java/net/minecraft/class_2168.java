// Stands in for Minecraft's ServerCommandSource (the server's own when the player is null).
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, class_3222 method_44023, int level) {
    public boolean method_9259(int required) { return level >= required; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[" + (method_44023 == null ? "Server" : method_44023.name) + "] " + feedback.get());
    }
}
