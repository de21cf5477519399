/*
 * Builds the Epoxy models for a feed screen, with one method per row kind, and keeps only the
 * Activity, which it uses to read dimensions and hands to the hero model. Most methods pass their
 * arguments straight to a model constructor or builder chain. Builder-based methods also set the
 * Epoxy id from a row id, row index, spacing position or page token. Callers must therefore supply
 * distinct values per row to keep ids unique within one model list. The factory holds no other
 * state, so its methods can be called in any order.
 */
package app.feed.rails

import android.app.Activity
import androidx.annotation.DimenRes
import com.airbnb.epoxy.EpoxyModel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.EmptyRailViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedBannerViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView
import app.channel.epoxy.ChannelRailsLoadMoreHintViewModel
import app.channel.epoxy.LoadingViewModel2
import app.channel.epoxy.PageTokenView
import app.channel.epoxy.RailReloadView
import app.channel.epoxy.ReloadViewModel
import app.config.ProfileSettings
import app.content3.BannerKind
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.ViewEventListener
import app.deeplink.DiscoverActionHandler
import app.deeplink.LinkClickListener
import app.expose.ExposureListener
import app.feed.rail.ContinueWatchFlowRailModel
import app.feed.rail.ContinueWatchRailModel2
import app.feed.rail.FeedGroupSpotlightModel
import app.feed.rail.MultiRailModel
import app.lifecycle.LifecycleListenerRegister
import app.model.ContinueWatchingRow
import app.util.getDimensionPixelSizeCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import subscription.state.FeatureStatus

class FeedRailFactory(private val activity: Activity) {

    fun createBannerRow(
        rowIndex: Int,
        titlesData: ContinueWatchingRow,
        bannerCallback: LinkClickListener,
        isSupportPopupBanner : Boolean
    ): EpoxyModel<*> {

        // Picks the view by meta type. An image meta gives a square-cornered banner. Any type
        // other than image or pop-up gives an empty spacer keyed by rowIndex. Both banner branches
        // share the id pattern feed_banner_image_row_ plus rowId, so two rows with the same rowId
        // would collide.
        return if (titlesData.meta?.type == BannerKind.IMAGE.label) {
            FeedBannerViewModel()
                .id("feed_banner_image_row_${titlesData.rowId}")
                .rounded(false)
                .feedId(titlesData.rowId)
                .data(titlesData.meta)
                .bannerCallback(bannerCallback)
        } else if (titlesData.meta?.type == BannerKind.POP_UP.label) {
            // A pop-up meta gives a rounded banner only when isSupportPopupBanner is true.
            // Otherwise it falls back to a spacer, so rowIndex 3 yields id spacing_3. That shares
            // the spacing_ prefix with createSpacing, so rowIndex and spacingPosition values must
            // not overlap.
            if (isSupportPopupBanner)
                FeedBannerViewModel()
                    .id("feed_banner_image_row_${titlesData.rowId}")
                    .feedId(titlesData.rowId)
                    .rounded(true)
                    .data(titlesData.meta)
                    .bannerCallback(bannerCallback)
            else
                EmptyRailViewModel().id("spacing_$rowIndex")
        } else {
            EmptyRailViewModel().id("spacing_$rowIndex")
        }
    }

    fun createHeroRail(
        titlesData: ContinueWatchingRow,
        feedType: String = "ALL",
        contentCallback: ItemClickListener,
        heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
        exposeListener: ExposureListener?,
        lifeCycleListenerRegister: LifecycleListenerRegister?,
        settingsManager: ProfileSettings,
        heroWidth: Int,
        showKidsBanner: Boolean = false,
        heroCallback: HeroListener,
        spotlightsHighlightIndex: Int,
        isRefresh: Boolean,
        imageViewCrashFixEnabled: Boolean,
        showRatingAndMetaDataForHeroGroupB: Boolean,
        heroImpressionCallback: ViewEventListener? = null,
        minRatingThreshold: Double = 0.0
    ): EpoxyModel<*> {
        // Row height comes from the channel_hero_height dimension and width from the caller, and
        // async feeding is always off. Rating and metadata display follows
        // showRatingAndMetaDataForHeroGroupB only when feedType is TVOD and is forced on for any
        // other type. For example, the default ALL shows them even when the flag is false.
        return FeedGroupSpotlightModel(
            rowData = titlesData,
            feedType = feedType,
            asyncFeeding = false,
            viewClickListener = contentCallback,
            kidsRailCallback = heroKidsBannerCallback,
            exposeListener = exposeListener,
            crossListener = lifeCycleListenerRegister,
            settingsManager = settingsManager,
            activity = activity,
            rowHeight = activity.getDimensionPixelSizeCompat(R.dimen.channel_hero_height),
            rowWidth = heroWidth,
            showKidsBanner = showKidsBanner,
            heroCallback = heroCallback,
            spotlightsHighlightIndex = spotlightsHighlightIndex,
            isRefresh = isRefresh,
            imageViewCrashFixEnabled = imageViewCrashFixEnabled,
            showRatingAndMetaData = if (feedType == "TVOD") showRatingAndMetaDataForHeroGroupB else true,
            viewEventListener = heroImpressionCallback,
            hugeLogoMinRatingThreshold = minRatingThreshold
        )
    }

    fun createChannelRail(
        rowIndex: Int,
        titlesData: ContinueWatchingRow,
        withSeeMoreCard: Boolean = false,
        orientation : String? = null,
        feedType: String = "ALL",
        abTestViewModel: ABTestViewModel,
        contentCallback: ItemClickListener,
        feedCallback: DiscoverActionHandler,
        exposeListener: ExposureListener? = null,
        lifeCycleListenerRegister: LifecycleListenerRegister?,
        settingsManager: ProfileSettings,
        streamlineNavigationEnabled: Boolean,
        isBlurCovered : Boolean
    ): EpoxyModel<*> {

        // The position passed is rowIndex plus one, so rowIndex 0 becomes 1.
        // createContinueWatchRail and createUpcomingRail instead pass rowIndex unchanged. The
        // rail-revamp flag is read from abTestViewModel each time a rail is built.
        return MultiRailModel(
            titlesData,
            feedCallback,
            contentCallback,
            rowIndex + 1,
            hasSeeMore = withSeeMoreCard,
            exposeListener = exposeListener,
            channelExposureListenerRegister = lifeCycleListenerRegister,
            railRowType = orientation,
            feedType = feedType,
            settingsManager = settingsManager,
            streamlineNavigationEnabled = streamlineNavigationEnabled,
            abTestViewModel.isFeedRailRevampEnabled(),
            isVasBlurCovered = isBlurCovered
        )
    }

    fun createContinueWatchRail(
        rowIndex: Int,
        data: ContinueWatchingRow,
        feedCallback: DiscoverActionHandler,
        isFeedRailRevampEnabled: Boolean,
        continueWatchFlow: MutableStateFlow<List<EpoxyModel<*>>>
    ): EpoxyModel<*> {
        // The caller's MutableStateFlow is handed to the model as feedViewModelsFlow; nothing here
        // writes to it.
        return ContinueWatchFlowRailModel(
            data,
            feedCallback,
            rowIndex,
            isFeedRailRevampEnabled = isFeedRailRevampEnabled,
            feedViewModelsFlow = continueWatchFlow
        )
    }

    /**
     * Both the id and the stored token come from pageToken, so each page gets its own hint model.
     */
    fun createLoadMoreHint(pageToken: Int, callback: PageTokenView.PageTokenCallback): EpoxyModel<*> {
        return ChannelRailsLoadMoreHintViewModel()
            .id("load_more_hint_view_$pageToken")
            .setPageToken(pageToken)
            .setCallback(callback)
    }

    /**
     * Only spacingPosition sets the id, so two loading views at the same position would collide.
     */
    fun createLoadingView(spacingPosition: Int): EpoxyModel<*> {
        return LoadingViewModel2().id("loading_$spacingPosition")
    }

    fun createReloadView(callback: RailReloadView.RetryListener): EpoxyModel<*> {
        // The id is fixed, so a model list can hold only one reload view at a time.
        return ReloadViewModel().setCallback(callback).id("reload_view")
    }

    fun createSpacing(@DimenRes heightResId: Int, spacingPosition: Int): EpoxyModel<*> {
        // The height is a dimension resource id rather than pixels, and the id uses the same
        // spacing_ prefix as the banner spacer fallback.
        return EmptyRailViewModel().id("spacing_$spacingPosition")
            .setViewHeightRes(heightResId)
    }

    fun createUpcomingRail(
        rowIndex: Int,
        data: ContinueWatchingRow,
        contentCallback: ItemClickListener,
        feedCallback: DiscoverActionHandler,
        exposeListener: ExposureListener?,
        lifeCycleListenerRegister: LifecycleListenerRegister?,
        upcomingItemActionDelegate: ContinueWatchRailModel2.ReminderStatusDelegate,
        channelUpcomingRailReminderStateFlow: Flow<Map<String, FeatureStatus>>
    ): EpoxyModel<*> {

        // Upcoming items are taken from data.upcomingItems, and reminder states arrive through the
        // given flow as a map keyed by String.
        return ContinueWatchRailModel2(
            data,
            feedCallback,
            contentCallback,
            rowIndex,
            exposeListener,
            lifeCycleListenerRegister,
            data.upcomingItems,
            channelUpcomingRailReminderStateFlow,
            upcomingItemActionDelegate
        )
    }
}
