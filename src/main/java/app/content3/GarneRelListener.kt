/*
 * Callback for a click on an item, carrying its Room2, deeplink and optional tracking details.
 */
package app.content3

import app.room.Room2

interface GarneRelListener {
    fun onGarneRelItemClicked(room: Room2, deeplink: String, trackingEvent: ClickEvent? = null, sourceName: String? = null, autoPlay: Boolean = false)
}
