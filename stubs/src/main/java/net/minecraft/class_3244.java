// Stands in for Minecraft's ServerPlayNetworkHandler.
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140;
    public final class_310 client;

    public class_3244(class_3222 player, class_310 client) {
        field_14140 = player;
        this.client = client;
        player.networkHandler = this;
    }

    public class_3222 method_32311() { return field_14140; }
    public void method_12076(class_2813 packet) { field_14140.screen.method_7593(packet.slot(), 0, class_1713.PICKUP, field_14140); }

    public void method_12061(class_2840 packet) {
        // Unlike Minecraft, this fills the grid straight from the recipe and takes nothing from
        // the player's inventory.
        field_14140.method_37908().method_8433().get(packet.recipe()).filter(recipe -> field_14140.recipeBook.contains(recipe.comp_1932().toString()))
                .ifPresent(recipe -> field_14140.screen.grid.fill(((class_3955) recipe.comp_1933()).ingredients));
    }
}
