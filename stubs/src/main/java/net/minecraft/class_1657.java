// Stands in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.*;

public class class_1657 {
    public final String name;
    public final Set<String> recipeBook = new HashSet<>();
    public final class_1714 screen = new class_1714(this);
    private final class_1937 world;

    public class_1657(String name, class_1937 world) {
        this.name = name;
        this.world = world;
    }

    public class_1937 method_37908() { return world; }
    public void method_7254(Collection<class_8786<?>> recipes) { recipes.forEach(recipe -> recipeBook.add(recipe.comp_1932().toString())); }
    public void method_7333(Collection<class_8786<?>> recipes) { recipes.forEach(recipe -> recipeBook.remove(recipe.comp_1932().toString())); }
    /**
     * Prints to the console and ignores overlay, where Minecraft shows an overlay message above
     * the hotbar instead of in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[" + name + " chat] " + message); }

    public void method_5652(class_2487 nbt) {
        class_2499 unlocked = new class_2499();
        recipeBook.forEach(id -> unlocked.add(class_2519.method_23256(id)));
        nbt.method_10566("Recipes", unlocked);
    }

    public void method_5749(class_2487 nbt) {
        recipeBook.clear();
        class_2499 unlocked = nbt.method_10554("Recipes", 8);
        for (int i = 0; i < unlocked.size(); i++) recipeBook.add(unlocked.method_10608(i));
    }
}
