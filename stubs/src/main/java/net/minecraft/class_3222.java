// Stands in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3244 networkHandler;

    public class_3222(String name, class_1937 world) {
        super(name, world);
    }
}
