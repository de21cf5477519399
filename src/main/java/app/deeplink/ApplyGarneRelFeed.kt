/*
 * Fills an optional section from a feed, then reposts the owner's page data so observers refresh.
 */
package app.deeplink

import app.model.GarneRelSection
import app.room.GarneRelFeed

class ApplyGarneRelFeed(private val owner: DiscoverViewModel) {

    fun onGarneRelFeed(section: GarneRelSection?, garneRelFeed: GarneRelFeed) {
        section?.loadFrom(garneRelFeed)
        owner.feedPagedList.postValue(owner.feedPageData.value)
    }
}
