// Stand-in for the Brightcove Player SDK (com.brightcove.player.event): a player part that listens on an emitter and can drop all
// its listeners at once.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractComponent {
    protected final EventEmitter eventEmitter;
    private final Class<?> componentClass;
    private final List<Object[]> registered = new ArrayList<>();

    public AbstractComponent(EventEmitter eventEmitter, Class<?> componentClass) {
        this.eventEmitter = eventEmitter;
        this.componentClass = componentClass;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public Class<?> getComponentClass() {
        return componentClass;
    }

    public int addListener(String type, EventListener listener) {
        int token = eventEmitter.on(type, listener);
        registered.add(new Object[]{type, token});
        return token;
    }

    public int addOnceListener(String type, EventListener listener) {
        int token = eventEmitter.once(type, listener);
        registered.add(new Object[]{type, token});
        return token;
    }

    public void removeListener(String type) {
        registered.removeIf(r -> {
            if (!r[0].equals(type)) {
                return false;
            }
            eventEmitter.off(type, (Integer) r[1]);
            return true;
        });
    }

    public void removeListeners() {
        for (Object[] r : registered) {
            eventEmitter.off((String) r[0], (Integer) r[1]);
        }
        registered.clear();
    }
}
