/*
 * Gives every player a list of forgotten recipe ids, with methods to add, test and clear them. The
 * list is saved under a ForgottenRecipes key in the player's custom data and read back on load,
 * and other hooks query it through the MemoryLossPlayer cast.
 */
package com.github.caltevia.memory_loss.mixin;

import com.github.caltevia.memory_loss.MemoryLossPlayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements MemoryLossPlayer {

    /**
     * Entries keep insertion order, and lookups scan the list linearly.
     */
    private final List<String> forgottenRecipes = new ArrayList<>();

    @Override
    public List<String> memoryLoss$getForgottenRecipes() {
        // This returns the live list, so a caller's changes affect this player directly.
        return forgottenRecipes;
    }

    @Override
    public void memoryLoss$forgetRecipe(String recipeId) {
        // Ids already present are skipped, so forgetting the same recipe twice still stores it
        // once.
        if (!forgottenRecipes.contains(recipeId)) {
            forgottenRecipes.add(recipeId);
        }
    }

    @Override
    public boolean memoryLoss$isForgotten(String recipeId) {
        return forgottenRecipes.contains(recipeId);
    }

    @Override
    public void memoryLoss$resetMemory() {
        forgottenRecipes.clear();
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void onWriteCustomDataToNbt(class_2487 nbt, CallbackInfo ci) {
        class_2499 list = new class_2499();
        for (String recipe : forgottenRecipes) {
            list.add(class_2519.method_23256(recipe));
        }
        nbt.method_10566("ForgottenRecipes", list);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void onReadCustomDataFromNbt(class_2487 nbt, CallbackInfo ci) {
        // The list is cleared first, so loading data without the key leaves the player with
        // nothing forgotten instead of keeping earlier entries.
        forgottenRecipes.clear();
        // 9 = list tag, 8 = string tag
        if (nbt.method_10573("ForgottenRecipes", 9)) {
            class_2499 list = nbt.method_10554("ForgottenRecipes", 8);
            for (int i = 0; i < list.size(); ++i) {
                forgottenRecipes.add(list.method_10608(i));
            }
        }
    }
}
