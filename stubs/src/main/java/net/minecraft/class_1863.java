// Stands in for Minecraft's RecipeManager, with the host's built-in shapeless recipes.
package net.minecraft;

import java.util.*;

public class class_1863 {
    private static final String RECIPES = "oak_planks=oak_log;stick=oak_planks oak_planks;crafting_table=oak_planks oak_planks oak_planks oak_planks;"
            + "chest=oak_planks oak_planks oak_planks oak_log;furnace=cobblestone cobblestone cobblestone cobblestone;torch=coal stick;bread=wheat wheat wheat;"
            + "wooden_sword=oak_planks oak_planks stick;stone_pickaxe=cobblestone cobblestone cobblestone stick stick;"
            + "iron_chestplate=iron_ingot iron_ingot iron_ingot iron_ingot;bow=stick stick stick string string string;shield=oak_planks oak_planks oak_planks iron_ingot";
    private final List<class_8786<?>> recipes = new ArrayList<>();

    /**
     * Builds a fixed list in code instead of loading recipes from data packs, and nothing reloads
     * it.
     */
    public class_1863() {
        for (String recipe : RECIPES.split(";")) {
            List<String> names = Arrays.asList(recipe.split("[= ]"));
            recipes.add(new class_8786<>(class_2960.method_60655("minecraft", names.get(0)), new class_3955(names.get(0), names.subList(1, names.size()))));
        }
    }

    public Collection<class_8786<?>> method_8126() { return recipes; }

    public Optional<class_8786<?>> get(class_2960 id) { return recipes.stream().filter(recipe -> recipe.comp_1932().equals(id)).findFirst(); }

    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        // Returns the first match in list order.
        return recipes.stream().filter(recipe -> recipe.comp_1933().type() == type && ((T) recipe.comp_1933()).matches(input, world))
                .map(recipe -> (class_8786<T>) recipe).findFirst();
    }
}
