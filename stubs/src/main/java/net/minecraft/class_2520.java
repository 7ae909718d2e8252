// Stands in for Minecraft's NbtElement.
package net.minecraft;

public interface class_2520 extends java.io.Serializable {
    int type();
}
