/*
 * Builds the Epoxy models for one feed row: a header above a horizontally scrolling carousel of
 * portrait cards. The class constructor passes its arguments straight to buildRailModels in the
 * companion. That method picks the revamp or legacy header and asks buildItemModels for one card
 * per supported item, plus an optional see-more card. It then wraps those cards in a carousel that
 * is given a FeedRowExposureTracker as its scroll listener. Both builders derive the same
 * "feedType:rowId" source string and build every id from the row id, so the header, carousel and
 * cards all belong to one row.
 */
package app.feed.rail

import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.LiveItemListener
import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.BadgePostprocessGuide.BadgeGuide
import app.model.EventContent
import app.model.ListFeedSection
import app.model.TvodContent
import app.model.VodContent
import app.model.resolveBadgeLabel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SeeMoreViewModel
import app.poster.PortraitTitleModel
import app.poster.PortraitEventViewModel

/**
 * Rail group with a `FeedHeader`/`FeedRevampHeader` plus a horizontal carousel of portrait title
 * and event cards built from [feedRow]'s items.
 */
class CommonRailGroupModel(
    feedRow: ListFeedSection,
    feedCallback: DiscoverActionHandler,
    contentCallback: ItemClickListener,
    eventCallback: LiveItemListener,
    rowIndex: Int,
    withSeeMoreCard: Boolean,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    feedType: String,
    settingsManager: ProfileSettings,
    isFeedRailRevampEnabled: Boolean
) : EpoxyModelGroup(
    R.layout.layout_common_rail_group,
    CommonRailModelFactory.buildRailModels(
        feedRow = feedRow,
        feedCallback = feedCallback,
        contentCallback = contentCallback,
        eventCallback = eventCallback,
        rowIndex = rowIndex,
        withSeeMoreCard = withSeeMoreCard,
        exposeListener = exposeListener,
        lifeCycleListenerRegister = lifeCycleListenerRegister,
        feedType = feedType,
        settingsManager = settingsManager,
        isFeedRailRevampEnabled = isFeedRailRevampEnabled
    )
) {

    /**
     * The builders live in the companion because they run inside the superclass constructor call,
     * where instance members cannot be used yet.
     */
    companion object CommonRailModelFactory {
        /**
         * Returns the header model followed by the carousel model, in that order, as the child
         * list of the group.
         */
        private fun buildRailModels(
            feedRow: ListFeedSection,
            feedCallback: DiscoverActionHandler,
            contentCallback: ItemClickListener,
            eventCallback: LiveItemListener,
            rowIndex: Int,
            withSeeMoreCard: Boolean,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            feedType: String,
            settingsManager: ProfileSettings,
            isFeedRailRevampEnabled: Boolean
        ): List<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()
            // An empty row yields an empty list, so no header is built for a row with nothing to
            // show.
            if (feedRow.data.isEmpty()) return models

            // For example, row feed type "HOME" with rowId "r7" gives "HOME:r7"; buildItemModels
            // derives the same string for the cards.
            val sourceType = feedRow.feedType + ":" + feedRow.rowId
            // Ids follow the row id so Epoxy can match the header across rebuilds; the carousel
            // uses "collection_<rowId>" and each card adds its item id to that.
            val headerId = "row_header_${feedRow.rowId}_0"

            // The revamp header receives an explicit click lambda, while the legacy header is
            // given feedCallback and the whole row instead of a lambda.
            val feedHeader: EpoxyModel<*> = if (isFeedRailRevampEnabled) {
                FeedRevampHeaderViewModel()
                    .setSourceType(sourceType)
                    .setTitleText(feedRow.rowName)
                    .setShowSeeAllChevron(true)
                    .id(headerId)
                    .setHeaderClicked {
                        // The see-all click sends an empty campaign id together with the row name,
                        // the source string and the row itself.
                        feedCallback.onSeeAllClicked(
                            campaignId = "",
                            title = feedRow.rowName,
                            sourceType = sourceType,
                            rowType = feedRow.feedType,
                            logType = "feed_see_all",
                            feedSection = feedRow
                        )
                    }
            } else {
                FeedHeaderViewModel()
                    .sourceType(sourceType)
                    .data(feedRow)
                    .showSeeAllChevron(true)
                    .feedCallback(feedCallback)
                    .id(headerId)
            }

            val carouselItems = buildItemModels(
                feedRow = feedRow,
                feedCallback = feedCallback,
                contentCallback = contentCallback,
                eventCallback = eventCallback,
                rowIndex = rowIndex,
                withSeeMoreCard = withSeeMoreCard,
                feedType = feedType,
                settingsManager = settingsManager
            )

            // The exposure tracker is built per carousel from the row, the two optional listeners
            // and the page feedType.
            val feedCarousel = FeedCarouselViewModel()
                .setContentFeedRow(feedRow)
                .setModels(carouselItems)
                .setFeedCallback(feedCallback)
                .setScrollListener(
                    FeedRowExposureTracker(
                        feedRow,
                        exposeListener,
                        lifeCycleListenerRegister,
                        feedType
                    )
                )
                .id("collection_${feedRow.rowId}")

            // Each time the carousel is bound, rowIndex is passed to the view's scroll listener,
            // so a reused view is set to this row's position; a null view or listener is skipped
            // by the safe calls.
            feedCarousel.setBoundListener { _, view, _ -> view?.scrollListener?.setPosition(rowIndex) }

            models.add(feedHeader)
            models.add(feedCarousel)

            return models
        }

        /**
         * Produces one card per VodContent, EventContent or TvodContent item in source order, then
         * a see-more card when withSeeMoreCard is set; items of any other type add no card.
         */
        private fun buildItemModels(
            feedRow: ListFeedSection,
            feedCallback: DiscoverActionHandler,
            contentCallback: ItemClickListener,
            eventCallback: LiveItemListener,
            rowIndex: Int,
            withSeeMoreCard: Boolean,
            feedType: String,
            settingsManager: ProfileSettings
        ): ArrayList<EpoxyModel<*>> {
            val items = ArrayList<EpoxyModel<*>>()
            // Incremented before each item is used, so positions are 1-based and count every item,
            // including those that add no card: for items [vod, other, event] the event reports
            // horizontalOrder 3.
            var index = 0

            val feedItems = feedRow.data
            val sourceType = feedRow.feedType + ":" + feedRow.rowId
            // Combines the row's feed type with the page feedType argument, e.g. "HOME" and "main"
            // give "HOME:main", set as the page source of title cards.
            val feedSourceType = feedRow.feedType + ":" + feedType

            feedItems.forEach { item ->
                index++
                val id = "collection_${feedRow.rowId}_${item.id}"
                // verticalOrder is also 1-based: the first row (rowIndex 0) reports 1.
                val titleClickEvent = ClickEvent.FeedTitleClickEvent(
                    rowId = feedRow.rowId,
                    feedRowType = feedRow.feedType,
                    horizontalOrder = index,
                    verticalOrder = rowIndex + 1
                )

                when (item) {
                    is VodContent -> {
                        // Badges are computed only for VOD items and only when playback settings
                        // are present; otherwise null is set on the card.
                        val category = settingsManager.getPlaybackSettings()
                        val badges = category?.let {
                            // The item's region is used as the badge label; resolveBadgeLabel() is
                            // called only when region is null.
                            val label = item.data.region ?: item.data.resolveBadgeLabel()
                            it.getImageBadges(label, BadgeGuide.BadgeContext.FEED_POSTER)
                        }

                        items.add(
                            PortraitTitleModel()
                                .setSourceType(sourceType)
                                .setPageSource(feedSourceType)
                                .setVodContent(item.data)
                                .setImageBadges(badges)
                                .setTitleClickEvent(titleClickEvent)
                                .setContentCallback(contentCallback)
                                .setBadgeVariant(settingsManager.getThemeMode())
                                .id(id)
                        )
                    }

                    is EventContent -> {
                        items.add(
                            PortraitEventViewModel()
                                .setSourceType(sourceType)
                                .setEventContent(item.data)
                                .setTitleClickEvent(titleClickEvent)
                                .setEventCallback(eventCallback)
                                .id(id)
                        )
                    }

                    is TvodContent -> {
                        // TVOD items reuse the portrait title card but get no image badges, unlike
                        // VOD items.
                        items.add(
                            PortraitTitleModel()
                                .setSourceType(sourceType)
                                .setPageSource(feedSourceType)
                                .setVodContent(item.data)
                                .setTitleClickEvent(titleClickEvent)
                                .setContentCallback(contentCallback)
                                .setBadgeVariant(settingsManager.getThemeMode())
                                .id(id)
                        )
                    }
                }
            }

            // The see-more card always comes last, after every content card, and its id uses the
            // fixed suffix "see_more" in place of an item id.
            if (withSeeMoreCard) {
                val seeMoreId = "collection_${feedRow.rowId}_see_more"
                items.add(
                    SeeMoreViewModel()
                        .setSourceType(sourceType)
                        .setFeedCallback(feedCallback)
                        .setRowData(feedRow)
                        .id(seeMoreId)
                )
            }

            return items
        }
    }
}
