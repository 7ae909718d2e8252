// Stands in for Minecraft's DrawContext.
package net.minecraft;

import java.util.*;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Position and text are recorded as a string, and the color is ignored.
     */
    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) { drawn.add("(" + x + "," + y + ") " + text); }
}
