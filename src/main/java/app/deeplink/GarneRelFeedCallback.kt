/*
 * Wraps a lambda; accept hands the possibly null section and the feed straight to it.
 */
package app.deeplink

import app.model.GarneRelSection
import app.room.GarneRelFeed

class GarneRelFeedCallback(
    private val callback: (section: GarneRelSection?, garneRelFeed: GarneRelFeed) -> Unit
) {
    fun accept(section: GarneRelSection?, garneRelFeed: GarneRelFeed) =
        callback(section, garneRelFeed)
}
