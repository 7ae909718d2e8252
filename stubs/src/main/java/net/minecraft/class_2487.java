// Stands in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.*;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new HashMap<>();

    public int type() { return 10; }
    public void method_10566(String key, class_2520 value) { entries.put(key, value); }
    /**
     * Type 99, which Minecraft accepts as any number type, matches nothing here.
     */
    public boolean method_10573(String key, int type) { return entries.containsKey(key) && entries.get(key).type() == type; }

    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).type() == type) ? list : new class_2499();
    }
}
