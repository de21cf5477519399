/*
 * Builds the Epoxy group for one recommendation row: a header and then a carousel of cards, one
 * per entry of feedRow.data, optionally ending with a see-more card. The view type and the revamp
 * flag together choose among four card models, and each card converts its item once with
 * toContentV1. Every card also carries a FeedTitleClickEvent that records its one-based position
 * in the row and the row's index, for click reporting. Tapping the revamp header reports a see-all
 * click through feedCallback. As in the collection rail, the carousel's exposure tracker receives
 * rowIndex on each bind.
 */
package app.feed.rail

import app.content3.ClickEvent
import app.content3.LiveItemListener
import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.RecommendationRow
import app.news.epoxy.NewsItemModel
import app.news.epoxy.RevampNewsItemModel
import app.prevmatch.EventItemModel
import app.prevmatch.RevampEventItemModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SeeMoreViewModel

/**
 * A rail of live-event cards (viewType 0) or news cards (viewType 1) under the row header. The
 * items are shown once each, in row order, followed by a see-more card when asked for.
 */
class FeedRailGroupModel(
    feedRow: RecommendationRow,
    eventCallback: LiveItemListener,
    feedCallback: DiscoverActionHandler,
    rowIndex: Int,
    showSeeMoreCard: Boolean,
    showSeeAllChevron: Boolean,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    viewType: Int,
    isFeedRailRevampEnabled: Boolean
) : EpoxyModelGroup(
    R.layout.layout_common_rail_group,
    buildModels(
        feedRow, eventCallback, feedCallback, rowIndex, showSeeMoreCard, showSeeAllChevron,
        exposeListener, lifeCycleListenerRegister, viewType, isFeedRailRevampEnabled
    )
) {
    companion object {
        /**
         * This is the only view type value the code checks; any other value, not only 0, produces
         * event cards.
         */
        const val VIEW_TYPE_NEWS = 1

        /**
         * Evaluated in the superclass constructor call, so it uses its parameters only. rowIndex
         * is already one-based.
         */
        private fun buildModels(
            feedRow: RecommendationRow,
            eventCallback: LiveItemListener,
            feedCallback: DiscoverActionHandler,
            rowIndex: Int,
            showSeeMoreCard: Boolean,
            showSeeAllChevron: Boolean,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            viewType: Int,
            isFeedRailRevampEnabled: Boolean
        ): List<EpoxyModel<*>> {
            val sourceType = feedRow.feedType + ":" + feedRow.rowId
            val headerId = "row_header_${feedRow.rowId}_0"
            // Only the revamp header has its click handler wired here; the classic header receives
            // feedCallback and the row to handle itself.
            val header: EpoxyModel<*> = if (isFeedRailRevampEnabled) {
                FeedRevampHeaderViewModel()
                    .setSourceType(sourceType)
                    .setTitleText(feedRow.rowName)
                    .setShowSeeAllChevron(showSeeAllChevron)
                    .id(headerId)
                    .setHeaderClicked {
                        // campaignId falls back to rowId when objId is null; for example, objId
                        // null and rowId "r7" send "r7".
                        feedCallback.onSeeAllClicked(
                            campaignId = feedRow.objId ?: feedRow.rowId,
                            title = feedRow.rowName,
                            sourceType = sourceType,
                            rowType = feedRow.type,
                            logType = "feed_see_all",
                            feedSection = feedRow
                        )
                    }
            } else {
                FeedHeaderViewModel()
                    .sourceType(sourceType)
                    .data(feedRow)
                    .feedCallback(feedCallback)
                    .showSeeAllChevron(showSeeAllChevron)
                    .id(headerId)
            }

            // The list is mutable because the see-more card may be appended after the loop.
            val cards = ArrayList<EpoxyModel<*>>()
            // Card ids include the index as well as backgroundId, so items that share a background
            // still get distinct ids; for example, index 2 with backgroundId "bg" in row "r7"
            // gives "collection_r7_2_bg".
            feedRow.data.forEachIndexed { index, item ->
                val id = "collection_${feedRow.rowId}_${index}_${item.backgroundId}"
                // The position is index + 1, so it is one-based like rowIndex: the first card of
                // the row with rowIndex 3 reports position 1 and row 3.
                val clickEvent = ClickEvent.FeedTitleClickEvent(
                    feedRow.feedId,
                    feedRow.objId,
                    feedRow.rowId,
                    feedRow.rowName,
                    feedRow.feedType,
                    index + 1,
                    rowIndex
                )
                val liveContent = item.toContentV1()
                cards.add(
                    when {
                        // The branch order matters: news with revamp is tested before plain news,
                        // and every non-news view type falls through to the two event branches.
                        viewType == VIEW_TYPE_NEWS && isFeedRailRevampEnabled -> RevampNewsItemModel()
                            .setData(liveContent)
                            .setLiveClickEvent(clickEvent)
                            .setLiveItemCallback(eventCallback)
                            .setSourceType(sourceType)
                            .id(id)
                        viewType == VIEW_TYPE_NEWS -> NewsItemModel()
                            .setData(liveContent)
                            .setLiveClickEvent(clickEvent)
                            .setLiveItemCallback(eventCallback)
                            .setSourceType(sourceType)
                            .id(id)
                        // Unlike the news models, the event models also receive the whole feedRow.
                        isFeedRailRevampEnabled -> RevampEventItemModel()
                            .setLiveContent(liveContent)
                            .setFeedRow(feedRow)
                            .setLiveClickEvent(clickEvent)
                            .setLiveItemCallback(eventCallback)
                            .setSourceType(sourceType)
                            .id(id)
                        else -> EventItemModel()
                            .setLiveContent(liveContent)
                            .setFeedRow(feedRow)
                            .setLiveClickEvent(clickEvent)
                            .setLiveItemCallback(eventCallback)
                            .setSourceType(sourceType)
                            .id(id)
                    }
                )
            }
            // The see-more card always goes after all the item cards; its id ends in "_see_more",
            // so it cannot clash with an item id, which always has a numeric index in that place.
            if (showSeeMoreCard) {
                cards.add(
                    SeeMoreViewModel()
                        .setSourceType(sourceType)
                        .setFeedCallback(feedCallback)
                        .setRowData(feedRow)
                        .setTvodFeedCard(false)
                        .id("collection_${feedRow.rowId}_see_more")
                )
            }

            // The carousel's id "collection_<rowId>" has no index suffix, so it stays distinct
            // from every card id inside it.
            val carousel = FeedCarouselViewModel()
                .setContentFeedRow(feedRow)
                .setModels(cards)
                .setFeedCallback(feedCallback)
                .setScrollListener(FeedRowExposureTracker(feedRow, exposeListener, lifeCycleListenerRegister))
                .id("collection_${feedRow.rowId}")
            // Each bind gives the row's present position to the exposure tracker.
            carousel.setBoundListener { _, view, _ -> view?.scrollListener?.setPosition(rowIndex) }

            // The header comes first, so the group's layout places it above the carousel.
            return listOf(header, carousel)
        }
    }
}
