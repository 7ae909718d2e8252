// Stands in for Minecraft's RecipeInputInventory.
package net.minecraft;

import java.util.*;

public class class_8566 {
    private final List<class_1799> stacks = new ArrayList<>();
    private final class_1714 screen;

    public class_8566(class_1714 screen) { this.screen = screen; }

    public void fill(List<class_1792> items) {
        stacks.clear();
        items.forEach(item -> stacks.add(new class_1799(item)));
        screen.update();
    }

    /**
     * There is no grid size and no trimming of empty rows here, unlike Minecraft.
     */
    public class_9694 method_59961() { return new class_9694(List.copyOf(stacks)); }
}
