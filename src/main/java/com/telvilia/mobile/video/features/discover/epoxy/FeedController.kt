/*
 * Builds the Epoxy models for a paged discover feed. Each FeedSection row becomes a rail, banner,
 * grid or empty placeholder. addModels puts a spotlight hero carousel ahead of the paged rows when
 * spotlights has data, then hands off to the paging superclass. buildItemModel picks a model for
 * each row from the row's type string and the current feedType, through the private factory
 * helpers. The mutable fields feedType, manualRefresh, profileOnboarding and spotlights are set
 * from outside and read on every build. manualRefresh is cleared once a hero has been built with
 * it.
 */
package com.telvilia.mobile.video.features.discover.epoxy

import android.app.Activity
import analytics4.AnalyticsEventDispatcher
import app.analytics6.PlaybackTelemetry
import app.calendar.SportsCalendarModel
import app.config.ProfileSettings
import app.content3.BannerKind
import app.content3.GarneRelListener
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.LiveItemListener
import app.content3.ViewEventListener
import app.deeplink.DiscoverActionHandler
import app.deeplink.LinkClickListener
import app.expose.ExposureListener
import app.feed.rail.CommonRailGroupModel
import app.feed.rail.ContinueWatchRailModel
import app.feed.rail.FeedCollectionRailGroupModel
import app.feed.rail.FeedRailGroupModel
import app.feed.rail.GarneRelRailModel
import app.feed.rail.LegalInfoPanelModel
import app.feed.rail.MultiRailGroupModel
import app.feed.rail.PromotionRailModel
import app.feed.rail.QuickLinkRailModel
import app.feed.rail.SpotlightCarouselModel
import app.lifecycle.GridFeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.ClipFeed
import app.model.ContinueWatchingRow
import app.model.DataContainer
import app.model.DataContainer2
import app.model.DataHolder
import app.model.DataResponse
import app.model.EventData
import app.model.FeedSection
import app.model.GarneRelSection
import app.model.ItemList
import app.model.ListFeedSection
import app.model.RecommendationRow
import app.model.SingleFeedSection
import app.model.SportsCalendar
import app.model.SportsVote
import onboarding.OnboardingBannerListener
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.EmptyRailViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedBannerViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedOnboardingBannerViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView
import com.telvilia.mobile.video.features.discover.epoxy.views.LeaguePillsItemViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.LeagueGridViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.BrinoFenViewModel

/**
 * The constructor arguments are fixed for the controller's lifetime. The callbacks, listeners and
 * trackers are passed on to the rail and hero models it creates. The A/B view model is queried on
 * every build, so a flag change takes effect on the next model build, not at construction time.
 */
class FeedController(
    private val isTablet: Boolean,
    private val contentCallback: ItemClickListener,
    private val liveItemCallback: LiveItemListener,
    private val feedCallback: DiscoverActionHandler,
    private val heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
    private val onboardingBannerListener: OnboardingBannerListener,
    private val exposeListener: ExposureListener? = null,
    private val lifeCycleListenerRegister: LifecycleListenerRegister? = null,
    internal var spotlights: FeedSection? = null,
    private val kidsMode: Boolean,
    private val showKidsBannerFeed: Boolean,
    private val heroCallback: HeroListener,
    private val showCtaButton: Boolean = false,
    private val showPromotionEventBanner: Boolean = false,
    private val abTestViewModel: ABTestViewModel,
    private val spotlightHeroContentId: String,
    private val playbackAnalytic: AnalyticsEventDispatcher,
    private val settingsManager: ProfileSettings,
    private val activity: Activity,
    private val newrelicTracker: PlaybackTelemetry,
    private val bannerCallback: LinkClickListener? = null,
    private val heroHeight: Int,
    private val heroWidth: Int,
    private val heroImpressionCallback: ViewEventListener? = null,
    private val minRatingThreshold: Double = 0.0,
    private val minUserRatingCountThreshold: Int = 10,
    private val sportHeroLivePlayerEnabled: Boolean,
    private val voteContainer: Map<String, SportsVote>,
    private val garneRelContentCallback: GarneRelListener,
    private val streamlineNavigationEnabled: Boolean,
    private val firebaseHeroRefreshInterval: Long? = null,
    private val newFeedRailExperienceEnabled: Boolean
) : PagedListEpoxyController<FeedSection>() {

    // Selects the mapping in buildItemModel. "TVOD" uses a separate, smaller set of row types.
    // "KIDS" and "LIVE" change the derived flags below. Helpers receive null as "ALL".
    var feedType: String? = null
    var orientation: Int = 0
    // A one-shot flag for the hero carousel. It is passed to the next hero model that is actually
    // built and then reset in addModels. While spotlights is empty, no hero is built and the flag
    // stays set.
    var manualRefresh = false
    // One of three conditions for showing the onboarding banner. The other two are an A/B check
    // and not being in kids mode.
    var profileOnboarding = false

    init {
        // With duplicate filtering on, Epoxy drops any model whose id was already added during the
        // same build. Ids here mostly embed rowId, so two rows sharing a rowId collapse into one.
        // The legal panel uses the fixed id "row_legal_info", so only the first legal row in a
        // build is kept.
        setFilterDuplicates(true)
    }

    // True only on the KIDS feed, outside kids mode, and with the kids banner feed enabled. For
    // example, feedType "KIDS" with kidsMode true gives false.
    private val showKidsBanner: Boolean
        get() = feedType == "KIDS" && !kidsMode && showKidsBannerFeed

    // Used only to hide the see-more card on live event rails while the LIVE tab is showing.
    private val isLiveTab: Boolean
        get() = feedType == "LIVE"

    // Like every helper below, this one reports the row's position as rowIndex + 1. A row at
    // adapter position 0 is reported as position 1.
    private fun feedQuickLinks(rowIndex: Int, feedRow: DataResponse, rowType: String): EpoxyModel<*> =
        QuickLinkRailModel(feedRow, feedCallback, kidsMode, rowType, rowIndex + 1, exposeListener, lifeCycleListenerRegister)

    // Collection rails are built only for non-TVOD feeds. They always use the constructor's rail
    // experience flag.
    private fun feedCPCollection(rowIndex: Int, collectionData: ItemList): EpoxyModel<*> =
        FeedCollectionRailGroupModel(collectionData, feedCallback, rowIndex + 1, exposeListener, lifeCycleListenerRegister, newFeedRailExperienceEnabled)

    // The feedType parameter shadows the controller property. Callers pass the property with null
    // mapped to "ALL".
    private fun feedContinueWatching(
        rowIndex: Int,
        titlesData: ContinueWatchingRow,
        feedType: String = "ALL",
        isFeedRailRevampEnabled: Boolean
    ): EpoxyModel<*> =
        ContinueWatchRailModel(titlesData, feedCallback, contentCallback, rowIndex + 1, exposeListener, lifeCycleListenerRegister, feedType, isFeedRailRevampEnabled)

    // viewType defaults to 0 and is 1 for news events. showSeeMoreCard adds a trailing card, while
    // showSeeAllChevron is set for landscape rails. The two flags are passed separately and
    // callers set at most one.
    private fun feedEventCollection(
        rowIndex: Int,
        liveEventsData: RecommendationRow,
        viewType: Int = 0,
        showSeeMoreCard: Boolean = false,
        showSeeAllChevron: Boolean = false,
        isFeedRailRevampEnabled: Boolean
    ): EpoxyModel<*> =
        FeedRailGroupModel(
            liveEventsData,
            liveItemCallback,
            feedCallback,
            rowIndex + 1,
            showSeeMoreCard,
            showSeeAllChevron,
            exposeListener,
            lifeCycleListenerRegister,
            viewType,
            isFeedRailRevampEnabled
        )

    // Here feedType is the parameter, not the property. It is used both as a value and to derive
    // the TVOD boolean, so "TVOD" gives true and anything else gives false. Portrait callers pass
    // "Portrait"; the non-TVOD fallback leaves orientation null.
    private fun feedMultiTitleManual(
        rowIndex: Int,
        titlesData: RecommendationRow,
        withSeeMoreCard: Boolean = false,
        orientation: String? = null,
        feedType: String = "ALL"
    ): EpoxyModel<*> =
        MultiRailGroupModel(
            titlesData,
            feedCallback,
            contentCallback,
            liveItemCallback,
            rowIndex + 1,
            withSeeMoreCard,
            exposeListener,
            lifeCycleListenerRegister,
            orientation,
            feedType,
            "TVOD" == feedType,
            settingsManager,
            streamlineNavigationEnabled,
            newFeedRailExperienceEnabled
        )

    // Orientation is fixed to "Portrait". The navigation-improvement flag is read from the A/B
    // view model on each call, unlike the rail experience flag, which is fixed in the constructor.
    private fun feedPromotionRail(
        rowIndex: Int,
        titlesData: RecommendationRow,
        withSeeMoreCard: Boolean = false,
        feedType: String = "ALL"
    ): EpoxyModel<*> =
        PromotionRailModel(
            titlesData,
            feedCallback,
            bannerCallback,
            contentCallback,
            liveItemCallback,
            rowIndex + 1,
            withSeeMoreCard,
            exposeListener,
            lifeCycleListenerRegister,
            "Portrait",
            feedType,
            "TVOD" == feedType,
            settingsManager,
            abTestViewModel.isFeedRowNavigationImprovementEnabled(),
            newFeedRailExperienceEnabled
        )

    // The row's expanded value is what callers pass as withSeeMoreCard.
    private fun feedMyList(
        rowIndex: Int,
        myListRowData: ListFeedSection,
        withSeeMoreCard: Boolean,
        feedType: String = "ALL",
        isFeedRailRevampEnabled:Boolean
    ): EpoxyModel<*> =
        CommonRailGroupModel(
            myListRowData,
            feedCallback,
            contentCallback,
            liveItemCallback,
            rowIndex + 1,
            withSeeMoreCard,
            exposeListener,
            lifeCycleListenerRegister,
            feedType,
            settingsManager,
            isFeedRailRevampEnabled
        )

    // The isTablet parameter shadows the property; the only caller passes the property. The
    // portrait layout follows the group-feed A/B check at build time.
    private fun feedGarneRel(rowIndex: Int, feedRow: GarneRelSection, isTablet: Boolean): EpoxyModel<*> =
        GarneRelRailModel(
            feedRow,
            feedCallback,
            garneRelContentCallback,
            rowIndex + 1,
            exposeListener,
            lifeCycleListenerRegister,
            isPortraitLayout = abTestViewModel.isGarneRelFeedEnabled(),
            isFeedRailRevampEnabled = newFeedRailExperienceEnabled,
            isTablet = isTablet
        )

    // region private method
    private fun getMarketingHeroIndex(feedRow: FeedSection, heroContentId: String): Int {
        // Returns the index of the first item whose backgroundId equals heroContentId. It returns
        // -1 when the marketing hero flag is off, when the row is not a RecommendationRow, or when
        // nothing matches. For example, backgroundIds [a, b, b] with "b" give 1.
        if (abTestViewModel.isMarketingHeroLandingEnabled() && feedRow is RecommendationRow) {
            feedRow.data.forEachIndexed { index, item ->
                if (item.backgroundId == heroContentId) return index
            }
        }
        return -1
    }

    // endregion

    override fun addModels(models: List<EpoxyModel<*>>) {
        // The hero is added only when spotlights is set and its data list is non-empty. Text
        // metadata is always shown except on TVOD, where an A/B check decides. The sport hero live
        // player also needs the feed to be ALL or LIVE. The highlight index comes from
        // getMarketingHeroIndex.
        spotlights?.run {
            if ((this as DataHolder<*>).data.isNotEmpty()) {
                // The hero carousel is placed ahead of the paged feed rows
                SpotlightCarouselModel(
                    this,
                    feedType.orEmpty(),
                    isTablet,
                    contentCallback,
                    liveItemCallback,
                    heroKidsBannerCallback,
                    exposeListener = exposeListener,
                    lifeCycleListenerRegister = lifeCycleListenerRegister,
                    playbackAnalytic = playbackAnalytic,
                    settingsManager = settingsManager,
                    newrelicTracker = newrelicTracker,
                    activity = activity,
                    heroHeight = heroHeight,
                    heroWidth = heroWidth,
                    showKidsBanner = showKidsBanner,
                    heroCallback = heroCallback,
                    showCtaButton = showCtaButton,
                    showPromotionEventBanner = showPromotionEventBanner,
                    spotlightsHighlightIndex = getMarketingHeroIndex(this, spotlightHeroContentId),
                    manualRefresh = manualRefresh,
                    showRatingAndMetadata = if (feedType == "TVOD") abTestViewModel.isMetaDataDisplayForHeroEnabled() else true,
                    heroImpressionCallback = heroImpressionCallback,
                    minRatingThreshold = minRatingThreshold,
                    minUserRatingCountThreshold = minUserRatingCountThreshold,
                    sportHeroLivePlayerEnabled = sportHeroLivePlayerEnabled && (feedType == "ALL" || feedType == "LIVE"),
                    voteContainer = voteContainer,
                    firebaseHeroRefreshInterval = firebaseHeroRefreshInterval,
                    newHeroExperience = abTestViewModel.isNewHeroExperienceEnabled()
                ).addTo(this@FeedController)
                // Clearing the flag here keeps a later rebuild, such as the next paging update,
                // from passing a manual refresh to the hero again.
                manualRefresh = false
            }
        }
        // The paged row models are added after the hero, so the carousel always sits above the
        // first feed row.
        super.addModels(models)
    }

    // Called once per paged position. The TVOD branch always returns. The non-TVOD when returns
    // for every type it lists. Any other type falls through to the generic recommendation fallback
    // at the end of the method.
    override fun buildItemModel(currentPosition: Int, item: FeedSection?): EpoxyModel<*> {

        // A null item is a paging placeholder. Its id embeds the adapter position, so each
        // placeholder has its own id.
        val feedRow = item ?: return EmptyRailViewModel().id("empty_placeholder_row_$currentPosition")
        // Rows that are not DataHolder count as empty. Every branch that checks this flag then
        // shows a placeholder for them. The Legal-Info and Banner branches ignore it, and
        // league_feed combines it with its own checks.
        val isEmptyRow = when (item) {
            is DataHolder<*> -> item.data.isNullOrEmpty()
            else -> true
        }

        // On TVOD only Explores, Legal-Info, Continue-Watching, the three recommendation types,
        // My-List and Banner are shown; any other type gets a placeholder. Recommendation rails
        // are always portrait multi-title rails here, with no landscape check.
        if (feedType == "TVOD") {
            return when (feedRow.type) {
               "Explores", "Explores-Categories" -> {
                   if (isEmptyRow) {
                       EmptyRailViewModel().id("empty_row_${feedRow.rowId}")
                   } else {
                       val quickLinks = feedRow as DataResponse
                       feedQuickLinks(currentPosition, quickLinks, quickLinks.type)
                   }
                }

                "Legal-Info" -> {
                    // A null selected value gives an empty legal row. Missing texts are passed as
                    // empty strings, so the panel never receives null text.
                    val data = (feedRow as DataContainer).selected
                    if (data == null) {
                        EmptyRailViewModel().id("empty_legal_info_row_${feedRow.rowId}")
                    } else {
                        LegalInfoPanelModel()
                            .setLegalText(data.legalText.orEmpty())
                            .setContactText(data.contactText.orEmpty())
                            .setTvodTncText(data.tvodTncText.orEmpty())
                            .id("row_legal_info")
                    }
                }

                "Continue-Watching" -> if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                    val continueWatch = feedRow as ContinueWatchingRow
                    feedContinueWatching(currentPosition, continueWatch, feedType ?: "ALL", newFeedRailExperienceEnabled)
                }

                "Reco-Feed", "Title-Rails-Curation", "Personalized" -> if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                    // The see-more card needs both showSeeAllButton true and a non-empty objId.
                    // For example, showSeeAllButton true with an empty objId gives false.
                    val hasSeeMoreCard =
                        feedRow.meta?.showSeeAllButton == true && !feedRow.objId.isNullOrEmpty()

                    feedMultiTitleManual(
                        currentPosition,
                        feedRow as RecommendationRow,
                        withSeeMoreCard = hasSeeMoreCard,
                        orientation = "Portrait",
                        feedType = feedType ?: "ALL"
                    )
                }

                "My-List" -> if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                    // The row's expanded value, not meta.showSeeAllButton, decides the see-more
                    // card for My-List.
                    feedMyList(
                        currentPosition,
                        feedRow as ListFeedSection,
                        feedRow.expanded,
                        feedType ?: "ALL",
                        newFeedRailExperienceEnabled
                    )
                }

                "Banner" -> {
                    // The banner subtype comes from meta.type. A missing meta is turned into an
                    // empty string, and any unmatched value gives an empty banner row.
                    when (feedRow.meta?.type.orEmpty()) {
                        BannerKind.IMAGE.label -> {
                            FeedBannerViewModel()
                                .id("feed_banner_image_row_${feedRow.rowId}")
                                .rounded(true)
                                .feedId(feedRow.rowId)
                                .data(feedRow.meta)
                                .bannerCallback(bannerCallback)
                        }

                        // Unlike the non-TVOD path, the TVOD promotion rail is not gated by the
                        // promotion A/B flag. It also never gets a see-more card, since the
                        // default false is used.
                        BannerKind.PROMOTION_RAIL.label -> feedPromotionRail(
                            currentPosition,
                            feedRow as RecommendationRow,
                            feedType = feedType ?: "ALL"
                        )

                        BannerKind.ONBOARDING.label -> {
                            // All three conditions must hold: the onboarding field is set, the
                            // phase-two check reports not active, and kids mode is off. Otherwise
                            // an empty banner row takes the slot.
                            if (profileOnboarding && abTestViewModel.isOnboardingV2Phase2NotActive() && !kidsMode)
                                FeedOnboardingBannerViewModel()
                                    .setTestGroup(abTestViewModel.getOnboardingV2Phase2Variant())
                                    .setListener(onboardingBannerListener)
                                    .id("row_onboarding_banner_${feedRow.rowId}")
                            else EmptyRailViewModel().id("empty_banner_row_${feedRow.rowId}")
                        }

                        else -> EmptyRailViewModel().id("empty_banner_row_${feedRow.rowId}")
                    }
                }

                else -> EmptyRailViewModel().id("empty_row_${feedRow.rowId}")
            }
        }

        // Used as a statement: each listed branch returns. Types not listed here, including any
        // future ones, go on to the fallback below.
        when (feedRow.type) {
            "Explores", "Explores-Categories" -> {
                return if (isEmptyRow) {
                    EmptyRailViewModel().id("empty_row_${feedRow.rowId}")
                } else {
                    val quickLinks = feedRow as DataResponse
                    feedQuickLinks(currentPosition, quickLinks, quickLinks.type)
                }
            }
            "Legal-Info" -> {
                val data = (feedRow as DataContainer).selected
                return if (data == null) {
                    EmptyRailViewModel().id("empty_legal_info_row_${feedRow.rowId}")
                } else {
                    LegalInfoPanelModel()
                        .setLegalText(data.legalText.orEmpty())
                        .setContactText(data.contactText.orEmpty())
                        .setTvodTncText(data.tvodTncText.orEmpty())
                        .id("row_legal_info")
                }
            }
            "Collection-Rails-Curation" -> return if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                feedCPCollection(currentPosition, feedRow as ItemList)
            }

            "Continue-Watching" -> return if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                val continueWatch = feedRow as ContinueWatchingRow
                feedContinueWatching(currentPosition, continueWatch, feedType ?: "ALL", newFeedRailExperienceEnabled)
            }

            "Reco-Feed", "Title-Rails-Curation", "Personalized" -> return if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                val hasSeeMoreCard =
                    feedRow.meta?.showSeeAllButton == true && !feedRow.objId.isNullOrEmpty()
                // A "LANDSCAPE-ITEM-RAIL" uiType switches to the event rail. There, the see-more
                // condition becomes a chevron instead of a trailing card.
                val isLandscapeCard =
                    "LANDSCAPE-ITEM-RAIL" == feedRow.meta?.uiType
                if (isLandscapeCard) {
                    feedEventCollection(
                        currentPosition,
                        feedRow as RecommendationRow,
                        showSeeAllChevron = hasSeeMoreCard,
                        isFeedRailRevampEnabled = newFeedRailExperienceEnabled
                    )
                } else feedMultiTitleManual(
                    currentPosition,
                    feedRow as RecommendationRow,
                    withSeeMoreCard = hasSeeMoreCard,
                    orientation = "Portrait",
                    feedType = feedType ?: "ALL"
                )
            }

            "live_reco_calendar" -> return if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}")
            else {
                // Only the first element of the row's data is shown, as a SportsCalendar. Any
                // further elements are ignored.
                SportsCalendarModel()
                    .id("sports_calendar_row_${feedRow.rowId}")
                    .setData((feedRow as SingleFeedSection).data[0] as SportsCalendar)
                    .setLifeCycleListenerRegister(lifeCycleListenerRegister)
                    .setCallback(liveItemCallback)
            }

            "league_feed" -> {
                // A row that is not a ClipFeed, an empty row, or a first row without pills all
                // lead to the placeholder below. Only the pills of the first data row are used.
                val rows = (feedRow as? ClipFeed)?.data
                val items = if (!isEmptyRow) rows?.get(0)?.pills else null

                if (items.isNullOrEmpty()) return EmptyRailViewModel().id("empty_row_${feedRow.rowId}")

                // Each pill uses its leagueId as its id, so pills sharing a leagueId are filtered
                // by duplicate removal. A pill spans the full width on tablets and half on phones.
                // For example, 12 total spans give 12 on a tablet and 6 on a phone.
                val sportsGridItems = items.mapIndexed { _ , it ->
                    LeaguePillsItemViewModel()
                        .id(it.leagueId)
                        .setData(it)
                        .setCallback(liveItemCallback)
                        .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / if (isTablet) 1 else 2 }
                }

                // The exposure tracker is created per build. On bind it receives the raw adapter
                // position, not the rowIndex + 1 that the rail helpers report.
                return LeagueGridViewModel()
                    .setModels(sportsGridItems)
                    .setScrollListener(GridFeedRowExposureTracker(feedRow = feedRow, exposeListener, lifeCycleListenerRegister))
                    .id("league_feed_row_${feedRow.rowId}")
                    .setBoundListener { model, view, _ ->
                        view?.scrollListener?.setPosition(currentPosition)
                    }
            }

            "live_reco_matches" -> return if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                // Only the first data element is shown, as EventData. The raw adapter position is
                // passed as the feed row position.
                BrinoFenViewModel()
                    .id("sports_schedule_row_${feedRow.rowId}")
                    .setData((feedRow as DataContainer2).data[0] as EventData)
                    .setFeedRowPosition(currentPosition)
                    .setCallback(liveItemCallback)
            }

            "group_watch" -> {
                // While the group-watch flag is set, this row is always empty. Otherwise it needs
                // a GarneRelSection with non-null data.
                return when {
                    abTestViewModel.isGarneRelFeedFlagSet() ->
                        EmptyRailViewModel().id("empty_group_feed_list_row_${feedRow.rowId}")

                    else ->
                        (feedRow as? GarneRelSection)?.let { garneRelRow ->
                            if (garneRelRow.data != null) {
                                // The controller's isTablet value is forwarded so the rail can
                                // pick its tablet layout.
                                feedGarneRel(currentPosition, garneRelRow, isTablet)
                            } else {
                                EmptyRailViewModel()
                                    .id("empty_group_feed_list_row_${feedRow.rowId}")
                            }
                        } ?: run {
                            EmptyRailViewModel()
                                .id("empty_group_feed_list_row_${feedRow.rowId}")
                        }
                }
            }

            "My-List" -> return if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                feedMyList(
                    currentPosition,
                    feedRow as ListFeedSection,
                    feedRow.expanded,
                    feedType ?: "ALL",
                    newFeedRailExperienceEnabled
                )
            }

            "Banner" -> {
                // Same subtypes as on TVOD. Here, though, the promotion rail also needs the
                // promotion A/B flag and can show a see-more card.
                return when (feedRow.meta?.type.orEmpty()) {
                    BannerKind.IMAGE.label -> {
                        FeedBannerViewModel()
                            .id("feed_banner_image_row_${feedRow.rowId}")
                            .feedId(feedRow.rowId)
                            .rounded(true)
                            .data(feedRow.meta)
                            .bannerCallback(bannerCallback)
                    }

                    BannerKind.PROMOTION_RAIL.label -> {
                        if (abTestViewModel.isPromotionRailEnabled()) {
                            // The same rule as for recommendation rails: showSeeAllButton must be
                            // true and objId non-empty.
                            val hasSeeMoreCard =
                                feedRow.meta?.showSeeAllButton == true && !feedRow.objId.isNullOrEmpty()
                            feedPromotionRail(
                                currentPosition,
                                feedRow as RecommendationRow,
                                hasSeeMoreCard,
                                feedType = feedType ?: "ALL"
                            )
                        } else EmptyRailViewModel().id("empty_banner_row_${feedRow.rowId}")
                    }

                    BannerKind.ONBOARDING.label ->
                        if (profileOnboarding && abTestViewModel.isOnboardingV2Phase2NotActive() && !kidsMode) {
                            FeedOnboardingBannerViewModel()
                                .setTestGroup(abTestViewModel.getOnboardingV2Phase2Variant())
                                .setListener(onboardingBannerListener)
                                .id("row_onboarding_banner_${feedRow.rowId}")
                        } else EmptyRailViewModel().id("empty_banner_row_${feedRow.rowId}")

                    else -> EmptyRailViewModel().id("empty_banner_row_${feedRow.rowId}")
                }
            }

            "News-Events-Curation" -> return if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}") else {
                // viewType 1 selects the news presentation of the event rail. No see-more card or
                // chevron is requested.
                feedEventCollection(
                    currentPosition,
                    feedRow as RecommendationRow,
                    viewType = 1,
                    isFeedRailRevampEnabled = newFeedRailExperienceEnabled
                )
            }

            "Live-Events-Curation" -> return if (isEmptyRow) EmptyRailViewModel().id("empty_row_${feedRow.rowId}")
            else {
                // The card is hidden on the LIVE tab. For example, feedType "LIVE" gives false,
                // while "ALL" with data present gives true.
                val hasSeeMoreCard = !isLiveTab && (feedRow as RecommendationRow).data.isNotEmpty()
                feedEventCollection(
                    currentPosition,
                    feedRow as RecommendationRow,
                    showSeeMoreCard = hasSeeMoreCard,
                    isFeedRailRevampEnabled = newFeedRailExperienceEnabled
                )
            }
        }
        // The fallback for unrecognised types: an empty row gets a placeholder, and anything else
        // is built as a recommendation rail.
        if (isEmptyRow) return EmptyRailViewModel().id("empty_row_${feedRow.rowId}")

        // This objId-aware value is used only for the landscape chevron. The multi-title rail
        // below checks showSeeAllButton alone and leaves its orientation null.
        val hasSeeMoreCard = feedRow.meta?.showSeeAllButton == true && !feedRow.objId.isNullOrEmpty()
        val isLandscapeCard = "LANDSCAPE-ITEM-RAIL" == feedRow.meta?.uiType

        return if (isLandscapeCard) {
            feedEventCollection(
                currentPosition,
                feedRow as RecommendationRow,
                showSeeAllChevron = hasSeeMoreCard,
                isFeedRailRevampEnabled = newFeedRailExperienceEnabled
            )
        } else feedMultiTitleManual(
            currentPosition,
            feedRow as RecommendationRow,
            feedRow.meta?.showSeeAllButton == true,
            feedType = feedType ?: "ALL"
        )
    }
}
