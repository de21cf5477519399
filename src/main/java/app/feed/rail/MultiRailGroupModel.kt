/*
 * Builds the Epoxy models for one recommendation row in a multi-rail feed: a background image
 * model, a header, and a container holding one card per eligible item. buildModels runs from the
 * constructor's superclass call and hands card creation to buildCollectionModels. That method
 * reads the row's uiType, feedType and image orientation once, then picks a card class for each
 * item in a fixed priority order. Trending rows go into a grid where each card takes a third of
 * the span count; every other row goes into a horizontal carousel, where plain rails repeat their
 * items. The same row checks, the rowId-based ids and the source strings tie the background,
 * header, container and cards to one row.
 */
package app.feed.rail

import app.bindingadapters.ContentEligibility
import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.LiveItemListener
import app.content3.StreamableState
import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.GridFeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.BadgePostprocessGuide.BadgeGuide
import app.model.MediaItem2
import app.model.RecommendationRow
import app.model.isTvod
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.ExclusiveRailBackgroundViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedGridViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SeeMoreLargeViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SeeMoreViewModel
import app.poster.ChartTitleViewModel
import app.poster.ExclusiveTitleModel
import app.poster.PortraitEventViewModel
import app.poster.PortraitTitleModel
import app.poster.RevampLandscapeTitleViewModel
import app.poster.CollectionItemModel
import app.poster.TopViewedTitleViewModel
import app.poster.TvodCardViewModel
import logging.Logger

/**
 * Rail group of a multi-rail feed row: a background, a header and a carousel or grid of poster cards.
 * The card model is chosen from the row's UI type, recommendation type and image orientation, and
 * from each item's kind.
 */
class MultiRailGroupModel(
    feedRow: RecommendationRow,
    feedCallback: DiscoverActionHandler,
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
    newFeedRailExperienceEnabled: Boolean
) : EpoxyModelGroup(
    R.layout.layout_feed_group_multi_rail,
    MultiRailModelFactory.buildModels(
        rowIndex = rowIndex,
        feedData = feedRow,
        contentCallback = contentCallback,
        eventCallback = eventCallback,
        feedCallback = feedCallback,
        withSeeMoreCard = withSeeMoreCard,
        exposeListener = exposeListener,
        lifeCycleListenerRegister = lifeCycleListenerRegister,
        orientation = orientation,
        feedType = feedType,
        isTvodFeed = isTvodFeed,
        settingsManager = settingsManager,
        streamlineNavigationEnabled = streamlineNavigationEnabled,
        newFeedRailExperienceEnabled = newFeedRailExperienceEnabled
    )
) {
    /**
     * The builders sit in the companion so they can be called while the superclass constructor
     * arguments are evaluated, before the instance exists; buildCollectionModels is public, so it
     * can also be called from outside this class.
     */
    companion object MultiRailModelFactory {
        /**
         * Builds the [EpoxyModel]s that compose this group: background, header
         * (regular or revamp), and the carousel/grid container with per-item poster cards.
         */
        private fun buildModels(
            rowIndex: Int,
            feedData: RecommendationRow,
            contentCallback: ItemClickListener,
            eventCallback: LiveItemListener,
            feedCallback: DiscoverActionHandler,
            withSeeMoreCard: Boolean,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            orientation: String?,
            feedType: String,
            isTvodFeed: Boolean,
            settingsManager: ProfileSettings,
            streamlineNavigationEnabled: Boolean,
            newFeedRailExperienceEnabled: Boolean
        ) : List<EpoxyModel<*>> {
            // The result order is background, header, container; an empty row returns an empty
            // list, with no background or header.
            return mutableListOf<EpoxyModel<*>>().apply {
                if (feedData.data.isNotEmpty()) {
                    // Computed here for the background, then computed again when the carousel is
                    // configured; both calls read the same meta and agree.
                    val isExclusiveOriginal = isExclusiveOriginal(feedData)
                    // The background model is added for every non-empty row, but it gets an image
                    // URL only for exclusive-original rows with the revamp experience on;
                    // otherwise the URL stays null.
                    var backgroundText: String? = null
                    if (isExclusiveOriginal && newFeedRailExperienceEnabled) {
                        // A null meta, collectionImages or backgroundMobile also leaves the URL
                        // null.
                        backgroundText = feedData.meta?.collectionImages?.backgroundMobile?.url
                    }

                    add(ExclusiveRailBackgroundViewModel().setImageUrl(backgroundText)
                        .id("cp_rail_background_${feedData.rowId}"))
                    // This header source string always uses rowId, while the cards prefer feedId:
                    // with feedId "f9" and rowId "r1" the header gets "FEED_TRENDING:r1" and the
                    // cards get "FEED_TRENDING:f9".
                    val sourceType = feedData.feedType + ":" + feedData.rowId
                    val headerId = "row_header_${feedData.rowId}_0"
                    // In both header variants the see-all chevron follows withSeeMoreCard.
                    if (newFeedRailExperienceEnabled) {
                        add(FeedRevampHeaderViewModel()
                            .setSourceType(sourceType)
                            .setTitleText(feedData.rowName)
                            .setShowSeeAllChevron(withSeeMoreCard)
                            .id(headerId)
                            .setHeaderClicked {
                                // The see-all callback runs only when the row has an objId, which
                                // is passed as the campaign id; for a row without one, the revamp
                                // header click does nothing.
                                feedData.objId?.let {
                                    feedCallback.onSeeAllClicked(
                                        campaignId = it,
                                        title = feedData.rowName,
                                        sourceType = sourceType,
                                        rowType = feedData.feedType,
                                        logType = "feed_see_all",
                                        feedSection = feedData
                                    )
                                }
                            })
                    } else {
                        // The legacy header is given the callback and row instead of a click
                        // lambda, so this code makes no objId check for it.
                        add(FeedHeaderViewModel()
                            .sourceType(sourceType)
                            .data(feedData)
                            .feedCallback(feedCallback)
                            .showSeeAllChevron(withSeeMoreCard)
                            .id(headerId))
                    }

                    // Cards are built before the container is chosen, so the same list can go into
                    // either the grid or the carousel.
                    val collectionItems = buildCollectionModels(
                        rowIndex = rowIndex,
                        feedData = feedData,
                        contentCallback = contentCallback,
                        eventCallback = eventCallback,
                        feedCallback = feedCallback,
                        withSeeMoreCard = withSeeMoreCard,
                        orientation = orientation,
                        feedType = feedType,
                        isTvodFeed = isTvodFeed,
                        settingsManager = settingsManager,
                        streamlineNavigationEnabled = streamlineNavigationEnabled,
                        newFeedRailExperienceEnabled = newFeedRailExperienceEnabled
                    )

                    // Trending rows, matched on feedType ignoring case, use a grid whose exposure
                    // tracker gets no feedType; the grid is also given no row data, feedCallback
                    // or exclusive flag.
                    if (isTrendingFeed(feedData)) {
                        add(FeedGridViewModel()
                            .models(collectionItems)
                            .scrollListener(
                                GridFeedRowExposureTracker(
                                    feedData,
                                    exposeListener,
                                    lifeCycleListenerRegister
                                )
                            )
                            .id("collection_${feedData.rowId}")
                            .setBoundListener { _, view, _ ->
                                view?.scrollListener?.setPosition(
                                    rowIndex
                                )
                            })
                    } else {
                        // The carousel gets the row, the callback, a per-row exposure tracker that
                        // includes the page feedType, and the exclusive-original flag.
                        val feedRailEpoxyViewModel = FeedCarouselViewModel()
                            .setContentFeedRow(feedData)
                            .setModels(collectionItems)
                            .setFeedCallback(feedCallback)
                            .setScrollListener(
                                FeedRowExposureTracker(
                                    feedData,
                                    exposeListener,
                                    lifeCycleListenerRegister,
                                    feedType
                                )
                            )
                            .setExclusiveCollection(isExclusiveOriginal(feedData))
                            .id("collection_${feedData.rowId}")
                        // Each bind passes rowIndex to the view's scroll listener, so a reused
                        // view is set to this row's position; the grid branch does the same.
                        feedRailEpoxyViewModel.setBoundListener { _, view, _ ->
                            view?.scrollListener?.setPosition(
                                rowIndex
                            )
                        }
                        add(feedRailEpoxyViewModel)
                    }
                }
            }
        }

        /**
         * Per-item builder. Resolves the right poster [EpoxyModel] based on:
         *  - the row's UI type (top titles / exclusive original), recommendation type (trending)
         *    or image orientation (Landscape), else
         *  - per-item content kind (TVOD, EVENT, default poster).
         */
        fun buildCollectionModels(
            rowIndex: Int,
            feedData: RecommendationRow,
            contentCallback: ItemClickListener,
            eventCallback: LiveItemListener,
            feedCallback: DiscoverActionHandler,
            withSeeMoreCard: Boolean,
            orientation: String?,
            feedType: String,
            isTvodFeed: Boolean,
            settingsManager: ProfileSettings,
            streamlineNavigationEnabled: Boolean,
            newFeedRailExperienceEnabled: Boolean
        ): ArrayList<EpoxyModel<*>> {
            // Builds cards in source order for each pass of the repeat loop, then adds at most one
            // see-more card at the end.
            return ArrayList<EpoxyModel<*>>().apply {
                val collectionItems = feedData.data
                // The page name is the feed type, and the source prefers feedId. For
                // example, feed type "FEED_TRENDING" with a null feedId and rowId "r1"
                // gives "FEED_TRENDING:r1".
                val pageName = feedData.feedType
                val sourceType = pageName + ":" + (feedData.feedId ?: feedData.rowId)

                // An explicit orientation argument overrides the row metadata; only the exact
                // string "Landscape" selects the landscape cards below.
                val imageOrientation = orientation ?: feedData.meta?.imageOrientation

                // For example, feed type "FEED_TRENDING" and page feedType "home" give
                // "FEED_TRENDING:home", set as the page source on most cards.
                val feedSourceType = "$pageName:$feedType"
                // Compared case-sensitively, unlike the exclusive-original and trending checks,
                // which ignore case.
                val isTopTitles = feedData.meta?.uiType == "TOP-TITLES"

                val isTrendingFeed = isTrendingFeed(feedData)
                val isExclusiveOriginal = isExclusiveOriginal(feedData)

                Logger.log("FeedType: ${feedData.feedType}, name; ${feedData.rowName}")
                Logger.log("Recommendation Type: ${feedData.feedType}, title: ${feedData.feedTitle}")

                // Plain rails repeat their items 25 times; other rails show them once.
                val loopCount =
                    if (withSeeMoreCard || isTopTitles || isTrendingFeed || isExclusiveOriginal) {
                        // A single pass for these rows also keeps ids distinct, because top-title
                        // and trending cards use the bare id without a pass suffix.
                        1
                    }
                    else 25
                // Only rows with a see-more card are capped at their first 20 items; both branches
                // are subList views of the row's list, not copies. For example, 30 items with a
                // see-more card give at most 20 cards, while 30 items on a plain rail give up to
                // 30 × 25 = 750.
                val itemsOnRow = when {
                    withSeeMoreCard && collectionItems.size > 20 -> collectionItems.subList(0, 20)
                    else -> collectionItems.subList(0, collectionItems.size)
                }
                // i runs from 1 to loopCount and is appended to most card ids, so each repeated
                // copy of an item gets its own Epoxy id.
                for (i in 1..loopCount) {
                    // index counts every item in itemsOnRow, including ineligible ones, so
                    // positions and ranks follow the source list: if item 0 is skipped, item 1
                    // still reports position 2.
                    itemsOnRow.forEachIndexed { index, item ->
                        if (ContentEligibility.isEligible(item)) {
                            // For rowId "r1" and backgroundId "b5", pass 3 of a landscape card
                            // gets the id "collection_r1_b5_3".
                            val id = "collection_${feedData.rowId}_${item.backgroundId}"
                            // Horizontal and vertical orders are both 1-based: the third item of
                            // the first row gives 3 and 1.
                            val titleClickEvent = ClickEvent.FeedTitleClickEvent(
                                feedData.feedId,
                                feedData.objId,
                                feedData.rowId,
                                feedData.rowName,
                                feedData.feedType,
                                index + 1,
                                rowIndex + 1
                            )
                            // Read once per card; when it is null, every card that uses it gets
                            // null image badges.
                            val category = settingsManager.getPlaybackSettings()
                            // Branches are tested from top to bottom and the first match wins. The
                            // row-level checks come before the per-item kind checks, so a TVOD
                            // item in a landscape row gets a landscape card, not a TVOD card.
                            when {
                                // Top-title cards take badges in the FEED_TOP context and receive
                                // their 1-based position through setIndex.
                                isTopTitles -> {
                                    add(
                                        TopViewedTitleViewModel()
                                            .setSourceType(sourceType)
                                            .setPageSource(feedSourceType)
                                            .setData(item.toContent())
                                            .setTitleClickEvent(titleClickEvent)
                                            .setContentCallback(contentCallback)
                                            .setImageBadges(
                                                category?.getImageBadges(
                                                    item.toContent().region,
                                                    BadgeGuide.BadgeContext.FEED_TOP
                                                )
                                            )
                                            .setBadgeVariant(settingsManager.getThemeMode())
                                            .id(id)
                                            .setIndex(index + 1)
                                    )
                                }

                                // Trending cards use a reco click event whose recoId falls back to
                                // an empty string when feedId is null; setRank gets the same
                                // 1-based position.
                                isTrendingFeed -> {
                                    // Each chart card spans a third of the grid's span count, e.g.
                                    // a span count of 6 gives 2 per card, so three cards share a
                                    // grid row.
                                    add(
                                        ChartTitleViewModel()
                                            .setSourceType(sourceType)
                                            .setPageSource(feedSourceType)
                                            .setImageBadges(
                                                category?.getImageBadges(
                                                    item.toContent().region,
                                                    BadgeGuide.BadgeContext.FEED_POSTER
                                                )
                                            )
                                            .setBadgeVariant(settingsManager.getThemeMode())
                                            .setData(item.toContent())
                                            .setTitleClickEvent(
                                                ClickEvent.RecoTitleClickEvent(
                                                    recoId = feedData.feedId ?: "",
                                                    horizontalOrder = index + 1,
                                                    objId = feedData.objId,
                                                    rowId = feedData.rowId,
                                                    rowName = feedData.rowName,
                                                    feedRowType = feedData.feedType
                                                )
                                            )
                                            .setTitleCallback(contentCallback)
                                            .setRank(index + 1)
                                            .id(id)
                                            .setSpanSizeOverride { totalSpanCount, _, _ ->
                                                totalSpanCount / 3
                                            }
                                    )
                                }

                                // Exclusive-original cards use their own badge context and the
                                // pass-suffixed id.
                                isExclusiveOriginal -> {
                                    add(
                                        ExclusiveTitleModel()
                                            .setSourceType(sourceType)
                                            .setPageSource(feedSourceType)
                                            .setData(item.toContent())
                                            .setTitleClickEvent(titleClickEvent)
                                            .setTitleCallback(contentCallback)
                                            .setImageBadges(
                                                category?.getImageBadges(
                                                    item.toContent().region,
                                                    BadgeGuide.BadgeContext.FEED_EXCLUSIVE_ORIGINAL
                                                )
                                            )
                                            .setBadgeVariant(settingsManager.getThemeMode())
                                            .id("${id}_${i}")
                                    )
                                }

                                // Landscape rows choose between the revamp card and the older
                                // collection card, both built from the same inputs; neither gets
                                // image badges.
                                imageOrientation == "Landscape" -> {
                                    if (newFeedRailExperienceEnabled) {
                                        add(
                                            RevampLandscapeTitleViewModel()
                                                .setSourceType(sourceType)
                                                .setPageSource(feedSourceType)
                                                .setData(item.toContent())
                                                .setTitleClickEvent(titleClickEvent)
                                                .setContentCallback(contentCallback)
                                                .id("${id}_${i}")
                                        )
                                    } else {
                                        add(
                                            CollectionItemModel()
                                                .setSourceType(sourceType)
                                                .setPageSource(feedSourceType)
                                                .setData(item.toContent())
                                                .setTitleClickEvent(titleClickEvent)
                                                .setContentCallback(contentCallback)
                                                .id("${id}_${i}")
                                        )
                                    }
                                }

                                // TVOD is read from the item itself here, while the default poster
                                // below only gets the feed-level isTvodFeed flag.
                                item.isTvod -> {
                                    add(
                                        TvodCardViewModel()
                                            .id("${id}_${i}")
                                            .sourceType(sourceType)
                                            .pageSource(feedSourceType)
                                            .playContent(item.toContent())
                                            .titleClickEvent(titleClickEvent)
                                            .contentCallback(object : ItemClickListener {
                                                // The anonymous listener passes onPlayClicked and
                                                // onItemClicked on to contentCallback with the same
                                                // arguments.
                                                override fun onPlayClicked(
                                                    content: MediaItem2,
                                                    sourceType: String,
                                                    streamUrl: String?,
                                                    lastPlayPosition: Int,
                                                    playPlatform: StreamableState?,
                                                    isRent: Boolean
                                                ) {
                                                    contentCallback.onPlayClicked(
                                                        content,
                                                        sourceType,
                                                        streamUrl,
                                                        lastPlayPosition,
                                                        playPlatform,
                                                        isRent
                                                    )
                                                }

                                                override fun onItemClicked(
                                                    content: MediaItem2,
                                                    sourceType: String,
                                                    clickEvent: ClickEvent?,
                                                    streamUrl: String?,
                                                    isPlayable: Boolean
                                                ) {
                                                    contentCallback.onItemClicked(
                                                        content,
                                                        sourceType,
                                                        clickEvent,
                                                        streamUrl,
                                                        isPlayable
                                                    )
                                                }
                                            })
                                            .searchView(false)
                                    )
                                }

                                // Event items are converted with toContentV1 and use the event
                                // callback instead of contentCallback.
                                item.kind == "EVENT" -> {
                                    add(
                                        PortraitEventViewModel()
                                            .setSourceType(sourceType)
                                            .setEventContent(item.toContentV1())
                                            .setTitleClickEvent(titleClickEvent)
                                            .setEventCallback(eventCallback)
                                            .id("${id}_${i}")
                                    )
                                }
                                else -> {
                                    // Every item that matched no earlier branch gets a portrait
                                    // poster with FEED_POSTER badges.
                                    add(
                                        PortraitTitleModel()
                                            .setSourceType(sourceType)
                                            .setPageSource(feedSourceType)
                                            .setVodContent(item.toContent())
                                            .setTitleClickEvent(titleClickEvent)
                                            .setContentCallback(contentCallback)
                                            .setTvod(isTvodFeed)
                                            .setImageBadges(
                                                category?.getImageBadges(
                                                    item.toContent().region,
                                                    BadgeGuide.BadgeContext.FEED_POSTER
                                                )
                                            )
                                            .setBadgeVariant(settingsManager.getThemeMode())
                                            .id("${id}_${i}")
                                    )
                                }
                            }
                        }
                    }
                }

                // With streamlined navigation on, no see-more card is added even when
                // withSeeMoreCard is set, although the header chevron still follows
                // withSeeMoreCard alone.
                if (!streamlineNavigationEnabled && withSeeMoreCard) {
                    val seeMoreId = "collection_${feedData.rowId}_see_more"
                    // Exclusive-original rows get the large see-more variant; both variants use
                    // the same id and are added once, after all passes.
                    if (isExclusiveOriginal) {
                        add(
                            SeeMoreLargeViewModel()
                                .sourceType(sourceType)
                                .feedCallback(feedCallback)
                                .rowData(feedData)
                                .tvodFeedCard(isTvodFeed)
                                .id(seeMoreId)
                        )
                    } else {
                        add(
                            SeeMoreViewModel()
                                .setSourceType(sourceType)
                                .setFeedCallback(feedCallback)
                                .setRowData(feedData)
                                .setTvodFeedCard(isTvodFeed)
                                .id(seeMoreId)
                        )
                    }
                }
            }
        }

        private fun isExclusiveOriginal(feedData: RecommendationRow): Boolean {
            // A null meta or uiType compares as not equal, so rows without metadata are never
            // exclusive originals; the match ignores case.
            return feedData.meta?.uiType.equals("EXCLUSIVE-ORIGINAL", ignoreCase = true)
        }

        private fun isTrendingFeed(feedData: RecommendationRow): Boolean {
            // Case-insensitive, so "feed_trending" also selects the grid container and the chart
            // cards.
            return feedData.feedType.equals("FEED_TRENDING", ignoreCase = true)
        }
    }
}
