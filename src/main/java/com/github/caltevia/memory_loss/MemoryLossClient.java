/*
 * Sets up the client side. It points clientPlayerGetter at the local player, copies each list the
 * server sends into that player's forgotten-recipe store on the client thread, and draws the
 * forgotten count on the HUD whenever it is above zero.
 */
package com.github.caltevia.memory_loss;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class MemoryLossClient implements ClientModInitializer {
	
    @Override
    public void onInitializeClient() {
        // Replaces the default supplier in MemoryLoss, which returns null.
        MemoryLoss.clientPlayerGetter = () -> class_310.method_1551().field_1724;

        ClientPlayNetworking.registerGlobalReceiver(ForgottenRecipesPayload.ID, (payload, context) -> {
            // Replace the client-side copy with the list sent by the server
            context.client().execute(() -> {
                MemoryLossPlayer clientPlayer = (MemoryLossPlayer) context.client().field_1724;
                // A packet that arrives while there is no local player is dropped; the join sync
                // sends the list again later.
                if (clientPlayer != null) {
                    // Clearing before addAll makes the client list an exact copy of the server's,
                    // with no duplicates carried over from earlier packets.
                    clientPlayer.memoryLoss$getForgottenRecipes().clear();

                    clientPlayer.memoryLoss$getForgottenRecipes().addAll(payload.forgottenRecipes());
                    System.out.println("[Memory Loss Client Debug] Получен пакет! Забытые рецепты на клиенте: " + clientPlayer.memoryLoss$getForgottenRecipes());
                }
            });
        });

        HudRenderCallback.EVENT.register((drawContext, renderTickCounter) -> {
            var client = class_310.method_1551();
            
            // Draws nothing when there is no player or when client.field_1690.field_1842 is true.
            if (client.field_1724 == null || client.field_1690.field_1842) return;
            
            int forgottenCount = ((MemoryLossPlayer) client.field_1724).memoryLoss$getForgottenRecipes().size();
            if (forgottenCount > 0) {
                class_2561 text = class_2561.method_43469("hud.memory_loss.forgotten", forgottenCount)
                        .method_27695(class_124.field_1061, class_124.field_1067);
                // Drawn at x = 10, y = 10; the colour argument -1 has every bit set.
                drawContext.method_27535(client.field_1772, text, 10, 10, -1);
            }
        });
    }
}
