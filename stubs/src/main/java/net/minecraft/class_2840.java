// Stands in for Minecraft's CraftRequestC2SPacket: a recipe-book request to fill the grid.
package net.minecraft;

public record class_2840(class_2960 recipe) {}
