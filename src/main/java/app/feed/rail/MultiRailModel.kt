/*
 * Builds the Epoxy model group for one feed row. The group is a header model followed by the rail.
 * The constructor picks the blurred or plain group layout and passes in the child list from
 * buildRailModels. buildRailModels adds the header and wraps the item models from buildItems in
 * either a grid (trending rows) or a horizontal carousel. buildItems picks one card type per item:
 * row-level meta and feedType checks come first, then image orientation, TVOD status and item
 * kind. It may repeat the item list up to 25 times and can append a see-more card. A row with no
 * data gives a group with no children.
 */
package app.feed.rail

import android.view.View
import android.view.ViewGroup
import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.StreamableState
import app.deeplink.DiscoverActionHandler
import app.bindingadapters.ContentEligibility
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.GridFeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import logging.Logger
import app.model.ContinueWatchingRow
import app.model.BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_EXCLUSIVE_ORIGINAL
import app.model.BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_POSTER
import app.model.BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_TOP
import app.model.MediaItem2
import app.model.isTvod
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedGridViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SeeMoreLargeViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SeeMoreViewModel
import app.poster.ChartTitleViewModel
import app.poster.CollectionItemModel
import app.poster.ExclusiveTitleModel
import app.poster.PortraitEventViewModel
import app.poster.PortraitTitleModel
import app.poster.RevampLandscapeTitleViewModel
import app.poster.TopViewedTitleViewModel
import app.poster.TvodCardViewModel

/**
 * Multi-item rail supports many rail formats: Multi Landscape, Portrait, SeeMore
 *
 */
class MultiRailModel(
    feedRow: ContinueWatchingRow,
    feedCallback: DiscoverActionHandler,
    contentCallback: ItemClickListener,
    rowIndex: Int,
    withSeeMoreCard: Boolean,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    orientation: String?,
    feedType: String,
    settingsManager: ProfileSettings,
    streamlineNavigationEnabled: Boolean,
    newFeedRailExperienceEnabled: Boolean,
    isBlurCovered: Boolean,
) : EpoxyModelGroup(
    if (isBlurCovered) R.layout.layout_blur_feed_group_multi_rail else R.layout.layout_feed_group_multi_rail,
    buildRailModels(
        rowIndex,
        feedRow,
        contentCallback,
        feedCallback,
        withSeeMoreCard,
        exposeListener,
        lifeCycleListenerRegister,
        orientation,
        feedType,
        settingsManager,
        streamlineNavigationEnabled,
        newFeedRailExperienceEnabled,
        isBlurCovered,
    ),
) {
    /**
     * The builders live in the companion because the superclass constructor arguments are
     * evaluated before the instance exists, so only non-instance functions can produce the child
     * list.
     */
    companion object {
        // Rail base model
        private fun buildRailModels(
            rowIndex: Int,
            feedData: ContinueWatchingRow,
            contentCallback: ItemClickListener,
            feedCallback: DiscoverActionHandler,
            withSeeMoreCard: Boolean,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            orientation: String?,
            feedType: String,
            settingsManager: ProfileSettings,
            streamlineNavigationEnabled: Boolean,
            newFeedRailExperienceEnabled: Boolean,
            isBlurCovered: Boolean,
        ): List<EpoxyModel<*>> {
            // Order matters: the header is added before the rail, and EpoxyModelGroup binds its
            // models to the group layout's child views in list order.
            val modelsList = mutableListOf<EpoxyModel<*>>()

            // When the row has no items, neither a header nor a rail is added, so the returned
            // list is empty.
            if (feedData.data.isNotEmpty()) {
                // add rail header
                modelsList.add(
                    if (newFeedRailExperienceEnabled) {
                        // Both the displayed source type and the click's source type use the form
                        // type + ":" + rowId, for example "MULTI:42". The id includes rowIndex, so
                        // the same row shown at two positions gets two different header ids.
                        FeedRevampHeaderViewModel()
                            .setExtraStartMarginResId(R.dimen.spacing)
                            .setSourceType(feedData.type + ":" + feedData.rowId)
                            .setTitleText(feedData.rowName)
                            .setShowSeeAllChevron(withSeeMoreCard)
                            .id("row_header_" + feedData.rowId + "_" + rowIndex)
                            .setHeaderClicked {
                                // feedTitle is used as the link target. When it is null, tapping
                                // the header does nothing.
                                feedData.feedTitle?.let { linkUrl ->
                                    feedCallback.onSeeAllClicked(
                                        campaignId = feedData.rowId,
                                        title = feedData.rowName, // titleName
                                        landingUrl = linkUrl,
                                        sourceType = feedData.type + ":" + feedData.rowId,
                                        rowType = feedData.type,
                                        logType = "feed_see_all",
                                        feedSection = feedData,
                                    )
                                }
                            }
                    } else {
                        // The legacy header gets the whole row and feedCallback and handles its
                        // own click, so no click lambda is wired here.
                        FeedHeaderViewModel()
                            .sourceType(feedData.type + ":" + feedData.rowId)
                            .data(feedData)
                            .feedCallback(feedCallback)
                            .showSeeAllChevron(withSeeMoreCard)
                            .id("row_header_" + feedData.rowId + "_" + rowIndex)
                    },
                )

                // add rows items
                val carouselModels =
                    buildItems(
                        rowIndex,
                        feedData,
                        contentCallback,
                        feedCallback,
                        withSeeMoreCard,
                        orientation,
                        feedType,
                        settingsManager,
                        streamlineNavigationEnabled,
                        newFeedRailExperienceEnabled,
                    )

                // Trending rows are laid out as a grid. Each chart item overrides its span size to
                // totalSpanCount / 3 (integer division). A span count of 6 gives 2 spans per item,
                // three per line. A span count of 4 gives 1, four per line.
                if (isTrending(feedData)) {
                    // The grid's id is built from rowId alone, while the carousel's id also
                    // includes rowIndex. The bound listener runs on every bind, so a recycled
                    // view's exposure tracker always gets the current row's index.
                    modelsList.add(
                        FeedGridViewModel()
                            .models(carouselModels)
                            .scrollListener(GridFeedRowExposureTracker(feedData, exposeListener, lifeCycleListenerRegister))
                            .id("collection_" + feedData.rowId)
                            .setBoundListener { _, view, _ ->
                                view?.scrollListener?.setPosition(rowIndex)
                            },
                    )
                } else {
                    // The carousel gets the row, the item models, the blur flag and an exposure
                    // tracker that also receives feedType. The exclusive-original flag is computed
                    // with the same helper that buildItems uses to pick card types.
                    modelsList.add(
                        FeedCarouselViewModel()
                            .setExtraLeftMarginResId(R.dimen.spacing_xs_minus)
                            .setContentFeedRow(feedData)
                            .setModels(carouselModels)
                            .setDisableHorizontalOffset(true)
                            .setFeedCallback(feedCallback)
                            .setBlurCovered(isBlurCovered)
                            .setScrollListener(
                                FeedRowExposureTracker(feedData, exposeListener, lifeCycleListenerRegister, feedType),
                            )
                            .setExclusiveCollection(isExclusiveOriginal(feedData))
                            .id("collection_" + feedData.rowId + "_" + rowIndex)
                            .setBoundListener { _, view, _ ->
                                if (view != null) {
                                    // On each bind, the tracker position is reset to rowIndex. A
                                    // click listener on the carousel's parent is routed to
                                    // onRailClick, which has an empty body.
                                    view.scrollListener?.setPosition(rowIndex)
                                    (view.parent as ViewGroup).setOnClickListener { onRailClick(it) }
                                }
                            },
                    )
                }
            }

            // The list holds either zero models or exactly two: the header and then the grid or
            // carousel.
            return modelsList
        }

        /**
         * Returns the item models in rail order. Row-level flags are computed once, a card type is
         * chosen per eligible item, and an optional see-more card is appended at the end.
         */
        fun buildItems(
            rowIndex: Int,
            feedData: ContinueWatchingRow,
            contentCallback: ItemClickListener,
            feedCallback: DiscoverActionHandler,
            withSeeMoreCard: Boolean,
            orientation: String?,
            feedType: String,
            settingsManager: ProfileSettings,
            streamlineNavigationEnabled: Boolean,
            newFeedRailExperienceEnabled: Boolean,
        ): ArrayList<EpoxyModel<*>> {
            val modelsList = ArrayList<EpoxyModel<*>>()
            // This is the row's full item list. It may be trimmed to 20 items below.
            val data = feedData.data

            // sourceType: `FeedType:RowId`
            val sourceType = "${feedData.feedType ?: feedData.type}:${feedData.feedId ?: feedData.rowId}"
            // The orientation argument takes priority over the row's meta. For example, a null
            // argument with meta "Landscape" still gives landscape cards.
            val imageOrientation = orientation ?: feedData.meta?.imageOrientation
            // pageSource has the form row type + ":" + feedType. For example, a null row feedType,
            // type "MULTI" and feedType "home" give "MULTI:home".
            val pageSource = "${feedData.feedType ?: feedData.type}:$feedType"

            // This is an exact, case-sensitive match. isTrending and isExclusiveOriginal ignore
            // case, but this check does not.
            val isTopTitles = feedData.meta?.uiType == "TOP-TITLES"
            val isTrendingModule = isTrending(feedData)
            val isExclusiveOriginal = isExclusiveOriginal(feedData)

            // Row identifiers are logged on every build, before any items are processed.
            Logger.log("FeedType: " + feedData.type + ", name; " + feedData.rowName)
            Logger.log("Recommendation Type: " + feedData.feedType + ", title: " + feedData.feedTitle)

            // Plain rails repeat the item list 25 times; any of the four flags limits it to a
            // single pass. For example, 8 eligible items in a plain portrait rail produce 200
            // models. The card types that can repeat add "_j" to their ids to keep them unique.
            val numCarousels =
                if (withSeeMoreCard || isTopTitles || isTrendingModule || isExclusiveOriginal) 1 else 25

            // With a see-more card, at most the first 20 items are used, so 30 items become 20.
            // Otherwise the whole list is copied.
            val contentList = if (withSeeMoreCard && data.size > 20) data.subList(0, 20) else data.toList()

            // j runs from 1 to numCarousels. rank restarts at 0 on every pass, so horizontal order
            // begins again at 1 in each copy.
            for (j in 1..numCarousels) {
                // 1-based position of the item in the rail
                var rank = 0

                // rank is incremented before the eligibility check, so an ineligible item still
                // uses up a position. If the second item is skipped, the third item keeps rank 3.
                contentList.forEach { feedItem ->
                    rank += 1

                    // Ineligible items produce no model at all.
                    if (ContentEligibility.isEligible(feedItem)) {
                        // clickSource is built from rowId and the item's backgroundId. Top-title
                        // and trending cards use it as their id directly, because those rows make
                        // only one pass. All other cards append "_j".
                        val clickSource = "collection_" + feedData.rowId + "_" + feedItem.backgroundId
                        // verticalOrder is 1-based: rowIndex 0 becomes 1. horizontalOrder is the
                        // rank computed above.
                        val clickEvent =
                            ClickEvent.FeedTitleClickEvent(
                                feedId = feedData.feedId,
                                rowId = feedData.rowId,
                                rowName = feedData.rowName,
                                feedRowType = feedData.type,
                                horizontalOrder = rank,
                                verticalOrder = rowIndex + 1, // starting from 1
                            )

                        // when takes the first branch that matches. The three row-level flags win
                        // over orientation, TVOD status and kind, so a TVOD item in a top-titles
                        // row still gets a TopViewedTitleViewModel.
                        modelsList.add(
                            when {
                                // Badges use the FEED_TOP context. If getPlaybackSettings returns
                                // null, null badges are passed. The card's index is the 1-based
                                // rank.
                                isTopTitles ->
                                    TopViewedTitleViewModel()
                                        .setSourceType(sourceType)
                                        .setPageSource(pageSource)
                                        .setData(feedItem)
                                        .setTitleClickEvent(clickEvent)
                                        .setContentCallback(contentCallback)
                                        .setImageBadges(settingsManager.getPlaybackSettings()?.getImageBadges(feedItem.region, FEED_TOP))
                                        .setBadgeVariant(settingsManager.getThemeMode())
                                        .id(clickSource)
                                        .setIndex(rank)

                                // Trending cards send a RecoTitleClickEvent that carries no
                                // vertical order, instead of the shared feed event. Their badges
                                // use the FEED_POSTER context.
                                isTrendingModule ->
                                    ChartTitleViewModel()
                                        .setSourceType(sourceType)
                                        .setPageSource(pageSource)
                                        .setImageBadges(settingsManager.getPlaybackSettings()?.getImageBadges(feedItem.region, FEED_POSTER))
                                        .setBadgeVariant(settingsManager.getThemeMode())
                                        .setData(feedItem)
                                        .setTitleClickEvent(
                                            with(feedData) {
                                                // A null feedId is sent as an empty
                                                // string.
                                                ClickEvent.RecoTitleClickEvent(
                                                    recoId = feedId ?: "",
                                                    horizontalOrder = rank,
                                                    rowId = rowId,
                                                    rowName = rowName,
                                                    feedRowType = type,
                                                )
                                            },
                                        )
                                        .setTitleCallback(contentCallback)
                                        .setRank(rank)
                                        .id(clickSource)
                                        // each chart item takes a third of the grid's spans
                                        .setSpanSizeOverride { totalSpanCount, _, _ ->
                                            totalSpanCount / 3
                                        }

                                // Exclusive-original cards use the FEED_EXCLUSIVE_ORIGINAL badge
                                // context and the shared feed click event.
                                isExclusiveOriginal ->
                                    ExclusiveTitleModel()
                                        .setSourceType(sourceType)
                                        .setPageSource(pageSource)
                                        .setData(feedItem)
                                        .setTitleClickEvent(clickEvent)
                                        .setTitleCallback(contentCallback)
                                        .setImageBadges(settingsManager.getPlaybackSettings()?.getImageBadges(feedItem.region, FEED_EXCLUSIVE_ORIGINAL))
                                        .setBadgeVariant(settingsManager.getThemeMode())
                                        .id("${clickSource}_$j")

                                // This is an exact, case-sensitive comparison with "Landscape". It
                                // is checked before TVOD status, so a TVOD item in a landscape
                                // rail gets a landscape card rather than a TVOD card.
                                imageOrientation == "Landscape" -> {
                                    // The feature flag only chooses between the revamped and the
                                    // legacy landscape card. Both receive the same data, event and
                                    // callback.
                                    if (newFeedRailExperienceEnabled) {
                                        RevampLandscapeTitleViewModel()
                                            .setSourceType(sourceType)
                                            .setPageSource(pageSource)
                                            .setData(feedItem)
                                            .setTitleClickEvent(clickEvent)
                                            .setContentCallback(contentCallback)
                                            .id("${clickSource}_$j")
                                    } else {
                                        CollectionItemModel()
                                            .setSourceType(sourceType)
                                            .setPageSource(pageSource)
                                            .setData(feedItem)
                                            .setTitleClickEvent(clickEvent)
                                            .setContentCallback(contentCallback)
                                            .id("${clickSource}_$j")
                                    }
                                }

                                // This branch only catches TVOD items in non-landscape rails of
                                // the plain kind.
                                feedItem.isTvod -> {
                                    // A new wrapper is created for each TVOD item. It passes play
                                    // and item clicks straight through to contentCallback.
                                    val forwardingContentCallback = ForwardingContentCallback(contentCallback)
                                    TvodCardViewModel()
                                        .id("${clickSource}_$j")
                                        .sourceType(sourceType)
                                        .pageSource(pageSource)
                                        .playContent(feedItem)
                                        .titleClickEvent(clickEvent)
                                        .contentCallback(forwardingContentCallback)
                                        .searchView(false)
                                }

                                // Event items are matched by an exact kind of "EVENT". They get
                                // converted details and no content callback or page source.
                                feedItem.kind == "EVENT" ->
                                    PortraitEventViewModel()
                                        .setSourceType(sourceType)
                                        .setEventContent(feedItem.toDetails())
                                        .setTitleClickEvent(clickEvent)
                                        .id("${clickSource}_$j")

                                else ->
                                    PortraitTitleModel()
                                        .setSourceType(sourceType)
                                        .setPageSource(pageSource)
                                        .setVodContent(feedItem)
                                        .setTitleClickEvent(clickEvent)
                                        .setContentCallback(contentCallback)
                                        .setTvod(feedItem.isTvod)
                                        .setImageBadges(settingsManager.getPlaybackSettings()?.getImageBadges(feedItem.region, FEED_POSTER))
                                        .setBadgeVariant(settingsManager.getThemeMode())
                                        .id("${clickSource}_$j")
                            },
                        )
                    }
                }
            }

            // The see-more card is added once, after all passes, and only when streamline
            // navigation is off and a see-more card was requested. In that case numCarousels is
            // always 1.
            if (!streamlineNavigationEnabled && withSeeMoreCard) {
                // Create see more card for collection
                val seeMoreId = "collection_" + feedData.rowId + "_see_more"

                // Exclusive-original rows get the large see-more card. Both variants use the same
                // id, built from rowId.
                if (isExclusiveOriginal) {
                    modelsList.add(
                        SeeMoreLargeViewModel()
                            .sourceType(sourceType)
                            .feedCallback(feedCallback)
                            .rowData(feedData)
                            .tvodFeedCard(false)
                            .id(seeMoreId),
                    )
                } else {
                    modelsList.add(
                        SeeMoreViewModel()
                            .setSourceType(sourceType) // FeedType:RowId
                            .setFeedCallback(feedCallback)
                            .setRowData(feedData)
                            .setTvodFeedCard(false)
                            .id(seeMoreId),
                    )
                }
            }

            // The result is a fresh list on each call.
            return modelsList
        }

        /**
         * Forwards content callbacks to [contentCallback].
         */
        class ForwardingContentCallback(
            private val contentCallback: ItemClickListener,
        ) : ItemClickListener {
            /**
             * Passes every argument to the wrapped listener unchanged, in the same order.
             */
            override fun onPlayClicked(
                content: MediaItem2,
                sourceType: String,
                actionSource: String?,
                resumePosition: Int,
                autoPlayRequestState: StreamableState?,
                screenPlay: Boolean,
            ) {
                contentCallback.onPlayClicked(content, sourceType, actionSource, resumePosition, autoPlayRequestState, screenPlay)
            }

            /**
             * Passes every argument, including a null clickEvent, to the wrapped listener
             * unchanged.
             */
            override fun onItemClicked(
                content: MediaItem2,
                sourceType: String,
                clickEvent: ClickEvent?,
                actionSource: String?,
                screenPlay: Boolean,
            ) {
                contentCallback.onItemClicked(content, sourceType, clickEvent, actionSource, screenPlay)
            }
        }

        /**
         * A null meta or a null uiType gives false. The match ignores case, so
         * "exclusive-original" also matches.
         */
        private fun isExclusiveOriginal(feedData: ContinueWatchingRow): Boolean =
            feedData.meta?.let { it.uiType?.equals("EXCLUSIVE-ORIGINAL", ignoreCase = true) == true } ?: false

        /**
         * A null feedType gives false. The match ignores case.
         */
        private fun isTrending(feedData: ContinueWatchingRow): Boolean = feedData.feedType?.equals("FEED_TRENDING", ignoreCase = true) == true

        // No-op click handler for the rail's container
        private fun onRailClick(view: View) {
        }
    }
}
