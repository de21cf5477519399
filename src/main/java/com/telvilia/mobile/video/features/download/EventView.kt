package com.telvilia.mobile.video.features.download

import org.greenrobot.eventbus.EventBus

/**
 * Hands events from the download code to the screens through the event bus: show for events the
 * user is to see, such as errors, post for events a screen acts on.
 */
class EventView(private val bus: EventBus = EventBus.getDefault()) {

    fun show(event: Any) {
        bus.post(event)
    }

    fun post(event: Any) {
        bus.post(event)
    }
}
