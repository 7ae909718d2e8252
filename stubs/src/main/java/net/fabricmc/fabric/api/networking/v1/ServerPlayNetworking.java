// Stands in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

public class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = new class_9129(ByteBuffer.allocate(1 << 16));
        PayloadTypeRegistry.playS2C().codecs.get(payload.method_56479()).encode(buf, payload);
        class_310 client = player.networkHandler.client;
        // Calls the client's receiver directly, unlike Fabric's network send.
        if (client != null) ClientPlayNetworking.receive(payload.method_56479(), buf.bytes().flip(), client);
    }
}
