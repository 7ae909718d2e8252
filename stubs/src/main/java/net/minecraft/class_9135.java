// Stands in for Minecraft's PacketCodecs.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;

public class class_9135 {
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        public String decode(class_9129 buf) {
            // The length is a four-byte int with no cap, where Minecraft writes a var-int and caps
            // the length.
            byte[] bytes = new byte[buf.bytes().getInt()];
            buf.bytes().get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }

        public void encode(class_9129 buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            buf.bytes().putInt(bytes.length).put(bytes);
        }
    };

    public static <B extends class_9129, V> Function<class_9139<B, V>, class_9139<B, List<V>>> method_56363() {
        return codec -> new class_9139<>() {
            public List<V> decode(B buf) {
                List<V> list = new ArrayList<>();
                // The count is a four-byte int, not a var-int.
                for (int size = buf.bytes().getInt(); size > 0; size--) list.add(codec.decode(buf));
                return list;
            }

            public void encode(B buf, List<V> list) {
                buf.bytes().putInt(list.size());
                list.forEach(value -> codec.encode(buf, value));
            }
        };
    }
}
