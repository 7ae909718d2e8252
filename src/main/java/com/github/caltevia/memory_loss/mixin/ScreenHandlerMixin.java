/*
 * Marks the acting player on the server thread for the duration of a slot click in any screen
 * handler, so recipe lookups made during the click are filtered for that player.
 */
package com.github.caltevia.memory_loss.mixin;

import com.github.caltevia.memory_loss.MemoryLoss;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {

    @Inject(method = "method_7593", at = @At("HEAD"))
    private void onSlotClickHead(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        // Client worlds are skipped because the recipe hook reads the client player from its own
        // getter there.
        if (!player.method_37908().method_8608()) {
            MemoryLoss.CURRENT_PLAYER.set(player);
        }
    }

    @Inject(method = "method_7593", at = @At("TAIL"))
    private void onSlotClickTail(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        MemoryLoss.CURRENT_PLAYER.remove();
    }
}
