// Stand-in for the Brightcove Player SDK (com.brightcove.player.event): calls the listeners of an event's type in the order they were
// added, then those of EventType.ANY, on the emitting thread, until one stops it. Events emitted by
// a listener are queued and dispatched, in order, once the current one is done.
package com.brightcove.player.event;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitterImpl implements EventEmitter {
    private final Map<String, LinkedHashMap<Integer, EventListener>> listeners = new HashMap<>();
    private final Map<Integer, Boolean> onceTokens = new HashMap<>();
    private int nextToken = 1;
    private final ThreadLocal<ArrayDeque<Event>> pending = ThreadLocal.withInitial(ArrayDeque::new);
    private final ThreadLocal<Boolean> draining = ThreadLocal.withInitial(() -> false);

    @Override
    public synchronized int on(String type, EventListener listener) {
        int token = nextToken++;
        listeners.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(token, listener);
        return token;
    }

    @Override
    public synchronized int once(String type, EventListener listener) {
        int token = on(type, listener);
        onceTokens.put(token, true);
        return token;
    }

    @Override
    public synchronized void off(String type, int token) {
        Map<Integer, EventListener> forType = listeners.get(type);
        if (forType != null) {
            forType.remove(token);
        }
        onceTokens.remove(token);
    }

    @Override
    public synchronized void off() {
        listeners.clear();
        onceTokens.clear();
    }

    @Override
    public void emit(String type) {
        emit(type, null);
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        ArrayDeque<Event> queue = pending.get();
        queue.add(new Event(type, properties));
        if (draining.get()) {
            return;
        }
        draining.set(true);
        try {
            Event event;
            while ((event = queue.poll()) != null) {
                dispatch(event);
            }
        } finally {
            queue.clear();
            draining.set(false);
        }
    }

    private void dispatch(Event event) {
        String type = event.getType();
        for (String key : new String[]{type, EventType.ANY}) {
            List<Map.Entry<Integer, EventListener>> targets;
            synchronized (this) {
                Map<Integer, EventListener> forType = listeners.get(key);
                if (forType == null) {
                    continue;
                }
                targets = new ArrayList<>(forType.entrySet());
                for (Map.Entry<Integer, EventListener> e : targets) {
                    if (onceTokens.remove(e.getKey()) != null) {
                        forType.remove(e.getKey());
                    }
                }
            }
            for (Map.Entry<Integer, EventListener> e : targets) {
                e.getValue().processEvent(event);
                if (event.isStopped()) {
                    return;
                }
            }
            if (EventType.ANY.equals(type)) {
                return;
            }
        }
    }
}
