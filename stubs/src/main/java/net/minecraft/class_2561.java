// Stands in for Minecraft's Text, printed with ANSI styles.
package net.minecraft;

import java.util.*;
import net.fabricmc.loader.Agent;

/**
 * Unlike Minecraft, toString prints the text as ANSI-styled console output, not a debug form.
 * Translations come only from the mods' en_us files. Patterns go through String.format, not
 * Minecraft's own parsing of %s, %n$s and %%.
 */
public class class_2561 {
    private static final Map<String, String> LANG = new HashMap<>();
    private final String key;
    private final Object[] args;
    private final List<class_124> styles = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    static {
        for (var mod : Agent.MODS) {
            for (var lang : Agent.read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                lang.entrySet().forEach(e -> LANG.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    private class_2561(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }
    public static class_2561 method_43471(String key) { return new class_2561(key); }
    public static class_2561 method_43470(String text) { return new class_2561(null, text); }

    public class_2561 method_27695(class_124... styles) { this.styles.addAll(List.of(styles)); return this; }

    public class_2561 method_27692(class_124 style) { return method_27695(style); }

    public class_2561 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }

    public class_2561 method_27661() {
        class_2561 copy = new class_2561(key, args);
        copy.styles.addAll(styles);
        copy.siblings.addAll(siblings);
        return copy;
    }

    // A console line: styles as ANSI codes, the outer style restored at the end.
    private String render(String outer) {
        StringBuilder line = new StringBuilder();
        styles.forEach(style -> line.append("\u001b[").append(style.code).append('m'));
        String style = outer + line;
        Object[] values = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.render(style) : a).toArray();
        line.append(key == null ? values[0] : String.format(LANG.getOrDefault(key, key), values));
        siblings.forEach(sibling -> line.append(sibling.render(style)));
        return line.append("\u001b[0m").append(outer).toString();
    }

    @Override
    public String toString() { return render(""); }
}
