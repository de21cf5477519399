/*
 * Builds the Epoxy model group for a quick-link row: one carousel of quick-link items in a fixed
 * layout. A default item holding an empty QuickLink with order -1 always comes first, followed by
 * one item for each link in the row. When the row's data is null or empty, the group gets no
 * children at all. Every item shares the lowercased source type, the row, the callback, the row
 * type and the kids-mode flag.
 */
package app.feed.rail

import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.DataResponse
import app.model.QuickLink
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.QuickLinkItemViewModel
import java.util.Locale

class QuickLinkRailModel(
    feedData: DataResponse,
    feedCallback: DiscoverActionHandler,
    isKidMode: Boolean,
    rowType: String,
    rowIndex: Int,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
) : EpoxyModelGroup(
    R.layout.layout_feed_group_quick_link_v2,
    buildQuickLinks(
        rowIndex,
        feedData,
        feedCallback,
        isKidMode,
        rowType,
        exposeListener,
        lifeCycleListenerRegister,
    ),
) {
    companion object {
        /**
         * Returns either an empty list or a single carousel model.
         */
        private fun buildQuickLinks(
            rowIndex: Int,
            feedData: DataResponse,
            feedCallback: DiscoverActionHandler,
            isKidMode: Boolean,
            rowType: String,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
        ): List<EpoxyModel<*>> =
            mutableListOf<EpoxyModel<*>>().apply {
                // The source type is lowercased with Locale.ENGLISH. For example, "FEED:12"
                // becomes "feed:12".
                val sourceType = (feedData.type + ":" + feedData.rowId).lowercase(Locale.ENGLISH)
                // The data may be null. The check below treats null the same as empty.
                val feedRows = feedData.data

                if (!feedRows.isNullOrEmpty()) {
                    // The item models are collected here first and then handed to the carousel as
                    // one list.
                    val quickLinks = mutableListOf<EpoxyModel<*>>()

                    // The default item is added before any real link. It uses a fixed id, so each
                    // row has exactly one such item.
                    quickLinks.add(
                        QuickLinkItemViewModel()
                            .setSourceType(sourceType)
                            .setFeedRow(feedData)
                            .setFeedCallback(feedCallback)
                            .setData(QuickLink("", "", order = -1))
                            .setRowType(rowType)
                            .setKidsMode(isKidMode)
                            .id("Quicklink_id_default"),
                    )

                    // Each link's id comes from its linkId, and the links keep the order of the
                    // row's data.
                    feedData.data?.forEach { quickLinkData ->
                        quickLinks.add(
                            QuickLinkItemViewModel()
                                .setSourceType(sourceType)
                                .setData(quickLinkData)
                                .setFeedCallback(feedCallback)
                                .setRowType(rowType)
                                .setFeedRow(feedData)
                                .setKidsMode(isKidMode)
                                .id("Quicklink_id_${quickLinkData.linkId}"),
                        )
                    }

                    // This exposure tracker is built without the feedType argument that the
                    // multi-item rail passes. The bound listener resets the tracker to rowIndex on
                    // each bind.
                    add(
                        FeedCarouselViewModel()
                            .setModels(quickLinks)
                            .setFeedCallback(feedCallback)
                            .setScrollListener(
                                FeedRowExposureTracker(feedData, exposeListener, lifeCycleListenerRegister),
                            )
                            .id("Carousel_" + feedData.rowId)
                            .setBoundListener { _, view, _ ->
                                view?.scrollListener?.setPosition(rowIndex)
                            },
                    )
                }
            }
    }
}
