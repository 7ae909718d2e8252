/*
 * Filters the recipe manager's first-match lookup per player: when a match is found and the player
 * in context has forgotten it, the lookup reports no match instead. Server worlds take that player
 * from the thread-local set around slot clicks and packet handling, while client worlds use a
 * supplied getter.
 */
package com.github.caltevia.memory_loss.mixin;

import com.github.caltevia.memory_loss.MemoryLoss;
import com.github.caltevia.memory_loss.MemoryLossPlayer;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1863.class)
public abstract class RecipeManagerMixin {

    @Inject(method = "method_8132", at = @At("RETURN"), cancellable = true)
    private <I extends class_9695, T extends class_1860<? super I>> void onGetFirstMatch(
            class_3956<T> type, I input, class_1937 world, CallbackInfoReturnable<Optional<class_8786<T>>> cir) {
        
        Optional<class_8786<T>> original = cir.getReturnValue();
        if (original.isPresent()) {
            class_8786<T> recipeEntry = original.get();
            String recipeId = recipeEntry.comp_1932().toString();
            
            class_1657 player;
            // A server world reads the thread-local, and any other world falls back to the client
            // player getter.
            if (!world.method_8608()) {
                player = MemoryLoss.CURRENT_PLAYER.get();
            } else {
                player = MemoryLoss.clientPlayerGetter.get();
            }
            
            // With no player in context, such as a server lookup outside the wrapped handlers, the
            // original result is returned unchanged.
            if (player != null) {
                MemoryLossPlayer mlPlayer = (MemoryLossPlayer) player;
                if (mlPlayer.memoryLoss$isForgotten(recipeId)) {
                    cir.setReturnValue(Optional.empty());
                }
            }
        }
    }
}
