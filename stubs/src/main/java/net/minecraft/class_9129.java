// Stands in for Minecraft's RegistryByteBuf: the bytes of one packet.
package net.minecraft;

public record class_9129(java.nio.ByteBuffer bytes) {}
