// Stands in for Minecraft's ScreenHandler.
package net.minecraft;

import java.util.*;

public abstract class class_1703 {
    public final List<class_1735> slots = new ArrayList<>();
    public class_1799 cursor = class_1799.field_8037;

    /**
     * Ignores button and action type; only picks up.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1735 slot = slots.get(slotIndex);
        if (cursor.isEmpty() && !slot.get().isEmpty() && slot.method_7674(player)) {
            cursor = slot.get();
            slot.take(player);
        }
    }

    public void method_7623() {}
}
