// Stands in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.nio.ByteBuffer;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;

public class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    /**
     * Returns nothing and overwrites an existing receiver, where Fabric API returns false and
     * keeps the first.
     */
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) { receivers.put(id, handler); }

    @SuppressWarnings("unchecked")
    public static void receive(class_8710.class_9154<?> id, ByteBuffer bytes, class_310 client) {
        class_8710 payload = (class_8710) PayloadTypeRegistry.playS2C().codecs.get(id).decode(new class_9129(bytes));
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) receivers.get(id);
        if (handler != null) handler.receive(payload, new Context(client));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {}
}
