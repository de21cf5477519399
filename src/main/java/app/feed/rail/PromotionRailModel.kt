/*
 * Builds the Epoxy model group for a promotion row, in a single fixed layout. The group holds an
 * image header taken from the row's meta, an info header and a carousel. The carousel's item
 * models come from MultiRailGroupModel.buildCollectionModels, and the promotion-specific exposure
 * tracker follows its scrolling. No check is made for an empty row, so the three models are always
 * built.
 */
package app.feed.rail

import app.config.ProfileSettings
import app.content3.ItemClickListener
import app.content3.LiveItemListener
import app.deeplink.DiscoverActionHandler
import app.deeplink.LinkClickListener
import app.expose.ExposureListener
import app.lifecycle.LifecycleListenerRegister
import app.lifecycle.PromotionRailExposureTracker
import app.model.RecommendationRow
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedPromotionCarouselModel
import com.telvilia.mobile.video.features.discover.epoxy.views.PromotionRailImageViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.PromotionRailInfoViewModel

/**
 * The constructor parameters are only forwarded to buildRowModels. The layout never changes with
 * the arguments.
 */
class PromotionRailModel(
    feedRow: RecommendationRow,
    feedCallback: DiscoverActionHandler,
    bannerCallback: LinkClickListener?,
    contentCallback: ItemClickListener,
    eventCallback: LiveItemListener,
    rowIndex: Int,
    withSeeMoreCard: Boolean,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    orientation: String?,
    feedType: String,
    isTvodFeed: Boolean,
    settingsManager: ProfileSettings,
    streamlineNavigationEnabled: Boolean,
    private val newFeedRailExperienceEnabled: Boolean,
) : EpoxyModelGroup(
    R.layout.layout_feed_group_promotion_rail,
    buildRowModels(
        rowIndex,
        feedRow,
        contentCallback,
        eventCallback,
        feedCallback,
        bannerCallback,
        withSeeMoreCard,
        exposeListener,
        lifeCycleListenerRegister,
        orientation,
        feedType,
        isTvodFeed,
        settingsManager,
        streamlineNavigationEnabled,
        newFeedRailExperienceEnabled,
    ),
) {
    /**
     * As with the other rails, the builder is in the companion so it can run inside the superclass
     * constructor call.
     */
    companion object {
        // Rail base model
        private fun buildRowModels(
            rowIndex: Int,
            feedData: RecommendationRow,
            contentCallback: ItemClickListener,
            eventCallback: LiveItemListener,
            feedCallback: DiscoverActionHandler,
            bannerCallback: LinkClickListener?,
            withSeeMoreCard: Boolean,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            orientation: String?,
            feedType: String,
            isTvodFeed: Boolean,
            settingsManager: ProfileSettings,
            streamlineNavigationEnabled: Boolean,
            newFeedRailExperienceEnabled: Boolean,
        ): List<EpoxyModel<*>> =
            mutableListOf<EpoxyModel<*>>().apply {
                // The image header only receives the row's meta. Its id ends in "_image", which
                // keeps it apart from the info header's "_0" id for the same row.
                add(
                    PromotionRailImageViewModel()
                        .setData(feedData.meta)
                        .id("row_header_" + feedData.rowId + "_image"),
                )

                // The source type here is always type + ":" + rowId and never falls back from
                // feedType. The info header receives both the banner callback, which may be null,
                // and the feed callback.
                add(
                    PromotionRailInfoViewModel()
                        .setSourceType(feedData.type + ":" + feedData.rowId)
                        .setData(feedData)
                        .setBannerCallback(bannerCallback)
                        .setFeedCallback(feedCallback)
                        .id("row_header_" + feedData.rowId + "_0"),
                )

                // The carousel id uses rowId only. The bound listener resets the tracker to
                // rowIndex on every bind, so recycled views report the current row position.
                add(
                    FeedPromotionCarouselModel()
                        .setContentFeedRow(feedData)
                        .setModels(
                            MultiRailGroupModel.buildCollectionModels(
                                rowIndex,
                                feedData,
                                contentCallback,
                                eventCallback,
                                feedCallback,
                                withSeeMoreCard,
                                orientation,
                                feedType,
                                isTvodFeed,
                                settingsManager,
                                streamlineNavigationEnabled,
                                newFeedRailExperienceEnabled,
                            ),
                        )
                        .setFeedCallback(feedCallback)
                        .setScrollListener(
                            PromotionRailExposureTracker(feedData, exposeListener, lifeCycleListenerRegister),
                        )
                        .id("collection_" + feedData.rowId)
                        .setOnModelBoundListener { _, view, _ ->
                            view?.scrollListener?.setPosition(rowIndex)
                        },
                )
            }
    }
}
