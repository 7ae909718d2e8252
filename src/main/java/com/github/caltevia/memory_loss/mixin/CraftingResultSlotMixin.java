/*
 * Makes the crafting result slot refuse to give up its item when the recipe matching the grid is
 * one this player has forgotten; otherwise the normal slot rule decides. The recipe lookup hook
 * filters matches by the thread's current player, so this code briefly clears that player to see
 * the unfiltered match and then puts it back.
 */
package com.github.caltevia.memory_loss.mixin;

import com.github.caltevia.memory_loss.MemoryLoss;
import com.github.caltevia.memory_loss.MemoryLossPlayer;

import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_8566;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1734.class)
public abstract class CraftingResultSlotMixin extends class_1735 {

    @Shadow
    @Final
    private class_8566 field_7870;

    public CraftingResultSlotMixin(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7674(class_1657 player) {
        // Clear the current player so the recipe lookup is not filtered, then restore it
        class_1657 currentPlayer = MemoryLoss.CURRENT_PLAYER.get();
        MemoryLoss.CURRENT_PLAYER.remove();
        try {
            // With the current player cleared, a server-side lookup returns the real match. If the
            // player were left set, a forgotten recipe would come back empty here, the check below
            // would be skipped, and super alone would decide.
            Optional<class_8786<class_3955>> match = player.method_37908().method_8433()
                    .method_8132(class_3956.field_17545, field_7870.method_59961(), player.method_37908());
            if (match.isPresent()) {
                String recipeId = match.get().comp_1932().toString();
                if (((MemoryLossPlayer) player).memoryLoss$isForgotten(recipeId)) {
                    return false;
                }
            }
        } finally {
            // This restores only a non-null value; if none was set, the earlier remove has already
            // left the thread as it was.
            if (currentPlayer != null) {
                MemoryLoss.CURRENT_PLAYER.set(currentPlayer);
            }
        }
        return super.method_7674(player);
    }
}
