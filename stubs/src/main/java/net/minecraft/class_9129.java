// Stands in for Minecraft's RegistryByteBuf.
package net.minecraft;

public record class_9129(java.nio.ByteBuffer bytes) {}
