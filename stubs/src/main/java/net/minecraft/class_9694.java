// Stands in for Minecraft's CraftingRecipeInput.
package net.minecraft;

public record class_9694(java.util.List<class_1799> stacks) implements class_9695 {}
