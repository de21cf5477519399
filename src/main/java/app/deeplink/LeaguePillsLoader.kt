/*
 * Loads the main page from the sports repository and puts its data into the feed's league section
 * as clips, then republishes the owner's page data; an error result instead posts its error info
 * on the default EventBus.
 */
package app.deeplink

import app.model.ClipFeed
import org.greenrobot.eventbus.EventBus
import app.zenlevel.Result

class LeaguePillsLoader(private val owner: DiscoverViewModel) {

    suspend fun load() {
        val result = owner.sportsRepository.getMainPage()
        if (result is Result.Success) {
            val pills = result.data
            // Falls back to the loaded feed state when the paged data is still empty
            val sections =
                owner.feedPageData.value
                    .takeUnless { it.isNullOrEmpty() }
                    ?: (owner.getFeedState().value as? FeedState.FeedLoaded)?.feedData
            // Only the first section whose feedType is league_feed is updated; when none is found,
            // nothing is set or republished.
            val leagueFeed = sections?.find { it.feedType == "league_feed" }
            if (leagueFeed != null) {
                (leagueFeed as ClipFeed).apply {
                    setClip(pills)
                }
                owner.feedPagedList.value = owner.feedPageData.value
            }
        }

        if (result is Result.Error) {
            val errorInfo = result.errorInfo
            EventBus.getDefault().post(errorInfo)
        }
    }
}
