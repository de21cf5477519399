/*
 * Builds the Epoxy group for a GarneRel row of rooms: a header, a grid of up to 30 room cards, and
 * then either a phone footer or, on tablets with few rooms, a create-room tile inside the grid.
 * buildModels derives one spanCount from the item count, orientation and device type. That value
 * goes into the header id, the grid and buildCollectionModels, whose span size callbacks divide by
 * it. An empty row skips all of this and yields a single empty-state model. Exposure is tracked by
 * a GridFeedRowExposureTracker, whose position is set to rowIndex on every bind.
 */
package app.feed.rail

import app.content3.ClickEvent
import app.content3.GarneRelListener
import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.lifecycle.GridFeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import logging.Logger
import app.model.GarneRelSection
import app.poster.GarneRelFeedItemViewModel
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.GarneRelFeedEmptyViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.GarneRelFeedFooterViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.GarneRelFeedHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.GarneRelGridViewModel
import kotlin.math.min

class GarneRelRailModel(
    feedRow: GarneRelSection,
    feedCallback: DiscoverActionHandler,
    garneRelContentCallback: GarneRelListener,
    rowIndex: Int = 0,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    feedType: String = "ALL",
    isPortraitLayout: Boolean,
    isFeedRailRevampEnabled: Boolean,
    isTablet: Boolean
) : EpoxyModelGroup(
    R.layout.layout_feed_group_group_watch_rail,
    buildModels(
        rowIndex,
        feedRow,
        garneRelContentCallback,
        feedCallback,
        exposeListener,
        lifeCycleListenerRegister,
        feedType,
        isPortraitLayout,
        isFeedRailRevampEnabled,
        isTablet
    )
) {

    companion object {

        private fun buildModels(
            rowIndex: Int,
            feedData: GarneRelSection,
            garneRelContentCallback: GarneRelListener,
            feedCallback: DiscoverActionHandler,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            feedType: String,
            isPortraitLayout: Boolean,
            isFeedRailRevampEnabled: Boolean,
            isTablet: Boolean
        ): List<EpoxyModel<*>> {
            val models = ArrayList<EpoxyModel<*>>()

            if (feedData.data.isNotEmpty()) {
                val headerViewId: String
                val feedPageSourceType: String
                val feedCollectionPageSourceType: String
                val feedItemSize = feedData.data.size
                // True for 2 to 5 rooms, and it changes the span count only on tablets, where the
                // create-room tile is counted as an extra cell.
                val grid2xHeader = (feedItemSize in 2..5)
                val spanCountUpperBound = if (isPortraitLayout) {
                    2
                } else {
                    3
                }
                // Tablets always cap at 2 whatever the orientation, while phones cap at 2 in
                // portrait and 3 in landscape.
                val spanCountDefault =
                    if (isTablet) 2 else spanCountUpperBound
                // On tablets a small row reserves one extra cell for the create-room tile
                val spanCount = min(if (!grid2xHeader || !isTablet) {
                    // Examples: a landscape phone with 10 rooms gives min(10, 3) = 3. A tablet
                    // with 3 rooms gives min(4, 2) = 2. A tablet with 1 room, outside 2..5, gives
                    // min(1, 2) = 1.
                    feedItemSize
                } else {
                    feedItemSize + 1
                }, spanCountDefault)

                // The id contains spanCount, so a change in span count gives the header a new id
                // and Epoxy treats it as a different model.
                headerViewId = "row_header_${feedData.rowId}_$spanCount"
                feedPageSourceType = "${feedData.feedType}:${feedData.rowId}"

                feedCollectionPageSourceType = "${feedData.feedType}:${feedData.rowId}"

                models.add(
                    if (isFeedRailRevampEnabled) {
                        FeedRevampHeaderViewModel()
                            .setSourceType(feedPageSourceType)
                            .setTitleTextResId(R.string.group_watch_feed_header)
                            .setSubtitleTextResId(R.string.group_watch_feed_subheader)
                            .setShowSeeAllChevron(true)
                            .id(headerViewId)
                            .setHeaderClicked {
                                // Tapping the revamp header opens see-all for this row, with
                                // "group_watch" and "feed_see_from_title" as fixed arguments. The
                                // legacy header gets feedCallback itself instead.
                                feedCallback.onSeeAllClicked(
                                    feedData.rowId, feedData.rowName, null, feedPageSourceType,
                                    "group_watch", null, null, "feed_see_from_title", feedData)
                            }
                    } else {
                        GarneRelFeedHeaderViewModel()
                            .setSourceType(feedPageSourceType)
                            .setFeedRow(feedData)
                            .setFeedCallback(feedCallback)
                            .id(headerViewId)
                    }
                )

                val collectionModels = buildCollectionModels(
                    rowIndex,
                    feedData,
                    garneRelContentCallback,
                    feedCallback,
                    spanCount,
                    feedType,
                    isPortraitLayout,
                    isTablet
                )

                models.add(
                    GarneRelGridViewModel()
                        .models(collectionModels)
                        .hasFixedSize(true)
                        .padding(Carousel.Padding(0, 0, 0, 0, 0))
                        .numViewsToShowOnScreen(if (isTablet) 2.5f else 1.1f)
                        .scrollListener(
                            GridFeedRowExposureTracker(
                                feedRow = feedData, exposeListener = exposeListener,
                                lifeCycleListenerRegister = lifeCycleListenerRegister))
                        .spanCount(spanCount)
                        .id("collection_${feedData.rowId}")
                        .setBoundListener { _, view, _ ->
                            view?.scrollListener?.setPosition(rowIndex)
                        }
                )

                // This counts the full data, not the 30-item slice. The data is non-empty here, so
                // the flag means 1 to 5 rooms.
                val showCreateRoomText = feedData.data.size <= 5
                // Tablets get no footer, because their create-room entry is the grid tile added in
                // buildCollectionModels.
                if (!isTablet) {
                    models.add(
                        GarneRelFeedFooterViewModel()
                            .sourceType(feedCollectionPageSourceType)
                            .feedRow(feedData)
                            .feedCallback(feedCallback)
                            .displayCreateRoomText(showCreateRoomText)
                            .feedRailRevampEnabled(isFeedRailRevampEnabled)
                            .id("row_footer_${feedData.rowId}_0")
                    )
                }
            } else {
                // The empty-state model is keyed on rowId and still gets the row's source type and
                // the feed callback.
                models.add(
                    GarneRelFeedEmptyViewModel()
                        .setSourceType("${feedData.feedType}:${feedData.rowId}")
                        .setFeedRow(feedData)
                        .setFeedCallback(feedCallback)
                        .id("row_empty_${feedData.rowId}_0")
                )
            }
            return models
        }

        private fun buildCollectionModels(
            rowIndex: Int,
            feedData: GarneRelSection,
            garneRelContentCallback: GarneRelListener,
            feedCallback: DiscoverActionHandler,
            spanCount: Int,
            feedType: String,
            isPortraitLayout: Boolean,
            isTablet: Boolean
        ): ArrayList<EpoxyModel<*>> {
            val models = ArrayList<EpoxyModel<*>>()
            val contentList = feedData.data
            // Both source strings start with the feed type; feedId, when present, replaces rowId.
            val pageSourceType = feedData.feedType
            // For example, feedType "GW" with feedId null and rowId "5" gives "GW:5", and with
            // feedId "f1" it gives "GW:f1".
            val collectionItemSourceType = pageSourceType + ":" + (feedData.feedId ?: feedData.rowId)
            val collectionItemPageSource = feedData.feedType + ":" + feedType
            Logger.debug("FeedType: ${feedData.feedType}, name; ${feedData.rowName}")
            Logger.debug("Recommendation Type: ${feedData.feedType}, title: ${feedData.feedTitle}")
            val maxCollectionSize = 30
            // subList returns a view over at most the first 30 rooms, not a copy, and a row with
            // fewer rooms is taken whole.
            val collectionList = contentList.subList(0, min(contentList.size, maxCollectionSize))

            collectionList.forEachIndexed { index, room ->
                val collectionItemViewId = "collection_${feedData.rowId}_${room.id}_$room"
                // Order values are 1-based: the third room in the fifth row gets horizontalOrder 3
                // and verticalOrder 5.
                val horizontalOrder = index + 1
                val titleClickEvent = ClickEvent.FeedTitleClickEvent(
                    feedId = feedData.feedId ?: "",
                    rowId = feedData.rowId,
                    feedRowType = feedData.feedType,
                    horizontalOrder = horizontalOrder,
                    verticalOrder = rowIndex + 1
                )

                models.add(
                    GarneRelFeedItemViewModel()
                        .setPortraitLayout(isPortraitLayout)
                        .setTablet(isTablet)
                        .setSourceType(collectionItemSourceType)
                        .setPageSource(collectionItemPageSource)
                        .setRoom(room)
                        .setTitleClickEvent(titleClickEvent)
                        .setGarneRelContentCallback(garneRelContentCallback)
                        .id(collectionItemViewId)
                        .setSpanSizeOverride { totalSpanCount, _, _ ->
                            calculateSpanSize(spanCount, totalSpanCount)
                        }
                )
            }

            // This uses the capped list size, so a tablet grid with 1 to 5 rooms gets the tile as
            // its last model.
            if (isTablet && collectionList.size < 6) {
                val createRoomViewId = "collection_${feedData.rowId}_create_new_room"
                models.add(
                    GarneRelCreateNewRoomModel()
                        .setSourceType(collectionItemSourceType)
                        .setFeedRow(feedData)
                        .setFeedCallback(feedCallback)
                        .id(createRoomViewId)
                        .setSpanSizeOverrideCallback { totalSpanCount, _, _ ->
                            calculateCreateRoomSpanSize(spanCount, totalSpanCount)
                        }
                )
            }

            return models
        }

        /**
         * Integer division: a total of 6 with spanCount 3 gives 2, 2 with spanCount 2 gives 1, and
         * 3 with spanCount 2 rounds down to 1. spanCount is at least 1 here, because rows with no
         * rooms never reach this.
         */
        private fun calculateSpanSize(spanCount: Int, totalSpanCount: Int): Int {
            return totalSpanCount / spanCount
        }

        /**
         * Same formula as calculateSpanSize, so the create-room tile takes the same span as one
         * room card.
         */
        private fun calculateCreateRoomSpanSize(spanCount: Int, totalSpanCount: Int): Int {
            return totalSpanCount / spanCount
        }
    }
}
