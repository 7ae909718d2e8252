/*
 * Per-player forgotten-recipe store, keyed by recipe id strings, that server and client code cast
 * players to.
 */
package com.github.caltevia.memory_loss;

import java.util.List;

public interface MemoryLossPlayer {

    List<String> memoryLoss$getForgottenRecipes();

    void memoryLoss$forgetRecipe(String recipeId);

    boolean memoryLoss$isForgotten(String recipeId);

    void memoryLoss$resetMemory();
}
