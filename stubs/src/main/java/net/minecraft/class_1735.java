// Stands in for Minecraft's Slot.
package net.minecraft;

public class class_1735 {
    private final class_1263 inventory;
    private final int index;

    /**
     * x and y are dropped, not stored.
     */
    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
    }

    public class_1799 get() { return inventory.get(index); }
    public boolean method_7674(class_1657 player) { return true; }
    public void take(class_1657 player) { inventory.method_5447(index, class_1799.field_8037); }
}
