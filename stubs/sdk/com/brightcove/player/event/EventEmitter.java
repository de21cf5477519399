// Stand-in for the Brightcove Player SDK (com.brightcove.player.event): wires player parts together through named events.
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    /** Adds a listener for a type (EventType.ANY: every type) and returns a token for off(). */
    int on(String type, EventListener listener);

    int once(String type, EventListener listener);

    void off(String type, int token);

    void off();

    void emit(String type);

    void emit(String type, Map<String, Object> properties);
}
