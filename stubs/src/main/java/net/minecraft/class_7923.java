// Stands in for Minecraft's Registries: the item registry, with the host's built-in items.
package net.minecraft;

import java.util.*;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();
    public final Map<String, class_1792> items = new HashMap<>(Map.of("wooden_sword", new class_1829(), "stone_pickaxe", new class_1831(),
            "iron_chestplate", new class_1738(), "bow", new class_1753(), "shield", new class_1819()));

    private class_7923() {
        for (String path : "oak_log oak_planks stick cobblestone coal iron_ingot string wheat bread crafting_table furnace torch chest".split(" ")) {
            items.put(path, new class_1792());
        }
    }

    /**
     * An unregistered item gives null here, unlike Minecraft's item registry, which gives its
     * default id.
     */
    public class_2960 method_10221(class_1792 item) {
        return items.entrySet().stream().filter(e -> e.getValue() == item).map(e -> class_2960.method_60655("minecraft", e.getKey())).findFirst().orElse(null);
    }
}
