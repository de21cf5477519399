/*
 * Turns a list of paged feed results into Epoxy models for a channel page, adding loading, reload,
 * spacing and load-more views around the rows. buildModels walks each loaded page and gives every
 * row a position across all pages. It then hands the row to insertItemModel, which picks a factory
 * builder by feed type and uses that position as the model id. feedType, isRefresh and
 * isSubscribed are read during a build, so they must be set before data is passed in.
 * Continue-watching items arrive separately through updateContinueModel and reach the rail through
 * a shared state flow.
 */
package com.telvilia.mobile.video.features.discover.epoxy

import android.app.Activity
import app.channel.epoxy.PageTokenView
import app.channel.epoxy.RailReloadView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView
import app.config.ProfileSettings
import app.deeplink.DiscoverActionHandler
import app.deeplink.LinkClickListener
import app.expose.ExposureListener
import feed.ContinueWatchRailModel
import feed.UpcomingRailModel
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import app.lifecycle.LifecycleListenerRegister
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.ViewEventListener
import app.model.Content
import app.model.DataHolder
import model.FeedRow
import app.model.FeedSection
import app.model.Pagination
import app.model.RecommendationRow
import app.poster.RevampLandscapeTitleViewModel
import app.feed.rails.FeedRailFactory
import subscription.state.FeatureStatus
import subscription.state.FeedResult
import video.support.isTablet

class ChannelPageFeedController constructor(
        private val activity: Activity,
        private val contentCallback: ItemClickListener,
        private val feedCallback: DiscoverActionHandler,
        private val exposeListener: ExposureListener? = null,
        private val lifeCycleListenerRegister: LifecycleListenerRegister? = null,
        private val abTestViewModel: ABTestViewModel,
        private val settingsManager: ProfileSettings,
        private val streamlineNavigationEnabled: Boolean,
        private val heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
        private val bannerCallback: LinkClickListener,
        private val heroCallback: HeroListener,
        private val heroImpressionCallback: ViewEventListener? = null,
        private val showKidsBannerFeed: Boolean = false,
        private val kidsMode: Boolean = false,
        private val spotlightHeroContentId: String,
        private val factory: FeedRailFactory,
        private val callback: PageTokenView.PageTokenCallback,
        private val reloadCallback: RailReloadView.RetryListener,
        private val upcomingItemActionDelegate: UpcomingRailModel.ReminderStatusDelegate,
        private val channelUpcomingRailReminderStateFlow: Flow<Map<String, FeatureStatus>>,
        private val continueWatchGroupRequestCallback: ContinueWatchRailModel.ContinueWatchRefreshListener,
) : TypedEpoxyController<List<FeedResult>?>() {

    init {
        // Epoxy drops any model whose id repeats an earlier one in the same build, so two rows
        // that land on the same computed position keep only the first.
        setFilterDuplicates(true)
    }

    var feedType: String? = null
    var isRefresh: Boolean = false
    /**
     * Shared between updateContinueModel, which emits item models, and the continue-watching rail,
     * which receives the flow itself; it starts empty.
     */
    private val continueWatchFlow: MutableStateFlow<List<EpoxyModel<*>>> by lazy { MutableStateFlow(emptyList()) }

    var isSubscribed: Boolean = false

    private val showKidsBanner: Boolean
        get() = feedType == "KIDS" && !kidsMode && showKidsBannerFeed

    /**
     * Divides screen width by a fixed factor so the hero is narrower than the screen: a 1080 px
     * phone gives 1080 / 1.1 = 981 px, and a 1600 px tablet gives 1600 / 1.439 = 1111 px after
     * truncation.
     */
    private fun calculateChannelHeroWidth(): Int {
        val size = activity.resources.displayMetrics.widthPixels
        val normalizer = if (activity.isTablet()) 1.439 else 1.1
        return (size / normalizer).toInt()
    }

    /**
     * Gives the index of the first item whose backgroundId matches the spotlight id, or -1 when
     * the test is off, the row is not a RecommendationRow, or nothing matches.
     */
    private fun getMarketingHeroIndex(feedRow: FeedSection, heroContentId: String): Int {
        return if (abTestViewModel.isMarketingHeroLandingEnabled() && feedRow is RecommendationRow) {
            feedRow.data.indexOfFirst { content -> content.backgroundId == heroContentId }
        } else -1
    }

    private fun insertItemModel(position: Int, feedSection: FeedSection?, isLastFeed: Boolean) {
        // Null sections add nothing; the cast below expects every other section to be a FeedRow.
        feedSection ?: return

        // Rail feeds are only added when the row carries data
        val hasData = feedSection is DataHolder<*> && !feedSection.data.isNullOrEmpty()
        val feedRow = feedSection as FeedRow
        // Feed types not listed here add no model. Only the rail types check hasData; banner,
        // continue-watching and hero rows are built even when empty.
        when (feedSection.feedType) {
            "Reco-Feed", "Title-Rails-Curation", "Personalized" -> {
                if (!hasData) return
                val hasSeeAll = feedRow.meta?.showSeeAllButton ?: false && feedRow.onClick.isNullOrEmpty().not()
                val uiType = feedRow.meta?.uiType
                when (uiType) {
                    "UPCOMING" -> {
                        // Upcoming rails appear only for subscribers; a skipped row leaves no
                        // shift in later positions, because positions come from buildModels.
                        if (!isSubscribed) return
                        val upcomingRailModel =
                            factory.createUpcomingRail(
                                position,
                                feedRow,
                                contentCallback,
                                feedCallback,
                                exposeListener,
                                lifeCycleListenerRegister,
                                upcomingItemActionDelegate,
                                channelUpcomingRailReminderStateFlow
                            )
                        upcomingRailModel
                            .id("$position")
                            .addTo(this)
                    }
                    else -> {
                        val railModel = factory.createChannelRail(position,
                            feedRow,
                            hasSeeAll,
                            "Portrait",
                            abTestViewModel = abTestViewModel,
                            contentCallback = contentCallback,
                            feedCallback = feedCallback,
                            exposeListener = exposeListener,
                            lifeCycleListenerRegister = lifeCycleListenerRegister,
                            settingsManager = settingsManager,
                            streamlineNavigationEnabled = streamlineNavigationEnabled,
                            isLastFeed = isLastFeed)
                                    .id("$position")
                        railModel.addTo(this)
                    }
                }
            }
            "Banner" -> {
                factory.createBannerRow(position, feedRow, bannerCallback, abTestViewModel.isChannelPageUiStyleGroupEnabled())
                    .id("$position")
                    .addTo(this)
            }
            "Continue-Watching" -> {
                // Called on every build that contains a continue-watching row, not only the first.
                continueWatchGroupRequestCallback.onRefresh()
                val newLineEnabled = abTestViewModel.isFeedRailRevampEnabled()
                // The rail gets continueWatchFlow rather than a fixed list, so items emitted later
                // by updateContinueModel reach it through the flow.
                val continueModel = factory.createContinueWatchRail(position, feedRow, feedCallback, newLineEnabled, continueWatchFlow)
                continueModel.id("$position").addTo(this)
            }
            "Hero-Curation",
            "Hero-Live-Event-Curation",
            "Multi-Hero-Curation",
            "Multi-Hero-Curation-Content",
            "Multi-Hero-Live-Event-Curation",
            "Multi-Hero-News-Curation" -> {

                val shouldTriggerAutoPlay = true
                val metaDataDisplayEnabled = abTestViewModel.isMetaDataDisplayForHeroEnabled()

                val banner = factory.createHeroRail(feedRow,
                    contentCallback = contentCallback,
                    heroKidsBannerCallback = heroKidsBannerCallback,
                    exposeListener = exposeListener,
                    lifeCycleListenerRegister = lifeCycleListenerRegister,
                    settingsManager = settingsManager,
                    heroWidth = calculateChannelHeroWidth(),
                    showKidsBanner = showKidsBanner,
                    heroCallback = heroCallback,
                    marketingHeroIndex = getMarketingHeroIndex(feedRow, spotlightHeroContentId),
                    isRefresh = isRefresh,
                    shouldTriggerAutoPlay = shouldTriggerAutoPlay,
                    metaDataDisplayEnabled = metaDataDisplayEnabled,
                    heroImpressionCallback = heroImpressionCallback)

                banner.id("$position").addTo(this)
            }
        }
    }


    /**
     * True for the row that a load-more hint is placed before. It is never true without pagination
     * or on the last page, and otherwise it is true at the page's last row: with perPage 20 and 20
     * rows that is row 19, while a short page of 6 rows triggers at row 5.
     */
    private fun isNeedToAddLoadMoreObservableView(positionInPage: Int, pagination: Pagination?, totalCountInPage: Int): Boolean {
        return when {
            pagination == null -> false
            pagination.totalPages == pagination.page -> false
            positionInPage >= min(pagination.perPage, totalCountInPage) - 1 -> true
            else -> false
        }
    }

    /**
     * Builds continue-watching landscape models with ids keyed by backgroundId and publishes them;
     * tryEmit on a state flow always succeeds and replaces the previous list.
     */
    fun updateContinueModel(contents: List<Content>) {
        val models = contents.map {
            RevampLandscapeTitleViewModel()
                .setContinueWatch(true)
                .setSourceType("${it.kind}_Continue-Watching")
                .setPageSource("${it.kind}:$feedType")
                .setData(it)
                .setContentCallback(contentCallback)
                .id("collection_continue_watch_${it.backgroundId}")
        }
        continueWatchFlow.tryEmit(models)
    }

    override fun buildModels(list: List<FeedResult>?) {

        // A null list builds nothing but the trailing spacer. Each result adds models in list
        // order: rows for a loaded page, a reload view for a failed one, a loading view for one in
        // progress.
        list?.forEachIndexed { index, feedResult ->
            when (feedResult) {
                is FeedResult.Success -> {
                    val feedList = feedResult.feedList
                    val feedRows = feedList.rows
                    val pagination: Pagination? = feedList.pagination
                    val totalCountInPage = feedRows.size
                    feedRows.forEachIndexed { positionInPage, data ->
                        val isNeedToAdd = isNeedToAddLoadMoreObservableView(positionInPage, pagination, totalCountInPage)
                        if (isNeedToAdd) {
                            // Added before the row's own models, so the hint sits just ahead of
                            // that row; a spacer likewise opens each loaded page.
                            factory.createLoadMoreHint(pagination?.page ?: 1, callback)
                                .addTo(this)
                        }

                        if (positionInPage == 0) factory.createSpacing(R.dimen.spacing_28dp, 0).addTo(this)

                        val page = pagination?.page ?: 1
                        val perPage = pagination?.perPage ?: 0
                        // Global index used as the model id: page 3 with perPage 10 and row 4
                        // gives (3 - 1) * 10 + 4 = 24. Without pagination, page is 1 and perPage
                        // 0, so the position is just the row index.
                        val position = (page - 1) * perPage + positionInPage

                        // True only for the last row of the last page; with no pagination both
                        // pages are null and compare equal, so the page's last row counts.
                        val isLastFeed = (pagination?.page == pagination?.totalPages) && (positionInPage == totalCountInPage - 1)
                        // The flag passed as isLastFeed is false for subscribers and on every page
                        // but the last. On the last page it marks the row before the final one
                        // when that final row is an UPCOMING rail, and otherwise the final row.
                        val shouldInsertUpcomingRail = when {
                            isSubscribed -> {
                                false
                            }
                            pagination?.page != pagination?.totalPages -> {
                                isLastFeed
                            }
                            else -> {
                                val lastFeed = feedRows.last()
                                val lastFeedUiType = lastFeed.meta?.uiType
                                if (lastFeedUiType == "UPCOMING") {
                                    positionInPage == totalCountInPage - 2
                                } else {
                                    isLastFeed
                                }
                            }
                        }

                        insertItemModel(position, data, shouldInsertUpcomingRail)
                    }
                }
                is FeedResult.Error -> {
                    // A failed page shows one reload view in its place while the other results
                    // still build.
                    factory.createReloadView(reloadCallback)
                        .addTo(this)

                }
                is FeedResult.Loading -> {
                    factory.createLoadingView(index).addTo(this)
                }
            }
        }

        // A closing spacer is appended after everything only when the channel page UI style group
        // is off.
        if (!abTestViewModel.isChannelPageUiStyleGroupEnabled()) {
            factory.createSpacing(R.dimen.spacing_8md, Integer.MAX_VALUE)
                .addTo(this)
        }
    }
}
