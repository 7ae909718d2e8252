// Stands in for Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
    /**
     * Ten constants, fewer than Minecraft's Formatting.
     */
    field_1061(91), field_1067(1), field_1060(92), field_1054(93), field_1065(33),
    field_1079(31), field_1075(96), field_1076(95), field_1080(37), field_1073(4);

    public final int code;

    class_124(int code) {
        this.code = code;
    }
}
