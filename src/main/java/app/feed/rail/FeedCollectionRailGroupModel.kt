/*
 * Builds the Epoxy group for one feed row of collections: a header model followed by a carousel
 * with one card per entry of collectionData.data, in list order. The revamp flag chooses between
 * two header models, and neither shows a see-all chevron. Every child model gets the same source
 * type, and every id is derived from the row id, so rebuilding the row yields the same ids for
 * Epoxy to diff. The carousel owns a FeedRowExposureTracker made from the row, and its bound
 * listener keeps that tracker told of the row's position.
 */
package app.feed.rail

import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.ItemList
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCPItemViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel

/**
 * A rail of collection (content provider) logo cards under the row header. A tap on a card opens
 * that collection through the see-all callback.
 */
class FeedCollectionRailGroupModel(
    collectionData: ItemList,
    feedCallback: DiscoverActionHandler,
    rowIndex: Int,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    isFeedRailRevampEnabled: Boolean
) : EpoxyModelGroup(
    R.layout.layout_common_rail_group,
    buildModels(collectionData, feedCallback, rowIndex, exposeListener, lifeCycleListenerRegister, isFeedRailRevampEnabled)
) {
    companion object {
        /**
         * Evaluated in the superclass constructor call, so it uses its parameters only. rowIndex
         * is already one-based.
         */
        private fun buildModels(
            collectionData: ItemList,
            feedCallback: DiscoverActionHandler,
            rowIndex: Int,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            isFeedRailRevampEnabled: Boolean
        ): List<EpoxyModel<*>> {
            // For example, feedType "home" and rowId "r7" give "home:r7", which is shared by the
            // header, every card and the carousel.
            val sourceType = collectionData.feedType + ":" + collectionData.rowId
            val headerId = "row_header_${collectionData.rowId}_0"
            // The revamp header receives only the title; the classic header gets the whole row and
            // the callback to work with.
            val header: EpoxyModel<*> = if (isFeedRailRevampEnabled) {
                FeedRevampHeaderViewModel()
                    .setSourceType(sourceType)
                    .setTitleText(collectionData.rowName)
                    .setShowSeeAllChevron(false)
                    .id(headerId)
            } else {
                FeedHeaderViewModel()
                    .sourceType(sourceType)
                    .data(collectionData)
                    .feedCallback(feedCallback)
                    .showSeeAllChevron(false)
                    .id(headerId)
            }

            // Epoxy needs distinct ids among the carousel's models, so this relies on item.id
            // being unique within the row; for example, rowId "r7" and item id "42" give
            // "collection_r7_42". An empty list still yields the header and an empty carousel.
            val cards = collectionData.data.map { item ->
                FeedCPItemViewModel()
                    .setSourceType(sourceType)
                    .setData(item)
                    .setFeedRow(collectionData)
                    .setFeedCallback(feedCallback)
                    .id("collection_${collectionData.rowId}_${item.id}")
            }

            // The carousel id "collection_r7" cannot equal a card id, because card ids always
            // carry an extra "_<itemId>" suffix.
            val carousel = FeedCarouselViewModel()
                .setContentFeedRow(collectionData)
                .setModels(cards)
                .setFeedCallback(feedCallback)
                .setScrollListener(FeedRowExposureTracker(collectionData, exposeListener, lifeCycleListenerRegister))
                .id("collection_${collectionData.rowId}")
            // Each bind gives the row's present position to the exposure tracker.
            carousel.setBoundListener { _, view, _ -> view?.scrollListener?.setPosition(rowIndex) }

            // The order matters: the group's layout shows the header above the carousel.
            return listOf(header, carousel)
        }
    }
}
