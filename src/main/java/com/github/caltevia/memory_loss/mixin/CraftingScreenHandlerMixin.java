/*
 * After the crafting grid's result has been computed, this empties the result slot whenever the
 * chosen recipe is one the crafting player has forgotten, so such a recipe never shows an output.
 */
package com.github.caltevia.memory_loss.mixin;

import com.github.caltevia.memory_loss.MemoryLossPlayer;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3955;
import net.minecraft.class_8566;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerMixin {

    @Inject(method = "method_17399", at = @At("TAIL"))
    private static void onUpdateResultTail(class_1703 handler, class_1937 world, class_1657 player,
                                         class_8566 craftingInventory, class_1731 resultInventory,
                                         class_8786<class_3955> recipe,
                                         CallbackInfo ci) {
        // A null recipe means nothing matched, so there is no id to check and the result is left
        // as computed.
        if (recipe != null) {
            String recipeId = recipe.comp_1932().toString();
            // The cast holds because PlayerEntityMixin adds the MemoryLossPlayer interface to
            // every player.
            if (((MemoryLossPlayer) player).memoryLoss$isForgotten(recipeId)) {
                resultInventory.method_5447(0, class_1799.field_8037);
                handler.method_7623();
            }
        }
    }
}
