/*
 * Builds a fixed two-model Epoxy group for a continue-watching row: a title header, then a
 * carousel whose items arrive through a Flow rather than a static list. The models are computed
 * once in a companion function because the superclass constructor needs them before the instance
 * exists, so no instance member can be used there. The revamp flag picks the header type, and the
 * carousel is always added, even when the row holds no data.
 */
package app.feed.rail

import app.deeplink.DiscoverActionHandler
import app.model.ContinueWatchingRow
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedTextHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.IndividualRefreshableFeedCarouselViewModel
import kotlinx.coroutines.flow.Flow
class ContinueWatchFlowRailModel(
    feedRow: ContinueWatchingRow,
    feedCallback: DiscoverActionHandler,
    rowIndex: Int,
    isFeedRailRevampEnabled: Boolean,
    modelsFlow: Flow<List<EpoxyModel<*>>>
) : EpoxyModelGroup(
    R.layout.layout_feed_group_continue_watch_rail,
    createModels(rowIndex, feedRow, feedCallback, isFeedRailRevampEnabled, modelsFlow)
) {
    companion object {

        private fun createModels(
            rowIndex: Int,
            feedData: ContinueWatchingRow,
            feedCallback: DiscoverActionHandler,
            isFeedRailRevampEnabled: Boolean,
            modelsFlow: Flow<List<EpoxyModel<*>>>
        ): List<EpoxyModel<*>> {
            val models = ArrayList<EpoxyModel<*>>()

            // The suffix _0 is fixed, so the header id depends only on rowId; rowId "r7" gives
            // "row_header_r7_0".
            val headerViewId = "row_header_${feedData.rowId}_0"
            val feedPageSourceType = "${feedData.feedType}:${feedData.rowId}"

            models.add(
                if (isFeedRailRevampEnabled) {
                    FeedRevampHeaderViewModel()
                        .setSourceType(feedPageSourceType)
                        .setTitleTextResId(R.string.continue_watching)
                        .id(headerViewId)
                } else {
                    FeedTextHeaderViewModel()
                        .setSourceType(feedPageSourceType)
                        .setData(feedData)
                        .setTitleTextRes(R.string.continue_watching)
                        .setFeedCallback(feedCallback)
                        .id(headerViewId)
                }
            )

            models.add(
                IndividualRefreshableFeedCarouselViewModel()
                    .contentFeedRow(feedData)
                    .models(listOf())
                    .feedCallback(feedCallback)
                    .modelsFlow(modelsFlow)
                    .id("continue_watch_${feedData.rowId}")
                    .onBind { _, view, _ ->
                        view?.scrollListener?.setPosition(rowIndex)
                    }
            )

            return models
        }
    }

    fun interface ContinueWatchRefreshListener {
        fun onRefresh()
    }
}
