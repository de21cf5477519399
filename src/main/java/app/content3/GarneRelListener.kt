package app.content3

import app.room.Room

interface GarneRelListener {
    /**
     * Only room and deeplink are required.
     */
    fun onGarneRelItemClicked(room: Room, deeplink: String, trackingEvent: ClickEvent? = null, sourceName: String? = null, autoPlay: Boolean = false)
}
