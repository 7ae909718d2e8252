/*
 * Sets the connection's player as the thread's current player while the network handler processes
 * two incoming packet types (class_2813 and class_2840), then removes it when each handler
 * returns. Recipe lookups made during that handling are therefore filtered for that player.
 */
package com.github.caltevia.memory_loss.mixin;

import com.github.caltevia.memory_loss.MemoryLoss;

import net.minecraft.class_2813;
import net.minecraft.class_2840;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin {

    /**
     * This is the player owning this connection, and it is the value placed in the thread-local
     * for each wrapped packet.
     */
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "method_12076", at = @At("HEAD"))
    private void onClickSlotHead(class_2813 packet, CallbackInfo ci) {
        MemoryLoss.CURRENT_PLAYER.set(field_14140);
    }

    @Inject(method = "method_12076", at = @At("TAIL"))
    private void onClickSlotTail(class_2813 packet, CallbackInfo ci) {
        MemoryLoss.CURRENT_PLAYER.remove();
    }
    
    @Inject(method = "method_12061", at = @At("HEAD"))
    private void onCraftRequestHead(class_2840 packet, CallbackInfo ci) {
        MemoryLoss.CURRENT_PLAYER.set(field_14140);
    }

    @Inject(method = "method_12061", at = @At("TAIL"))
    private void onCraftRequestTail(class_2840 packet, CallbackInfo ci) {
        MemoryLoss.CURRENT_PLAYER.remove();
    }
}
