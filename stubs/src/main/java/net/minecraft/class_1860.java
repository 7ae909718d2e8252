// Stands in for Minecraft's Recipe.
package net.minecraft;

public interface class_1860<I extends class_9695> {
    boolean matches(I input, class_1937 world);

    class_1799 method_8110(class_5455 registries);

    class_3956<?> type();
}
