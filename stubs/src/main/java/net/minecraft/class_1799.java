// Stands in for Minecraft's ItemStack (without counts).
package net.minecraft;

public record class_1799(class_1792 method_7909) {
    public static final class_1799 field_8037 = new class_1799(null);

    public boolean isEmpty() { return method_7909 == null; }
    /**
     * Names by registry path, not translated name.
     */
    public class_2561 method_7964() { return class_2561.method_43470(isEmpty() ? "nothing" : class_7923.field_41178.method_10221(method_7909).method_12832()); }
}
