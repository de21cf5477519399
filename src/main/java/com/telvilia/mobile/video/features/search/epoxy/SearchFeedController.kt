/*
 * Turns a list of search groups into Epoxy models, one section per group, chosen in buildModels by
 * the group's type string. For the events-and-channels type, a header is followed by a grid of
 * portrait cards. The two TVOD types get a TVOD rail that uses the controller's rating thresholds,
 * and every other type gets a generic search rail. Any group with null or empty contents becomes
 * an empty-row model. Headers and rails take span columns, and bound posters and rail scroll
 * listeners report to the optional lifecycle register.
 */
package com.telvilia.mobile.video.features.search.epoxy

import app.model.BadgePostprocessGuide
import app.model.resolveBadgeLabel
import app.content3.ClickEvent
import app.content3.ItemClickListener
import com.airbnb.epoxy.TypedEpoxyController
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.EmptyRailViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.search.view.SearchRowScrollListener
import app.bindingadapters.ContentEligibility
import app.lifecycle.LifecycleListenerRegister
import app.listener.StringListener
import app.poster.PortraitCardViewModel
import app.search.SearchGroupHeaderModel
import feed.search.rail.SearchRailModel
import rail.SearchRailModel as SearchRailModel2
import app.content5.SearchGroup
import app.config.ProfileSettings

/**
 * The two thresholds are not applied here; buildModels hands them to the TVOD rail.
 */
class SearchFeedController(
    private val settingsManager: ProfileSettings,
    private val contentCallback: ItemClickListener,
    private val seeMoreCallback: StringListener,
    private val lifeCycleListenerRegister: LifecycleListenerRegister? = null,
    private val span: Int,
    private val showSearchCard: Boolean = false,
    private val minRatingThreshold: Double = 0.0,
    private val minUserRatingCountThreshold: Int = 10,
    private val newFeedRailExperienceEnabled: Boolean,
    private val searchRevampEnabled: Boolean
) : TypedEpoxyController<List<SearchGroup>>() {

    private fun addFeedGridView(
        group: SearchGroup,
        groupPos: Int
    ) {
        val groupType = group.groupType
        // The id is keyed by group type, so Epoxy can match this header to its model from the
        // previous build.
        val headerId = "row_header_${groupType}_0"
        if (newFeedRailExperienceEnabled) {
            FeedRevampHeaderViewModel()
                .setSourceType(groupType)
                .setTitleText(group.rowTitle)
                .setNotificationCount(group.totalCount)
                .setShowSeeAllChevron(true)
                .setHideNumberWhenCountZero(searchRevampEnabled)
                .setHideBottomMargin(true)
                .setHorizontalMargin(R.dimen.spacing_xs)
                .setHeaderTextSizeResId(R.dimen.text_body1)
                .id(headerId)
                .setStyleBuilder { _, _, _ -> span }
                .setHeaderClicked {
                    // A header tap sends the group type, not the title, to the see-more callback.
                    seeMoreCallback.onResult(groupType)
                }
                .addTo(this)
        } else {
            SearchGroupHeaderModel()
                .setSourceType(groupType)
                .setData(group)
                .id(headerId)
                .setSpanSizeOverride { _, _, _ ->
                    span
                }
                .setSeeMoreCallback(seeMoreCallback)
                .addTo(this)
        }
        // Without the search card the grid holds at most two rows of span cards. For example, with
        // span 3 and 10 contents it shows min(6, 10) = 6, and with 4 contents it shows all 4. With
        // the search card, every content is considered.
        val maxItemIndex =
            if (showSearchCard) group.contents.size
            else (span * 2).let {
                if (it > group.contents.size) group.contents.size else it
            }
        for (itemPos in 0 until maxItemIndex) {
            val content = group.contents[itemPos]
            // Ineligible contents are skipped without pulling in later items, so fewer cards may
            // appear. Positions in the click event still count from the contents list, not from
            // the cards shown.
            if (ContentEligibility.isEligible(content)) {
                // Badges are null when there are no playback settings.
                val image = settingsManager.getPlaybackSettings()?.run {
                    getImageBadges(
                        content.region ?: content.resolveBadgeLabel(),
                        BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_POSTER
                    )
                }
                // Row title plus content id keeps the id distinct when the same content appears in
                // several groups.
                PortraitCardViewModel().id("search_${group.rowTitle}_${content.id}")
                    .sourceType("page_search:all")
                    .imageBadges(image)
                    .playContent(content)
                    .titleClickEvent(
                        ClickEvent.FeedTitleClickEvent(
                            "",
                            null,
                            group.rowTitle,
                            null,
                            groupType,
                            itemPos + 1,
                            itemPos + 1,
                        )
                    )
                    .contentCallback(contentCallback)
                    .badgeVariant(settingsManager.getThemeMode())
                    .bindListener { _, posterView, _ ->
                        lifeCycleListenerRegister?.run {
                            // Each bound poster is registered under its content id.
                            registerFeedObserver(content.id, posterView)
                        }
                    }
                    .addTo(this)
            }
        }
    }

    /**
     * The searchRevampEnabled parameter shadows the property of the same name, and buildModels
     * passes that property in.
     */
    private fun addFeedHorizontal(group: SearchGroup, index: Int, searchRevampEnabled: Boolean) {
        val listener = SearchRowScrollListener(
            group,
            lifeCycleListenerRegister
        )
        // The fifth argument is true when the group holds fewer loaded contents than its total.
        // For example, totalCount 25 with 10 contents gives true.
        SearchRailModel(
            contentCallback,
            seeMoreCallback,
            group,
            index,
            group.totalCount > group.contents.size,
            null,
            null,
            listener,
            newFeedRailExperienceEnabled,
            searchRevampEnabled
        ).apply {
            // The rail spans span columns, the same width as the header in grid sections.
            spanSizeOverride { _, _, _ ->
                span
            }
        }.addTo(this)
    }

    private fun addFeedTvodHorizontal(
        group: SearchGroup, index: Int,
        showSearchCard: Boolean = false,
        minRatingThreshold: Double = 0.0,
        minUserRatingCountThreshold: Int = 10
    ) {
        val listener = SearchRowScrollListener(
            group,
            lifeCycleListenerRegister
        )
        // The more-items flag is true only when totalCount exceeds 30. For example, 31 gives true
        // and 30 gives false.
        SearchRailModel2(
            contentCallback,
            seeMoreCallback,
            group,
            index,
            if (showSearchCard) group.totalCount > 30 else group.totalCount > 30,
            listener,
            false,
            minRatingThreshold,
            minUserRatingCountThreshold,
            settingsManager,
            newFeedRailExperienceEnabled,
            searchRevampEnabled
        ).apply {
            spanSizeOverride { _, _, _ ->
                span
            }
        }.addTo(this)
    }

    /**
     * Models are added in data order, so on-screen sections follow the group order given.
     */
    override fun buildModels(data: List<SearchGroup>) {
        data.forEachIndexed { index, it ->
            when (it.groupType) {
                "TITLES-EVENT_LIVE-EVENT_CHANNELS" -> {
                    if (it.contents.isNullOrEmpty()) EmptyRailViewModel().id("empty_row${it.rowTitle}").addTo(this@SearchFeedController)
                    else addFeedGridView(it, index)
                }
                "TVOD_TITLES", "TVOD_TITLES-CHANNEL_TITLES" -> {
                    // The TVOD rail uses the group's own showSearchCard together with the
                    // controller-wide thresholds.
                    if (it.contents.isNullOrEmpty()) EmptyRailViewModel().id("empty_row${it.rowTitle}").addTo(this@SearchFeedController)
                    else addFeedTvodHorizontal(
                        it,
                        index,
                        it.showSearchCard,
                        this@SearchFeedController.minRatingThreshold,
                        this@SearchFeedController.minUserRatingCountThreshold
                    )
                }
                else -> {
                    // The empty-row id includes the row title, so empty groups with different
                    // titles get distinct models.
                    if (it.contents.isNullOrEmpty())
                        EmptyRailViewModel().id("empty_row${it.rowTitle}").addTo(this@SearchFeedController)
                    else addFeedHorizontal(it, index, searchRevampEnabled)
                }
            }
        }
    }
}
