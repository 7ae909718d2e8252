// Stands in for Minecraft's ItemStack: one item (counts are not kept), or none.
package net.minecraft;

public record class_1799(class_1792 method_7909) {
    public static final class_1799 field_8037 = new class_1799(null);

    public boolean isEmpty() { return method_7909 == null; }

    public class_2561 method_7964() {
        if (isEmpty()) return class_2561.method_43470("nothing");
        StringBuilder name = new StringBuilder();
        for (String word : class_7923.field_41178.method_10221(method_7909).method_12832().split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }
}
