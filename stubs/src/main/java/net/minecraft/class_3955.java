// Stands in for Minecraft's CraftingRecipe, here always shapeless.
package net.minecraft;

import java.util.*;

/**
 * Each ingredient is one exact item, not a set of accepted items as in Minecraft.
 */
public class class_3955 implements class_1860<class_9694> {
    public final List<class_1792> ingredients = new ArrayList<>();
    private final class_1792 result;

    public class_3955(String result, List<String> ingredients) {
        this.result = class_7923.field_41178.items.get(result);
        ingredients.forEach(name -> this.ingredients.add(class_7923.field_41178.items.get(name)));
    }

    public boolean matches(class_9694 input, class_1937 world) {
        List<class_1792> left = new ArrayList<>(ingredients);
        for (class_1799 stack : input.stacks()) {
            if (!stack.isEmpty() && !left.remove(stack.method_7909())) return false;
        }
        return left.isEmpty();
    }

    public class_1799 method_8110(class_5455 registries) { return new class_1799(result); }
    public class_3956<?> type() { return class_3956.field_17545; }
}
