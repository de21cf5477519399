// Stand-in for the Brightcove Player SDK (com.brightcove.player.event): told of one event.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
