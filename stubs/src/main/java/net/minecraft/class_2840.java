// Stands in for Minecraft's CraftRequestC2SPacket.
package net.minecraft;

public record class_2840(class_2960 recipe) {}
