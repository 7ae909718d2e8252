/*
 * Carries a player's forgotten recipe ids from server to client; the server registers it for
 * sending, and the client receiver replaces its local list with the one received.
 */
package com.github.caltevia.memory_loss;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ForgottenRecipesPayload(List<String> forgottenRecipes) implements class_8710 {
    
    /**
     * Channel id in the mod's namespace; the server-side registration and the client receiver both
     * look it up through this field.
     */
    public static final class_8710.class_9154<ForgottenRecipesPayload> ID = 
            new class_8710.class_9154<>(class_2960.method_60655(MemoryLoss.MOD_ID, "forgotten_recipes"));
    
    // Serialized as a list of recipe id strings
    public static final class_9139<class_9129, ForgottenRecipesPayload> CODEC = 
            class_9139.method_56434(
                    class_9135.field_48554.method_56433(class_9135.method_56363()), 
                    ForgottenRecipesPayload::forgottenRecipes, 
                    ForgottenRecipesPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
