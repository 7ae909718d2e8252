// Stands in for Minecraft's CraftingScreenHandler.
package net.minecraft;

public class class_1714 extends class_1703 {
    public final class_8566 grid = new class_8566(this);
    public final class_1731 result = new class_1731();
    private final class_1657 player;

    public class_1714(class_1657 player) {
        this.player = player;
        slots.add(new class_1734(grid, result));
    }

    void update() {
        class_1937 world = player.method_37908();
        method_17399(this, world, player, grid, result, world.method_8433().method_8132(class_3956.field_17545, grid.method_59961(), world).orElse(null));
    }

    /**
     * Uses only the recipe and sends no slot update, unlike Minecraft.
     */
    protected static void method_17399(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory,
                                       class_1731 resultInventory, class_8786<class_3955> recipe) {
        resultInventory.method_5447(0, recipe == null ? class_1799.field_8037 : recipe.comp_1933().method_8110(null));
    }
}
