// Stands in for Minecraft's ClickSlotC2SPacket.
package net.minecraft;

public record class_2813(int slot) {}
