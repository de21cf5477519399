// Stand-in for the Brightcove Player SDK (com.brightcove.player.event): an event with its named properties.
// A listener may stop it from reaching later listeners, or mark its default handling as prevented.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    public final String type;
    public final Map<String, Object> properties;
    private boolean stopped;
    private boolean prevented;

    public Event(String type) {
        this(type, null);
    }

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public int getIntegerProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    public long getLongProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).longValue() : -1L;
    }

    public <T> T getProperty(String key, Class<T> type) {
        Object value = properties.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void stopPropagation() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void preventDefault() {
        prevented = true;
    }

    public boolean isPrevented() {
        return prevented;
    }

    @Override
    public String toString() {
        return "Event{" + type + ", " + properties + "}";
    }
}
