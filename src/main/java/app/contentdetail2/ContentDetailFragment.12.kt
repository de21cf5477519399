package app.contentdetail2

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bindingadapters.ContentRightsChecker
import app.channel.subscription.ChannelSubscriptionSheet
import app.content3.PageName
import app.content3.StreamableState
import app.coupon2.TitleCoupon
import app.detail.tabs.ContentDetailTab
import app.detail.tabs.ContentDetailTabAdapter
import app.model.Content
import app.model.isTvod
import app.tornetro.dialog.ConfirmDialog
import app.tornetro.dialog.TvodConfirmationDialog
import app.tornetro.dialog.WowGiftDialog
import app.util.getDimensionPixelSizeCompat
import app.util.putSourceType
import app.util.putTrackId
import app.util.runIfAttached
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentRevampContentDetailBinding
import com.telvilia.mobile.video.features.ads.AdsViewModel
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel
import com.telvilia.mobile.video.features.download.DownloadActionHandler
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.login.EnvironmentViewModel
import com.telvilia.mobile.video.features.main.MainViewModel
import com.telvilia.mobile.video.features.mylist.MyListViewModel
import com.telvilia.mobile.video.features.notification.NotificationViewModel
import com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel
import com.google.android.material.tabs.TabLayout
import coupon.details.PullUpInformationDialogFragment
import logging.Logger
import profile.ProfileNavigator
import review2.ReviewNudgeSheet
import viewbinding.ViewBindingUtils

class ContentDetailFragment : BaseContentDetailFragment(),
    LiveStatusObserver.StatusCallback, ReviewSectionView,
    FragmentManager.OnBackStackChangedListener {

    /**
     * Fragment-scoped, so it is recreated with this fragment; its inputs are read from the
     * arguments written by newInstance.
     */
    private val revampViewModel: Lazy<RevampContentDetailViewModel> = viewModels {
        RevampContentDetailViewModel.RevampContentDetailViewModelFactory(
            contentDetailApiHandler,
            contentDetailApiHandler,
            BundleParser.parseContentId(arguments),
            fromContent = BundleParser.parseRelatedContent(arguments),
            BundleParser.parseSourceType(arguments) == CDPContstants.SourceType.APP_HOME_DEEP_LINK,
            viewModel4OrderedContent = mainViewModel,
            tvodViewModel = tvodViewModel,
            adsViewModel = adsViewModel,
            goToDisneyTitle = disneySettings.isGoToDisneyTitle(TAG),
            clickButtonId = BundleParser.parseContentClickButtonName(arguments),
            skipLocalCacheResponse = BundleParser.parseSkipLocalCacheResponse(arguments),
            showCoupangPlayLogo = BundleParser.parseShowPlayLogo(arguments),
            isFromTVODDeepLink = BundleParser.parseTVODDeepLink(arguments),
            isTvod = BundleParser.parseTVODContentInfo(arguments)
        )
    }

    private val channelViewModel: Lazy<ContentDetailChannelViewModel> = viewModels { ContentDetailChannelViewModel.ContentChannelSharedViewModelFactory() }
    private val trackViewModel: Lazy<TrackViewModel> = viewModels { TrackViewModel.TrackViewModelFactory(this) }
    private val downloadViewModel: Lazy<DownloadViewModel> = viewModels { DownloadViewModel.DownloadViewModelFactory(this) }
    private val playerViewModel: Lazy<ContentDetailPlayerViewModel> = viewModels { ContentDetailPlayerViewModel.ContentDetailPlayerViewModelFactory() }
    private val livePlayerViewModel: Lazy<LivePlayerViewModel> = viewModels { LivePlayerViewModel.LivePlayerViewModelFactory() }
    /**
     * Activity-scoped view models are shared with other fragments in the same activity; the
     * viewModels() ones live and die with this fragment.
     */
    private val tvodViewModel: Lazy<TVODContentViewModel> = activityViewModels { TVODContentViewModel.TVODContentViewModelFactory(savedStateHandle = null) }
    private val mainViewModel: Lazy<MainViewModel> = activityViewModels { MainViewModel.MainViewModelFactory(handleContentDetailDeeplink = true) }
    private val myListViewModel: Lazy<MyListViewModel> = activityViewModels { MyListViewModel.MyListViewModelFactory() }
    private val reviewViewModel: Lazy<ReviewViewModel> = activityViewModels { ReviewViewModel.ProductLevelReviewViewModelFactory() }
    private val profileViewModel: Lazy<ProfileViewModel> = activityViewModels { ProfileViewModel.ProfileViewModelFactory() }
    private val adsViewModel: Lazy<AdsViewModel> = activityViewModels { AdsViewModel.AdsViewModelFactory() }
    private val promotionViewModel: Lazy<PromotionViewModel> = viewModels()
    private val environmentViewModel: Lazy<EnvironmentViewModel> = activityViewModels { EnvironmentViewModel.EnvironmentViewModelFactory() }
    private val reminderViewModel: Lazy<ReminderViewModel> = viewModels()
    private val notificationViewModel: Lazy<NotificationViewModel> = viewModels()

    /**
     * BIND mode binds to the view this fragment already inflated and does not inflate a new one.
     */
    private val binding by ViewBindingDelegates2.viewBinding(
        this, FragmentRevampContentDetailBinding::class.java, ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private var appBarState: AppBarState? = null
    private var isPlayerReady = false
    private var appBarExpanded = false
    private var tabAdapter: ContentDetailTabAdapter? = null
    private var downloadController: DownloadActionHandler? = null
    private lateinit var reviewUIHelper: ReviewListController
    private var ctaTracker: ProfileNavigator? = null
    private var binding2: ChannelSubscriptionSheet? = null
    private var adsHelper: ReviewNudgeSheet? = null
    private lateinit var liveStatusObserver: LiveStatusObserver
    private var countDownTimer: CountDownTimer? = null
    private var hasLoadedContent: Boolean = false
    private var autoPlayPending: Boolean = false
    private var liveObserver: ConfirmDialog? = null
    private var bottomSheet: PullUpInformationDialogFragment? = null
    private var detailTracker: TvodConfirmationDialog? = null
    private var exposureHelper: WowGiftDialog? = null
    private var lastSelectedTab: TabLayout.Tab? = null
    private var analyticsTracker: ConfirmDialog? = null

    /**
     * EXPANDED, COLLAPSED and IDLE; sticky CTA toggling requires COLLAPSED.
     */
    private enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    @Suppress("ComplexCondition")
    private fun isDetached(): Boolean =
        !isContentReady() || !isAdded

    @Suppress("CyclomaticComplexMethod")
    private fun updateStickyWatchNow(show: Boolean, endHeight: Float, valueAnimator: ValueAnimator) {
        // Frames that arrive after the fragment is detached are dropped without touching the
        // binding.
        when {
            !isAdded -> {}
            // Showing while the app bar is IDLE stops the animation partway, leaving the container
            // at its last frame height.
            show && appBarState == AppBarState.IDLE -> valueAnimator.cancel()
            else -> {
                val animatedValue = valueAnimator.animatedValue as Float
                getBinding().stickyWatchNowContainer.visibility =
                    if (animatedValue > 0) View.VISIBLE else View.GONE
                getBinding().stickyWatchNowContainer.layoutParams =
                    getBinding().stickyWatchNowContainer.layoutParams.also {
                        it.height = animatedValue.toInt()
                    }
                // Stays true while frames are still moving toward endHeight, and becomes false on
                // the final frame.
                isPlayerReady = animatedValue != endHeight
            }
        }
    }

    private fun isNowLive(): Boolean =
        revampViewModel.value.getLiveStatus(liveStatusObserver.getLiveStatus()) == StreamableState.NOW_LIVE

    private fun toggleStickyWatchNow(show: Boolean, isForced: Boolean = false) = runIfAttached {
        revampViewModel.value.getContent()?.let {
            if (!it.isLive) return@runIfAttached
            if (it.isTvod() && !ContentRightsChecker.hasRights(revampViewModel.value.getContent()) &&
                revampViewModel.value.getContent()?.getPersonalizeData()
                    ?.getChannelPersonalizeData()?.isEnabled() != true
            )
                // TVOD titles without rights keep the sticky CTA unchanged unless channel
                // personalization is enabled; a null chain counts as not enabled.
                return@runIfAttached
            // If the inline watch-now button is gone, there is no height to copy, so only hiding
            // is still allowed.
            val isActivityInValid = getBinding().detailContainer.watchNowButton.visibility == View.GONE
            if (isActivityInValid && show) return@runIfAttached
            // A scroll started by a button click suppresses toggling until it settles, unless the
            // caller forces it.
            if (isPendingScrollOnButtonClick(this) && !isForced) return@runIfAttached
            // Animates only when the requested state differs from the current one and the app bar
            // is fully collapsed.
            if (isAppBarExpanded(this) == show || appBarState != AppBarState.COLLAPSED) return@runIfAttached
            // The sticky button copies the inline button's height so both CTAs look the same.
            getBinding().stickyWatchNowButton.updateLayoutParams<LinearLayout.LayoutParams> {
                height = getBinding().detailContainer.watchNowButton.height
            }
            // Animated height is the button plus spacing, e.g. a 48 px button with 16 px spacing
            // animates 0 → 64 when showing and 64 → 0 when hiding.
            val height =
                getBinding().detailContainer.watchNowButton.height + requireContext().getDimensionPixelSizeCompat(R.dimen.spacing)
            val startHeight = if (show) 0f else height.toFloat()
            val endHeight = if (show) height.toFloat() else 0f
            Logger.tag(TAG).info("CTA Show : $show, isStickyWatchNowCTAShow : ${isAppBarExpanded(this)}")
            // Records the target state before the animation runs, so a repeated call with the same
            // value is ignored by the check above.
            appBarExpanded = show
            ValueAnimator.ofFloat(startHeight, endHeight).apply {
                // 250 ms with deceleration; each frame is applied by updateStickyWatchNow.
                duration = 250
                interpolator = DecelerateInterpolator()
                addUpdateListener { updateStickyWatchNow(show, endHeight, it) }
                addListener(StickyCtaAnimatorListener(this@ContentDetailFragment))
                start()
            }
        }
    }

    private fun isTvodAvailable(contentDetail: Content?): Boolean {
        // A null content never shows the gift popup.
        contentDetail ?: return false
        return tvodViewModel.value.shouldShowWowGiftPopup(contentDetail.backgroundId)
    }

    private fun hasWatchLiveNowLabel(): Boolean =
        getBinding().detailContainer.watchNowButton.text == getString(R.string.button_watch_live_now)

    override fun getScreenName(): PageName = PageName.CONTENT_DETAIL

    override fun getReviewCount(): Int =
        if (isAdded) getBinding().appBarLayout.height - getBinding().tabLayout.height else 0

    override fun getReviewModel(): ReviewListController = reviewUIHelper

    override fun getContainerView(): View = getBinding().root

    override fun onDownloadRequested(id: String?, extra: String?) {
        getDownloadViewModel().requestDownload(id, extra)
    }

    @Suppress("FunctionMinLength")
    private fun getBinding(): FragmentRevampContentDetailBinding = binding

    private fun refreshTab() {
        // Scrolls the page of the currently selected tab; nothing happens before the adapter
        // exists.
        tabAdapter?.getFragmentAt(getSelectedTabIndex())?.scrollToTop()
    }

    private fun isPurchaseBlocked(content: Content?): Boolean =
        adsViewModel.value.hasCachedFlag() && !revampViewModel.value.hasKidsTag(content)

    private fun getSelectedTabIndex(): Int = binding.tabLayout.selectedTabPosition

    private fun postAppliedTabs(list: List<ContentDetailTab>) {
        // Deferred to the next main-thread message so the tabs are applied after the current
        // layout or callback finishes.
        Handler(Looper.getMainLooper()).post { applyAppliedTabs(list) }
    }

    // Removes the first tab of the given type from the list.
    private fun removeTab(list: List<ContentDetailTab>, type: ContentDetailTab.Type) {
        (list as MutableCollection<ContentDetailTab?>).remove(list.firstOrNull { it.type == type })
    }

    private fun getRevampViewModel(): RevampContentDetailViewModel {
        return revampViewModel.value
    }

    private fun getChannelViewModel(): ContentDetailChannelViewModel {
        return channelViewModel.value
    }

    private fun getTrackViewModel(): TrackViewModel {
        return trackViewModel.value
    }

    private fun getDownloadViewModel(): DownloadViewModel {
        return downloadViewModel.value
    }

    private fun getPlayerViewModel(): ContentDetailPlayerViewModel {
        return playerViewModel.value
    }

    private fun getLivePlayerViewModel(): LivePlayerViewModel {
        return livePlayerViewModel.value
    }

    private fun getTvodViewModel(): TVODContentViewModel {
        return tvodViewModel.value
    }

    private fun getMainViewModel(): MainViewModel {
        return mainViewModel.value
    }

    private fun getMyListViewModel(): MyListViewModel {
        return myListViewModel.value
    }

    private fun getReviewViewModel(): ReviewViewModel {
        return reviewViewModel.value
    }

    private fun getProfileViewModel(): ProfileViewModel {
        return profileViewModel.value
    }

    private fun getAdsViewModel(): AdsViewModel {
        return adsViewModel.value
    }

    private fun getPromotionViewModel(): PromotionViewModel {
        return promotionViewModel.value
    }

    private fun getEnvironmentViewModel(): EnvironmentViewModel {
        return environmentViewModel.value
    }

    private fun getReminderViewModel(): ReminderViewModel {
        return reminderViewModel.value
    }

    private fun getNotificationViewModel(): NotificationViewModel {
        return notificationViewModel.value
    }

    val contentId: String by lazy {
        // A missing CONTENT_ID argument yields an empty string instead of throwing.
        requireArguments().getString("CONTENT_ID") ?: ""
    }

    private val purchaseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private fun showBlockToWatchDialog() = runIfAttached {
        DialogHelper.showDialog(
            DialogHelper.DialogInfo(
                activity = activity,
                title = getString(R.string.iap_blocktowatch_header),
                message = getString(R.string.iap_blocktowatch_body),
                positiveText = getString(R.string.common_okay),
                cancelable = false,
                positiveAction = {
                    onPurchaseSettingClicked()
                }
            )
        )
    }

    private fun onPurchaseSettingClicked() {
        getTrackViewModel().logPopupButtonClick(getScreenName(), "my_purchase_setting")
    }

    companion object {
        val TAG: String = ContentDetailFragment::class.java.simpleName

        @Suppress("ktlint:standard:function-naming", "LongParameterList")
        fun newInstance(
            contentId: String,
            fromContent: Boolean = false,
            trackId: String = "",
            pageSource: String? = null,
            order: Int = 0,
            clickButtonId: String? = null,
            forceCallNetwork: Boolean = false,
            isFromTVODDeepLink: Boolean = false,
            isTVODContent: Boolean = false,
            titleCoupon: TitleCoupon? = null,
            isAfterPurchase: Boolean = false,
            goToReview: Boolean = false,
        ): ContentDetailFragment =
            ContentDetailFragment().apply {
                // Track id and source type are written first, and the remaining keys are added to
                // the same bundle.
                arguments = Bundle().putTrackId(trackId).putSourceType(pageSource).apply {
                    // contentId reads this key back.
                    putString("CONTENT_ID", contentId)
                    putBoolean("RELATED_CONTENT", fromContent)
                    putInt("CONTENT_ORDER", order)
                    putString("CONTENT_BUTTON_CLICK", clickButtonId)
                    putBoolean("SKIP_LOCAL_CACHE_RESPONSE", forceCallNetwork)
                    putBoolean("X_FROM_TVOD_DEEPLINK", isFromTVODDeepLink)
                    putBoolean("CONTENT_IS_TVOD", isTVODContent)
                    putParcelable("X_TITLE_COUPON", titleCoupon)
                    putBoolean("X_AFTER_WOW_PURCHASE", isAfterPurchase)
                    putBoolean("KEY_CDP_GO_TO_REVIEW", goToReview)
                }
            }
    }
}
