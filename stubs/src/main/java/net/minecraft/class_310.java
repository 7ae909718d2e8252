// Stands in for Minecraft's client.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Here a frame runs queued tasks and prints the HUD handlers' drawn text when it changes, instead
 * of rendering.
 */
public class class_310 {
    private static class_310 instance;
    public class_1657 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private List<String> hud = List.of();

    public class_310(String playerName) {
        instance = this;
        field_1724 = new class_1657(playerName, new class_1937(true, new class_1863()));
    }

    public static class_310 method_1551() { return instance; }
    public void execute(Runnable task) { tasks.add(task); }

    public void frame() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        class_332 context = new class_332();
        HudRenderCallback.EVENT.handlers.forEach(handler -> handler.onHudRender(context, null));
        if (!context.drawn.equals(hud)) System.out.println("[HUD] " + ((hud = context.drawn).isEmpty() ? "(nothing)" : String.join(" ", hud)));
    }
}
