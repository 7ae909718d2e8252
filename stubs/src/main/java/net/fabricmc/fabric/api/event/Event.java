// Stands in for Fabric API's Event: the handlers registered for one event, called in order by the host.
package net.fabricmc.fabric.api.event;

import java.util.*;

public class Event<T> {
    public final List<T> handlers = new ArrayList<>();

    public void register(T handler) { handlers.add(handler); }
}
