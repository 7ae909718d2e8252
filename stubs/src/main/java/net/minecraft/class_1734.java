// Stands in for Minecraft's CraftingResultSlot.
package net.minecraft;

public class class_1734 extends class_1735 {
    private final class_8566 field_7870;

    public class_1734(class_8566 input, class_1263 inventory) {
        super(inventory, 0, 124, 35);
        field_7870 = input;
    }

    @Override
    public void take(class_1657 player) {
        super.take(player);
        // Clears the whole grid, ignoring remainders.
        field_7870.fill(java.util.List.of());
    }
}
