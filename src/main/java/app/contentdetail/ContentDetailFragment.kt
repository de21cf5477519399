/*
 * Runs the content detail screen: it sets up the view models, watches their state and event
 * streams, and turns a loaded DetailState into the header, watch buttons, badges, metadata,
 * channel block and bottom tabs. A state from revampViewModel flows to bindState,
 * updateRedemptionButton and updateTabsForContent, and its one-off events go to playback, TVOD,
 * report and channel handlers. Nearly every UI step sets the main watch button and the sticky copy
 * shown under a collapsed app bar together, so they stay in step. Views are wired by
 * initializeContent from onViewCreated, and again from onFragmentShown after releaseViews. The app
 * bar behavior is installed only after a layout pass, and the sticky button is animated from
 * scroll callbacks of the tab pages' lists.
 */
package app.contentdetail

import app.base.handlePlayerEffect
import android.animation.ValueAnimator
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.channel.subscription.ChannelSubscriptionSheet
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton
import com.telvilia.mobile.video.commons.widget.SmoothAppBarWithRecyclerViewBehavior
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
import com.telvilia.mobile.video.features.promotion.PromotionNavigator
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.content3.BannerKind
import com.telvilia.mobile.video.features.tvod.PurchaseStatus
import app.detail.tabs.ContentDetailTabAdapter
import app.tornetro.dialog.ConfirmDialog
import app.tornetro.dialog.TvodConfirmationDialog
import app.tornetro.dialog.WowGiftDialog
import app.util.runIfAttached
import app.util.runWithContextIfAttached
import app.util.show
import coupon.details.PullUpInformationDialogFragment
import profile.ProfileNavigator
import logging.Logger
import app.model.Badge
import app.model.Content
import app.model.hasLinkedContent
import app.model.isComingSoon
import model.isDownloadSupported
import app.model.isPurchased
import app.model.isTvod
import app.model.isUpcoming
import review2.ReviewNudgeSheet
import app.bindingadapters.ContentRightsChecker
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.util.hide
import viewbinding.ViewBindingUtils
import android.content.ActivityNotFoundException
import android.net.Uri
import app.content3.PageName
import app.content3.TabType2
import app.bindingadapters.DeeplinkParser
import app.bindingadapters.UrlUtils
import app.channel3.loadChannelUrl
import app.model.toViewItem
import app.tracking.WatchMode
import app.util.isPast
import app.util.runDelayed
import com.telvilia.mobile.video.features.promotion.PromotionActivity
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import com.jakewharton.rxbinding.view.RxView
import androidx.core.view.isVisible
import app.content3.AutoPlayType
import video.support.getScreenHeight
import app.model.ContentStateUtils
import app.util.loadImage
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import com.telvilia.mobile.video.commons.views.CountdownTimerView
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import java.util.Date
import app.util.invisible
import app.channel.state.ChannelInfo
import app.content3.StreamableState
import app.model.PersonalizeData
import app.model.hasEntries
import app.model.hasImage
import ui.clicks.clicks
import com.brightcove.player.R as BrightcoveR
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.features.review.ReviewState
import io.reactivex.disposables.Disposable
import android.text.SpannableString
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.commons.helpers.viewbinding.fragmentBinding
import app.contentdetail2.DetailAction.TvodAction
import app.util.getDimensionPixelSizeCompat
import app.util.toTimeOfDay
import app.util.toDateTimeWithWeekday
import app.detail.tabs.ContentDetailTab
import app.lantetor.model.TicketTabType
import app.model.isPlayAvailable
import app.model.getActiveItemText
import app.model.badgeCount
import features.contentdetail.ticketing.ContentDetailTicketingFragment
import android.os.Build
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.features.main.MainActivity
import app.coupon2.TitleCoupon
import video.support.getDisplayWidthPixels
import video.support.isTablet
import app.model.BadgePostprocessGuide.BadgeGuide
import app.util.loadImageWithTag
import kotlin.math.abs
import timber.log.Timber
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityStackRecorder
import app.banner.AppBannerType
import app.banner.TabletBannerType
import app.banner2.BannerAdsInfo
import app.bindingadapters.ShareLinks
import app.bindingadapters.buildPlayStoreIntent
import app.flags.SlowFrameFlags
import app.model.getDisplayTitle
import app.util.formatInt
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.tvod.CouponListState2
import java.util.Locale
import app.banner2.CmgAdBanner
import app.bindingadapters.TimeTextFormatter
import app.content3.PromptType
import app.contentdetail.episodes.EpisodesFragment
import app.analytics.event4.CouponEvent
import app.ticket2.DownloadItem
import app.imageloader.ImageLoaderHolder
import app.notification.NotificationSettingsState
import app.util.getHostFragment
import app.video.upcoming.ReminderState
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.features.tvod.CouponLoadState
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.bindingadapters.StrikeThroughStyler
import com.telvilia.mobile.video.core.exposurenotifier.ViewExposureNotifier
import com.telvilia.mobile.video.features.tvod.CouponListState3
import app.content3.ActionType
import app.coupon2.TitleCouponAndSku
import exposure.ExposureListener
import exposure.ExposureTracker
import app.model.Deeplink
import app.model.Environment
import app.model.LuckyDrawDetails
import app.model.isPurchaseRequired
import app.review.card.ReviewContent
import app.tracking.PushSourceType
import app.tracking.TitleBadgeType
import app.util.formatFloat
import app.model.isRestricted
import android.content.pm.ActivityInfo
import android.os.Bundle
import app.model.DeepLinkEvent
import app.model.RefreshEvent
import com.telvilia.mobile.video.commons.views.DownloadIcon
import com.telvilia.mobile.video.features.download.DownloadEvent
import app.contentdetail2.MarkDownloadComplete
import app.contentdetail2.PutTitleIdAction
import app.contentdetail2.BannerSelectedAction
import app.contentdetail2.ApplyPlaybackOptionsAction
import app.contentdetail2.MyListAnimationAction
import com.telvilia.mobile.video.features.review.ReviewUpdateEvent
import com.telvilia.mobile.video.features.tvod.TvodContentExitEvent
import com.telvilia.mobile.video.features.tvod.TvodPurchasedEvent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Handler
import android.os.Looper
import android.view.animation.DecelerateInterpolator
import androidx.core.view.updateLayoutParams
import app.util.putSourceType
import app.util.putTrackId
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import app.contentdetail.clips.ClipsFragment
import app.contentdetail.info.ContentDetailInfoFragment
import app.contentdetail3.SimilarTitlesFragment
import app.detail.tabs.ContentDetailTab.TabType2.CHANNEL_TITLES
import app.detail.tabs.ContentDetailTab.TabType2.CLIPS
import app.detail.tabs.ContentDetailTab.TabType2.EPISODES
import app.detail.tabs.ContentDetailTab.TabType2.INFO
import app.detail.tabs.ContentDetailTab.TabType2.REVIEWS
import app.detail.tabs.ContentDetailTab.TabType2.SIMILAR_TITLES
import app.fragment.ContentDetailChannelFragment
import app.hilt.fragment.ContentDetailReviewsFragment
import app.liveevent.LiveEventStatus
import app.profilesettings.SettingsSection
import app.util.runOnceOnDataChanged
import com.telvilia.mobile.video.features.tvod.PaymentConfirmationActivity
import com.telvilia.mobile.video.features.tvod.TvodWowGiftConfirmationFragment
import com.google.android.material.snackbar.Snackbar
import app.contentdetail2.BindCallback
import app.contentdetail2.DetailAction
import app.contentdetail2.DetailState
import app.contentdetail2.PagerLayoutListener
import app.contentdetail2.ReviewSectionView
import app.contentdetail2.CastStateCollector
import app.contentdetail2.ContentDetailAnimatorListener
import app.contentdetail2.NotificationOptionsAction
import app.contentdetail2.ReminderToggledAction
import app.contentdetail2.ReminderUpdateAction
import app.analytics6.PlayTrigger
import app.base.handleDownloadEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter


/**
 * Listens to the activity's back stack to log entry and exit page views and to replay or tidy
 * screen state. It also receives live status changes so an event that has ended is reloaded, and
 * it serves as the review section view that its tab fragments call back into.
 */
class ContentDetailFragment :
    HiltContentDetailFragment(R.layout.fragment_revamp_content_detail),
    FragmentManager.OnBackStackChangedListener,
    LiveStatusObserver.LiveStatusListener,
    ReviewSectionView {
    /**
     * Binds the layout passed to the constructor. Every member below reaches its views through
     * this binding, so calls must come while the view exists; several paths check isViewReady,
     * isAdded or runIfAttached first for that reason.
     */
    private val binding: FragmentRevampContentDetailBinding by viewBinding(
        FragmentRevampContentDetailBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Kept by the offset listener in observeAppBar: EXPANDED at offset 0, COLLAPSED once the
     * offset reaches the total scroll range, and IDLE anywhere in between. The sticky watch button
     * only toggles while the state is COLLAPSED.
     */
    private enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Scoped to this fragment. It holds the loaded detail state, the content, the stored bottom
     * tab index and the play, coupon and reminder flags that most methods here read back.
     */
    internal val revampViewModel: RevampContentDetailViewModel by viewModels()

    /**
     * Scoped to the activity, so the eligibility and UI state that renderChannelInfo writes
     * through setEligibility and updateUiState reach any other fragment of the same activity that
     * asks for this view model.
     */
    private val channelViewModel: ContentDetailChannelViewModel by activityViewModels()

    /**
     * Scoped to the activity; every page view, click and impression this screen logs goes through
     * it.
     */
    internal val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Scoped to the activity. Its download item and error streams are observed in
     * observeViewModels and feed showDownloadStatus and onDownloadStateChanged.
     */
    private val downloadViewModel: DownloadViewModel by activityViewModels()

    /**
     * Its isPlaybackActive flag makes bindState request the auto-play trailer only once, even when
     * the state is bound again.
     */
    private val playerViewModel: ContentDetailPlayerViewModel by viewModels()

    private val liveViewModel: LivePlayerViewModel by viewModels()

    private val tvodViewModel: TVODContentViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    private val myListViewModel: MyListViewModel by viewModels()

    private val reviewViewModel: ReviewViewModel by viewModels()

    private val profileViewModel: ProfileViewModel by viewModels()

    private val adsViewModel: AdsViewModel by viewModels()

    private val promotionViewModel: PromotionViewModel by viewModels()

    private val abTestViewModel: ABTestViewModel by viewModels()

    private val environmentViewModel: EnvironmentViewModel by viewModels()

    private val reminderViewModel: ReminderViewModel by viewModels()

    private val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * Set to true by every tab view click that attachTabs wires up, and set back to false once
     * onTabSelected has handled a selection.
     */
    private var autoPlayPending = false

    private var hasLoadedContent = false

    /**
     * At most one channel subscription sheet is open at a time; the sheet's onDismiss clears this
     * reference so the next request can open a new one.
     */
    private var channelSubscriptionSheet: ChannelSubscriptionSheet? = null

    /**
     * Assigned in setupChildControllers, which initializeContent runs. Download clicks and
     * bindDownloadIcon use it, so they must not fire before the view has been set up.
     */
    private lateinit var downloadUIHelper: DownloadActionHandler

    /**
     * Assigned in setupChildControllers. It is used by showReviewSection, by the review nudge's
     * rating listener and by onActivityResult.
     */
    private lateinit var reviewUIHelper: ReviewListController

    private lateinit var kidsModeHelper: ProfileNavigator

    private var promotionUIHelper: PromotionNavigator? = null

    /**
     * Assigned in setupLiveStatusAndMyList and tied to the view lifecycle. updateContent,
     * applyContentState, isNowLive and isReviewVisible read its status, so none of them may run
     * before initializeContent.
     */
    private lateinit var liveStatusObserver: LiveStatusObserver

    private var pullUpInfoDialog: PullUpInformationDialogFragment? = null

    private var confirmDialog: ConfirmDialog? = null

    private var wowGiftDialog: WowGiftDialog? = null

    private var cancelConfirmDialog: ConfirmDialog? = null

    private var tvodConfirmationDialog: TvodConfirmationDialog? = null

    /**
     * The tab whose title is the review label, captured while attachTabs configures the tabs.
     * showReviewSection selects it, and releaseViews clears it.
     */
    private var contentTab: TabLayout.Tab? = null

    /**
     * Created in setupTabs with the tab list. In the TabLoaded branch of updateTabsForContent it
     * is taken back from the pager when this field is null.
     */
    private var tabAdapter: ContentDetailTabAdapter? = null

    /**
     * Detached before it is replaced in attachTabs, so only one mediator ever links the tab layout
     * to the pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Starts as IDLE, so the sticky button stays put until the offset listener has reported a full
     * collapse.
     */
    private var appBarState: AppBarState = AppBarState.IDLE

    /**
     * Built in initAppBarBehavior, which runs from a post after layout. It stays null until then,
     * and releaseViews clears it, so every use goes through a null-safe call.
     */
    private var appBarBehavior: SmoothAppBarWithRecyclerViewBehavior? = null

    private var reviewNudgeSheet: ReviewNudgeSheet? = null

    /**
     * Cancelled and cleared together with timer in cancelCountdown.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * True while the sticky watch button is shown or animating towards shown. toggleStickyWatchNow
     * flips it before starting the animation, and collapseWatchNowCta resets it.
     */
    private var appBarExpanded = false

    /**
     * Remembered on every selection so onTabReselected only acts when the reselected tab is the
     * one last selected.
     */
    private var lastSelectedTab: TabLayout.Tab? = null

    private var isPlayerReady = false

    /**
     * Read from the view model on first use and then kept. This differs from playableId below,
     * which asks the view model each time.
     */
    private val contentId: String by lazy { revampViewModel.getPlayableId().orEmpty() }

    /** The id of what this screen plays now, read from the view model on each use. */
    private val playableId: String get() = revampViewModel.getPlayableId().orEmpty()

    /** The content id this screen was opened with; the host matches deep links against it. */
    val screenTag: String get() = revampViewModel.contentId

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the result API requires. Only RESULT_OK leads to onPurchaseCompleted; a cancelled payment
     * changes nothing. startTvodPurchase uses it on phones.
     */
    private val purchaseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == Activity.RESULT_OK) onPurchaseCompleted() }

    /**
     * Drives the view model's bottom tab index from the user's tab choice, and handles the
     * tab-reselect gesture.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // The tab is recorded before any check, so the reselect handling still sees it even when
        // this selection is ignored.
        override fun onTabSelected(tab: TabLayout.Tab) {
            lastSelectedTab = tab
            // Selections are ignored while an app bar scroll started by animateAppBarOffset is
            // running, or while the view is not ready; the state is then restored later from the
            // stored index.
            if (pendingScroll || !isViewReady()) return
            if (!revampViewModel.isBottomTabVisible()) return
            val tabs = tabAdapter?.tabs
            if (tabs.isNullOrEmpty()) return
            val index = tabAdapter?.indexOfTabId(tab.id) ?: return
            // A negative index means the tab id matches no page in the adapter, for example a tab
            // removed by the TabLoaded filtering.
            if (index <= -1) return
            // The index is stored first so refreshTabSelection, which runs next, finds the
            // selected tab equal to the stored one and only scrolls that page.
            revampViewModel.setBottomTabIndex(index)
            tabAdapter?.getFragmentAt(index)?.reload()
            logTabSelection(tab.id)
            refreshTabSelection()
            // Clears the flag that the tab click set in attachTabs, now that the selection has
            // been handled.
            autoPlayPending = false
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        // A second tap on the current tab scrolls that tab's page to the top and fully expands the
        // app bar.
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (lastSelectedTab?.id != tab.id) return
            val pos = tabAdapter?.indexOfTabId(tab.id) ?: return
            // Bounds check against the adapter: with 4 pages only positions 0 to 3 pass. A missing
            // adapter gives a count of 0, which rejects every position.
            if (pos <= -1 || pos >= tabAdapter?.itemCount ?: 0) return
            tabAdapter?.getFragmentAt(pos)?.scrollToTop()
            binding.appBarLayout.setExpanded(true, true)
        }
    }

    /**
     * Keeps the app bar behavior's nested recycler index and the view model's bottom tab index on
     * the page that is visible.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Runs on every scroll frame with the position of the leftmost visible page, so the app
            // bar follows the recycler view of a partly swiped page too.
            appBarBehavior?.setNestedRecyclerIndex(position)
        }

        // Storing the index here lets selectTargetTab and restoreTabSelection put the same tab
        // back after a pause or a return to the screen.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            appBarBehavior?.setNestedRecyclerIndex(position)
            revampViewModel.setBottomTabIndex(position)
        }
    }

    // Opens the review section once when the screen was started with the go-to-review flag
    private fun onGoToReviewRequested(goToReview: Boolean) {
        // Runs 300 ms after dismissDialog posts it. The flag comes from the arguments, and the
        // review section opens only when the loaded state has review enabled.
        if (!isActive()) return
        runIfAttached {
            val reviewEnabled =
                revampViewModel.getDetailLoadedState()?.isReviewEnabled == true
            if (goToReview && reviewEnabled) {
                // The key is removed before the section opens, so a later dismissDialog reads
                // false and the section is not opened a second time.
                arguments?.remove("KEY_CDP_GO_TO_REVIEW")
                showReviewSection()
            }
        }
    }

    // Feeds the animated offset difference into the app bar behavior as a nested pre-scroll
    private fun onAppBarScrollAnimationUpdate(deltaOffset: Ref.IntRef, animation: ValueAnimator) {
        // Turns the animator's running total into a per-frame step: for animated values 0, 40 and
        // 100 the deltas passed on are 40 and 60. The step is given to the behavior as a nested
        // pre-scroll of type 1, which is the non-touch type, so the app bar moves as if a list had
        // scrolled.
        if (!isViewReady()) return
        val animatedValue = animation.animatedValue as Int
        val delta = animatedValue - deltaOffset.element
        appBarBehavior?.onNestedPreScroll(
            binding.container,
            binding.appBarLayout,
            binding.contentDetailBottomTabViewPager,
            0,
            delta,
            intArrayOf(0, 0),
            1
        )
        // Stores the value just used so that the next frame passes only the change since this one.
        deltaOffset.element = animatedValue
    }

    /**
     * Turns off the indicator icon on both watch buttons together.
     */
    private fun stopButtonAnimations() {
        binding.detailContainer.watchNowButton.toggleIndicatorIcon(false)
        binding.stickyWatchNowButton.toggleIndicatorIcon(false)
    }

    /**
     * Binds the film-only parts of the header: the redemption and watch buttons for the loaded
     * state, the watch texts from the personalised data, and the download button.
     */
    private fun updateMovieDetailUi(content: Content) {
        Logger.d("update ui: movie detail")
        revampViewModel.getDetailLoadedState()?.let { updateRedemptionButton(content, it) }
        // The watch buttons' state and texts (a TVOD title's price), as onTvShowLoaded does for a show
        updateContent(false, content.personalizeData)
        // The download button appears only when the title supports download, is a film, is marked
        // downloadable and is not restricted; if any one of these fails it is gone.
        binding.detailContainer.downloadButtonContainer.visibility =
            if (content.isDownloadSupported() && content.type == "MOVIE" && content.downloadable && !content.isRestricted) View.VISIBLE else View.GONE
        // throttleFirst drops any tap that comes within 500 ms of the last one accepted, so a
        // double tap does not start two downloads.
        ViewClickObservable.clicks(binding.detailContainer.downloadButtonArea)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                downloadUIHelper.download(content = content, icon = binding.detailContainer.downloadTitleIcon)
            }
    }

    /**
     * Shows the kids banner and binds its tap to the profile navigator, passing the profile lock
     * state, and to a banner click log.
     */
    private fun bindKidsModeButton() {
        val root = binding.detailContainer.kidsBanner.root
        root.visibility = View.VISIBLE
        ViewClickObservable.clicks(root)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                ctaTracker?.setEditMode(profileViewModel.isProfileLocked())
                trackViewModel.logBannerClick(BannerKind.KIDS_MODE)
            }
    }

    /**
     * Selects the review tab, then animates the app bar by the tab layout's top so the tabs land
     * at the top of the screen, and logs the review action for this content.
     */
    private fun showReviewSection() {
        contentTab?.let {
            binding.tabLayout.selectTab(it)
        }
        animateAppBarOffset(binding.tabLayout.top)
        reviewUIHelper.trackReviewAction(
            revampViewModel.contentId,
            action = "see_review_details"
        )
    }

    /**
     * Both buttons lose their icon and show the broadcast's CTA text; without a broadcast or CTA
     * the text is empty.
     */
    private fun updateButtonTexts(content: Content) {
        binding.detailContainer.watchNowButton.clearIcon()
        binding.stickyWatchNowButton.clearIcon()
        binding.detailContainer.watchNowButton.setText(content.broadcast?.cta?.text.orEmpty())
        binding.stickyWatchNowButton.setText(content.broadcast?.cta?.text.orEmpty())
    }

    /**
     * Turns on the indicator icon on both watch buttons; onStop calls this.
     */
    private fun startButtonAnimations() {
        binding.detailContainer.watchNowButton.toggleIndicatorIcon(true)
        binding.stickyWatchNowButton.toggleIndicatorIcon(true)
    }

    /**
     * The early returns decide which buttons this touches. Linked content and owned TVOD titles
     * are left alone. A title already bought or rented only updates the reminder buttons when
     * upcoming or coming soon, then hides the redemption button. A title with a refund requested
     * keeps its buttons as they are.
     */
    private fun updateRedemptionButton(content: Content, loaded: DetailState.Loaded) {
        if (content.hasLinkedContent) return

        if (content.isTvod && ContentRightsChecker.isOwnedContent(content)) return

        if (loaded.isAlreadyPurchaseOrRent) {
            if (content.isUpcoming || content.isComingSoon) {
                updateReminderButtons(content)
            }
            binding.detailContainer.redemptionCouponButton.hide()
            return
        }
        if (ContentRightsChecker.isRefundRequested(content)) return

        // The subscribe text only where the button's click asks for a subscription (handlePlayClick:
        // isPurchaseRequired, a channel title the member is not entitled to); otherwise it plays.
        val text = if (!content.isPurchaseRequired) getString(R.string.button_watch_now) else content.getFreeTrialCtaText(
            requireContext(),
            loaded.isChannelFreeTrialEligible,
            profileSettings.getLanguageCode(),
            R.string.channel_free_trial,
            R.string.channel_CTA_no_freetrial
        )

        // A purchased title binds only the redemption button. Any other title hides the redemption
        // button and binds both watch buttons with the same text and click.
        if (content.isPurchased) {
            bindWatchButton(text, this@ContentDetailFragment, content, binding.detailContainer.redemptionCouponButton)
        } else {
            binding.detailContainer.redemptionCouponButton.hide()
            bindWatchButton(text, this@ContentDetailFragment, content, binding.detailContainer.watchNowButton)
            bindWatchButton(text, this@ContentDetailFragment, content, binding.stickyWatchNowButton)
        }
    }

    /**
     * Shows the badge container and fills the badge view from the list. The badge view itself is
     * gone when the list is empty, while the container is left shown.
     */
    private fun updateBadges(badges: List<Badge>) {
        binding.detailContainer.badgeContainer.show()
        binding.detailContainer.badge.setupBadges(badges.map { it.toViewItem() })
        binding.detailContainer.badge.visibility = if (badges.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Resets and shows the button with the given text. Colours and the click are applied only
     * while the fragment is attached, and a tap passes the content to ApplyPlaybackOptionsAction.
     */
    private fun bindWatchButton(
        text: String,
        fragment: ContentDetailFragment,
        content: Content,
        button: LiveIndicatorButton
    ) {
        button.clearIcon()
        button.visibility = View.VISIBLE
        button.isEnabled = true
        button.setText(text)
        fragment.runWithContextIfAttached { safeContext ->
            button.setTextColor(ContextCompat.getColor(safeContext, com.brightcove.player.R.color.white))
            button.setTopButtonBackgroudColor(ContextCompat.getColor(safeContext, R.color.channel_sub_entry_orange_text))
            ViewClickObservable.clicks(button)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(ApplyPlaybackOptionsAction(fragment, content))
        }
    }

    /**
     * Decides whether the rating row shows. For TVOD, && binds tighter than ||: the rating is
     * hidden when both the average is below the cached ratio and the count is below the cached
     * maximum, or when recommendations are shown. With a ratio of 3 and a maximum of 50, 2.5 from
     * 10 users is hidden, while 4.0 from 10 users is shown.
     */
    private fun updateRatingAndMetadata(
        isTVODContent: Boolean,
        rating: Float?,
        tagText: String?,
        releaseYear: String?,
        ageRating: String?,
        totalUserRating: Long?
    ) {
        binding.detailContainer.apply {
            if (isTVODContent) {
                if ((rating ?: 0f) < revampViewModel.getCacheRatio()
                    .toFloat() && (totalUserRating ?: 0L) < revampViewModel.getCacheMaxCount() ||
                    revampViewModel.isRecommendationShown()
                ) {
                    ratingAndMetadataView.reset()
                } else if (rating == null && totalUserRating == null) {
                    ratingAndMetadataView.ratingCount = null
                    ratingAndMetadataView.reset()
                } else {
                    ratingAndMetadataView.rating = rating
                    ratingAndMetadataView.showRating()
                    ratingAndMetadataView.ratingCount = totalUserRating
                }
            } else {
                // For titles that are not TVOD, any non-null rating is shown unless
                // recommendations are shown, and a missing count is shown as 0.
                if (revampViewModel.isRecommendationShown()) {
                    ratingAndMetadataView.ratingCount = null
                    ratingAndMetadataView.reset()
                } else if (rating != null) {
                    ratingAndMetadataView.rating = rating
                    ratingAndMetadataView.ratingCount = totalUserRating ?: 0L
                    ratingAndMetadataView.showRating()
                } else {
                    ratingAndMetadataView.ratingCount = null
                    ratingAndMetadataView.reset()
                }
            }
            // The view is shown and its three text slots are filled in every case; only the rating
            // part depends on the branches above.
            ratingAndMetadataView.show()
            ratingAndMetadataView.firstText = tagText
            ratingAndMetadataView.secondText = releaseYear
            ratingAndMetadataView.thirdText = ageRating
            if (revampViewModel.isRecommendationShown()) {
                ratingAndMetadataView.hideRatingCount()
            }
        }
    }



    private var hasActiveKEPCoupon = false

    /**
     * Handles only two channel actions: showing the subscription sheet, and loading the channel
     * URL for the current environment once the channel has been dismissed. Every other channel
     * action is ignored.
     */
    private fun handleAction(action: DetailAction.ChannelAction) {
        when (action) {
            is DetailAction.ChannelAction.ShowChannelSubscriptionInfo -> {
                val content = action.content
                showChannelSubscriptionSheet(content)
            }
            DetailAction.ChannelAction.ChannelDismissed -> {
                loadChannelUrl(environmentViewModel.findCurrentEnvironment())
            }
            else -> {}
        }
    }

    /**
     * The single-badge form. A null badge, or a badge with empty text, hides both the badge and
     * its container; otherwise the badge is shown from the item.
     */
    private fun updateBadges(item: Badge?) {
        if (item == null) {
            binding.detailContainer.badgeContainer.hide()
            binding.detailContainer.badge.hide()
        } else {
            binding.detailContainer.badgeContainer.show()
            if (item.text.isNullOrEmpty()) {
                binding.detailContainer.badge.hide()
                binding.detailContainer.badgeContainer.hide()
            } else {
                binding.detailContainer.badge.setupBadge(item.toViewItem())
                binding.detailContainer.badge.show()
            }
        }
    }

    /**
     * Sets the visibility of the wow-gift part of both watch buttons together.
     */
    private fun setWatchNowEnabled(isVisible: Boolean) {
        with(binding) {
            detailContainer.watchNowButton.setWowGiftVisible(isVisible)
            stickyWatchNowButton.setWowGiftVisible(isVisible)
        }
    }

    /**
     * Acts only on TVOD titles. An expired detail coupon opens the expired dialog and hides both
     * coupon entry points. A coupon still valid is logged as claimable and its code claimed, and
     * the result then arrives through claimState in handleCouponState.
     */
    private fun checkCouponExpiry() {
        revampViewModel.getContent()?.let {
            if (it.isTvod) {
                if (revampViewModel.getDetailCoupon()?.endAt?.isPast() == true) {
                    val title = getString(R.string.iap_expired_header)
                    val body = getString(R.string.iap_expired_body)
                    showTvodErrorDialog(title, body)
                    binding.couponCtaContainer?.run { this.hide() }
                    binding.detailContainer.redemptionCouponButton.run { this.hide() }
                } else {
                    trackViewModel.logScreenButtonClick(screenName, "coupon_claimable")
                    revampViewModel.getDetailCoupon()?.couponCode?.let { couponCode ->
                        tvodViewModel.claimCoupon(couponCode)
                    }
                }
            }
        }
    }

    /**
     * Only live content starts with the main button enabled. Linked content enables both buttons
     * and sends taps to handleReminderClick. Live or TVOD content sends taps to onPlayClicked with
     * the track id, and TVOD then decides between purchase and play.
     */
    private fun bindWatchNowButtons(contentBB: Content) {
        val isLiveContent = contentBB.isLive
        binding.detailContainer.watchNowButton.isEnabled =
            isLiveContent

        // For content that is not live, the sticky container is hidden here; the scroll logic only
        // shows it for live content.
        if (!isLiveContent) {
            hideProgress()
            binding.stickyWatchNowContainer.hide()
        }

        if (contentBB.hasLinkedContent) {
            binding.detailContainer.watchNowButton.isEnabled = true
            binding.stickyWatchNowButton.isEnabled = true
            binding.detailContainer.redemptionCouponButton.visibility = View.GONE
            binding.detailContainer.watchNowButton.visibility = View.VISIBLE
            binding.stickyWatchNowButton.visibility = View.VISIBLE
            RxView.clicks(binding.detailContainer.watchNowButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                handleReminderClick(contentBB)
            }

            RxView.clicks(binding.stickyWatchNowButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                handleReminderClick(contentBB)
            }
        } else if (isLiveContent || contentBB.isTvod) {
            // TVOD titles, bought or still to buy, go to onPlayClicked too (purchase flow or play).
            RxView.clicks(binding.detailContainer.watchNowButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                trackViewModel.logButtonClick(WatchMode.PLAY.value)
                revampViewModel.onPlayClicked(getTrackId().orEmpty(), false, revampViewModel.isBottomTabVisible())
            }

            RxView.clicks(binding.stickyWatchNowButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                trackViewModel.logButtonClick(WatchMode.PLAY.value)
                revampViewModel.onPlayClicked(getTrackId().orEmpty(), false, revampViewModel.isBottomTabVisible())
            }
        }
    }

    /**
     * An index of -1 means no tab is stored, so nothing happens. When the stored tab is already
     * selected, only its page is scrolled. Otherwise the stored tab is selected after 500 ms,
     * which leaves the pager time to lay out.
     */
    private fun refreshTabSelection() {
        if (revampViewModel.getBottomTabIndex() == -1) {
            return
        }

        if (revampViewModel.getBottomTabIndex() == getSelectedTabIndex()) {
            refreshTab()
        } else {
            runDelayed(this, 500L) {
                selectTargetTab()
            }
        }
    }

    /**
     * Routes a link from a banner or the pull-up sheet. The app's own scheme is parsed as a deep
     * link, web links open in app screens when isViewAction is true, and anything else goes to an
     * outside app through ACTION_VIEW.
     */
    internal fun handleUri(uri: String, isViewAction: Boolean) {
        val parsedUri = Uri.parse(uri)
        val scheme = parsedUri.scheme.orEmpty()
        if (scheme == "streamapp") {
            val playerEvent =
                DeeplinkParser.parseDeeplink(uri, "ads_banner")
            playerEvent?.let {
                val destination = it.target
                val contentId =
                    it.queries["title_id"] ?: ""
                // A detail deep link with a title id opens a new detail screen on top of this one;
                // any other target is posted on the event bus for the host to handle.
                if (destination == "cdp" && contentId.isNotEmpty()) {
                    showToast("exit")
                    // The exit page view of this screen is logged before the next detail screen is
                    // added.
                    addFragment(newInstance(contentId, true, getTrackId().orEmpty()))
                } else {
                    postPlayerEvent(it)
                }
            }
        } else {
            try {
                if (isViewAction &&
                    (scheme == "http" || scheme == "https")
                ) {
                    val promotionTagName = parsedUri.path ?: ""
                    val promotionTitle: String =
                        parsedUri.lastPathSegment.orEmpty()
                    // A web path that contains "marketing" opens the promotion screen with the
                    // last path segment as its title; any other web link opens the generic web
                    // view.
                    if (promotionTagName.contains("marketing")) {
                        PromotionActivity.newBuilder()
                            .setType(PromotionActivity.Companion.PromotionType.PROMOTION)
                            .setWebUrl(uri)
                            .setTitle(promotionTitle)
                            .setSourceType(screenName.pageName)
                            .startFromFragment(this)
                    } else {
                        WebViewActivity.builder()
                            .setHideNavBar(false)
                            .setShowBackButton(true)
                            .setEncodeUrl(UrlUtils.encodeUrl(uri))
                            .startFromActivity(requireActivity())
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = parsedUri
                    startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                // When no app can take the link, the store page of the package picked by the
                // scheme is opened instead, and openStoreLink has a further fallback of its own.
                if (scheme == "exampleeats") {
                    openStoreLink("com.example.mobile.eats")
                } else {
                    openStoreLink("com.example.mobile") // default case, redirect to the main package.
                }
            }
        }
    }

    /**
     * Tracks a page view of the TVOD pull up page, with its duration when the page is exited.
     */
    private fun trackPullUpView(pvAction: String?) {
        // "entry" stores the start time; "exit" reports the whole seconds since then. Entry at 10
        // 000 ms and exit at 25 500 ms give (15 500 / 1000) = 15 s. Any other action reports 0.
        // The duration travels in the position field of the page view.
        if (pvAction == "entry") pageViewStartTime = System.currentTimeMillis()
        val duration =
            if (pvAction == "exit") {
                val elapsed = (System.currentTimeMillis() - pageViewStartTime) / 1000L
                // Leaving the pull-up page also scrolls the selected tab's page to the top.
                refreshTab()
                elapsed
            } else {
                0L
            }

        Logger.debug("TVOD Pull Up Page View Duration: $duration s, TVOD Pull Up Page View Start Time: ${pageViewStartTime}")
        trackViewModel.logPageView(
            PageName.TVOD_PULL_UP.pageName,
            domain = "discover",
            position = duration,
            pvAction = pvAction.orEmpty()
        )
    }

    /**
     * For a show, the download button is always hidden. Live shows keep the buttons that bindState
     * set up for the live state.
     */
    private fun onTvShowLoaded(contentItem: Content) {
        binding.detailContainer.downloadButtonContainer.hide()

        Logger.debug("update ui: TVshow loaded")
        // sub content
        if (!ContentStateUtils.isLiveContent(contentItem)) {
            // The title counts as an episode when its own id equals the episode id in its
            // personalised data.
            val isSubContent =
                contentItem.id == contentItem.personalizeData?.episodeId
            // The watch buttons' text and play click, as a film's branch binds them; updateContent's resume label follows
            revampViewModel.getDetailLoadedState()?.let { updateRedemptionButton(contentItem, it) }
            updateContent(isSubContent, contentItem.personalizeData)
        }
    }

    /**
     * Maps the tab view id to its tracking label; an id outside the five known tabs logs nothing.
     */
    private fun logTabSelection(tabId: Int) {
        val tabName = when (tabId) {
            R.id.tab_review -> TabType2.REVIEW.label
            R.id.tab_clips -> TabType2.TRAILERS_HIGHLIGHTS.label
            R.id.tab_similar_titles -> TabType2.SHOWS_LIKE_THIS.label
            R.id.tab_info -> TabType2.INFO.label
            R.id.tab_episodes -> TabType2.EPISODES.label
            else -> ""
        }

        if (tabName.isNotEmpty()) {
            trackViewModel.logTabClick(tabName)
        }
    }

    /**
     * Refreshes the watch area from personalised data. The arguments reach applyContentState under
     * its own names: isEpisode as isPlaybackBlocked, renewedResult as entity, isVisible as
     * isPreview, isTvod as isPurchased and isValidRental as isNewSeason.
     */
    private fun updateContent(
        isEpisode: Boolean,
        renewedResult: PersonalizeData?,
        isVisible: Boolean = false,
        isReviewContentInBackground: Boolean = false
    ) {
        // Nothing is done unless the fragment is added and not detached, because the steps below
        // read views and resources.
        if (!(isAdded && !isDetached)) {
            return
        }

        val content = revampViewModel.getContent() ?: return
        // The live status is resolved here only so it can be logged.
        revampViewModel.getLiveStatus(liveStatusObserver.getLiveStatus()).run {
            Logger.debug("actiontype: $this")
        }

        // Linked content only gets its reminder-style buttons and skips the state-driven button
        // logic below.
        if (content.hasLinkedContent) {
            updateReminderButtons(content)
            return
        }

        val isTvod = content.isTvod

        val isValidRental = ContentRightsChecker.hasValidRental(content)
        // A TVOD title without a valid rental either shows the expired error, or loads its title
        // coupon and, when the experiment allows, its claimable coupon list.
        if (isTvod &&
            !isValidRental
        ) {
            // A past expiry shows the error with a back button and returns before any button state
            // is applied.
            if (content.expiresOn?.isPast() == true) {
                val errorMessage = getString(R.string.error_msg_7010)
                showError(errorMessage, false)
                return
            }

            tvodViewModel.getTitleCoupon(content.backgroundId)
            if (abTestViewModel.isTvodCouponRedemptionEnabled()) {
                tvodViewModel.getClaimableCouponList(content.backgroundId)
            } else {
                binding.detailContainer.redemptionCouponButton.run { this.hide() }
                binding.couponCtaContainer?.run { this.hide() }
            }
        }

        // Both coupon entry points are hidden for every TVOD title; the coupon observers that the
        // requests above feed may show them again.
        if (isTvod) {
            binding.detailContainer.redemptionCouponButton.run { this.hide() }
            binding.couponCtaContainer?.run { this.hide() }
        }

        applyContentState(content, isEpisode, renewedResult, isVisible, isTvod, isValidRental)

        // Stored so that setupToolbar can give the main button the same visibility when the view
        // is built again.
        revampViewModel.setWatchNowVisible(binding.detailContainer.watchNowButton.visibility == View.VISIBLE)

        // The review status is loaded in the background only when the caller asks for it and the
        // review section is not in its upcoming or free-content mode.
        if (!isReviewVisible() && isReviewContentInBackground) {
            updateReviewSection(content, true)
        }
    }



    /**
     * Binds a loaded state to the header: live countdown and reminder look, poster, my-list and
     * reminder buttons, badges, title, metadata, live status, trailer, type-specific buttons,
     * description, watch clicks, download status, the CTA, the kids or ads banner and the channel
     * block. Nothing is bound when the state carries no content.
     */
    private fun bindState(state: DetailState.Loaded) {
        val content = state.contentDetail ?: return

        if (ContentStateUtils.isLiveContent(content)) {
            // 라이브 && 라이브가 시작되기 전
            if (content.broadcast?.meta?.isStarted() == false) {
                // A live title that has not started yet asks for its reminder status and starts
                // the countdown, and its watch buttons show a reminder icon and text that follow
                // hasReminder.
                getRevampViewModel().getReminderStatus(content.backgroundId)
                // 라이브: 리마인더 버튼 뷰 변경
                startCountdown()
                val icon =
                    if (state.hasReminder) {
                        R.drawable.ic_reminder_added
                    } else {
                        R.drawable.ic_reminder
                    }
                binding.detailContainer.watchNowButton.setIcon(icon)
                binding.stickyWatchNowButton.setIcon(icon)

                val text =
                    if (state.hasReminder) {
                        getString(R.string.bluebird_2024_noti_text_2)
                    } else {
                        getString(R.string.bluebird_2024_noti_text_1)
                    }
                binding.detailContainer.watchNowButton.text = text
                binding.stickyWatchNowButton.text = text
            } else {
                // A live title that has started shows the broadcast's CTA text instead.
                updateButtonTexts(content)
            }

            binding.detailContainer.watchNowButton.setButtonCtaHeightType(
                LiveIndicatorButton.ButtonCtaHeightType.NEW_XLARGE
            )
            // Live titles get the extra-large button and the live spacing of adjustWatchNowLayout.
            adjustWatchNowLayout()
        } else {
            // Cancel countdown
            cancelCountdown()
        }

        // Poster image
        content.player?.let { player ->
            binding.imagePoster.loadImage(
                requireContext(), player.hero?.url ?: player.background?.url, requireContext().getScreenHeight()
            )
        }

        // Content Detail UI
        if ((getRevampViewModel().getDetailLoadedState()?.isWatchLater == true).not()) {
            // The my-list and reminder views get the content only when the state is not flagged as
            // watch later.
            binding.detailContainer.myListButton.myListItemWrapper = ReminderMyListButton.MyListItemWrapper(state.contentDetail, isBottomTabRefresh = state.isBottomTabRefreshNeed)
            binding.detailContainer.reminderButton.reminderItem = ReminderItem.ReminderItemWrapper(state.contentDetail, state.hasReminder)

            myListViewModel.observeWatchLaterStatus(content.backgroundId)
            // Only titles without a broadcast show the my-list button here, with the reminder
            // button following showRemindMeButton.
            if (content.broadcast == null) {
                if (state.showRemindMeButton) {
                    binding.detailContainer.myListButton.show()
                    binding.detailContainer.reminderButton.show()
                } else {
                    binding.detailContainer.myListButton.show()
                    binding.detailContainer.reminderButton.hide()
                }
            }
        }

        bindContentBadges(content)

        // Title
        binding.detailContainer.textContentTitle.text =
            content.slug?.let {
                it
            } ?: run {
                content.displayName
            }
        // The title text is the slug when there is one, otherwise the display name; live content
        // shows the image title view instead of the text.
        if (ContentStateUtils.isLiveContent(content)) {
            binding.detailContainer.textContentTitle.hide()
            binding.detailContainer.imageContentTitle.show()
        } else {
            binding.detailContainer.textContentTitle.show()
            binding.detailContainer.imageContentTitle.hide()
        }

        bindMetadata(content)
        // live status subscription
        Logger.d("subscribe live observer [${liveStatusObserver.currentStatus}]")
        // Subscribes the live status observer to this content, so onStatusChanged hears when the
        // event ends.
        liveStatusObserver.subscribeContent(content)

        // player viewer trailer
        val hasImage = ContentStateUtils.hasImage(content)
        // Auto-play starts from whether the content has an image, and is turned off when the
        // trailer metadata says DISABLE.
        getRevampViewModel().setAutoPlay(hasImage)
        if (hasImage) {
            ContentStateUtils.getTrailer(content)?.let { autoPlayTrailerMeta ->
                if (autoPlayTrailerMeta.type == AutoPlayType.DISABLE.value) {
                    // A disabled trailer turns auto-play off, which refreshPlaybackState reads
                    // when it decides whether to resume playback.
                    getRevampViewModel().setAutoPlay(false)
                } else if (autoPlayTrailerMeta.content?.description.orEmpty().isNotEmpty()) {
                    // The poster is made invisible because a trailer with a description plays over
                    // it.
                    binding.imagePoster.invisible()

                    val url = autoPlayTrailerMeta.content?.player?.background?.url ?: autoPlayTrailerMeta.content?.player?.hero?.url

                    // The trailer is requested at most once: isPlaybackActive is set straight
                    // after the request, so a later bind skips this block; it also waits on
                    // isPlayerAllowed.
                    if (playerViewModel.isPlaybackActive.not() && isPlayerAllowed) {
                        fullscreenRequested = fullscreenController.requestPlayback(0, autoPlayTrailerMeta.content, binding.playerContainer, url)
                        playerViewModel.isPlaybackActive = true
                    }
                }
            }
        }

        // The logo gradient is hidden while a trailer plays.
        binding.logoGradient.isVisible = getRevampViewModel().isTrailerPlaying().not()

        // When the kids banner is already visible at bind time, a banner click is logged for it.
        if (binding.detailContainer.kidsBanner.root.visibility == View.VISIBLE) {
            getTrackViewModel().logBannerClick(BannerKind.KIDS_MODE)
        }

        // MetaData
        when (content.type) {
            "MOVIE" -> updateMovieDetailUi(content)
            "TVSHOW" -> onTvShowLoaded(content)
        }

        if (content.description.isNullOrEmpty().not() && ContentStateUtils.isLiveContent(content).not()) {
            binding.detailContainer.trendingTextView.show()
            binding.detailContainer.trendingTextView.text = content.description
        } else {
            binding.detailContainer.trendingTextView.hide()
        }

        // The watch clicks are bound after the type-specific updates, so the live, linked and TVOD
        // clicks are the ones these buttons end with.
        bindWatchNowButtons(content)

        // Asks for this title's download item; the answer arrives in showDownloadStatus through
        // the observer.
        downloadViewModel.getDownloadItem(contentId = content.backgroundId)

        renderCtaButton(content)

        // Not for watch-later states: a kids-restricted title shows the kids banner, and otherwise
        // the ads banner is requested when isPurchaseBlocked holds.
        if (!(getRevampViewModel().getDetailLoadedState()?.isWatchLater == true)) {
            when {
                getRevampViewModel().isKidsContentRestricted() -> {
                    bindKidsModeButton()
                }

                isPurchaseBlocked(content) -> {
                    getAdsViewModel().getBannerAds(resolveBannerType(content))
                }
            }
        }

        // The state fields map onto other names: free trial eligibility becomes isChannelHidden,
        // purchase or rent becomes isChannelPrimary, and the rights check becomes isSubscribed.
        renderChannelInfo(
            content,
            isChannelHidden = state.isChannelFreeTrialEligible,
            isSubscribed = ContentRightsChecker.isPurchased(content),
            isChannelPrimary = state.isContentPurchasedOrRent,
        )
    }

    /**
     * Logs a TVOD action with this screen's page name; a missing content id is logged as empty.
     */
    private fun trackEvent(event: DetailAction.ReportAction.ReportTvodAction) {
        getTrackViewModel().logTvodAction(
            action = event.action.eventName,
            pageName = screenName.pageName,
            titleId = event.contentId ?: "",
            titleName = event.titleName,
            contentType = event.contentType,
        )
    }

    /**
     * Before the event starts, and with a start time above 0, the tap toggles the reminder when
     * push is agreed or permitted or a reminder already exists, and asks for consent otherwise.
     * Any other tap opens the marketing event's web page.
     */
    private fun handleReminderClick(content: Content) {
        val isNotLive = content.broadcast?.meta?.isStarted() != true
        if (isNotLive && (content.startAt?.time ?: 0L) > 0) {
            // The pending flag drops taps while a reminder request is still under way.
            if (getRevampViewModel().isReminderPending) return

            getRevampViewModel().isReminderPending = true
            val isPushPermitted = getNotificationViewModel().isNotificationActive()
            val isAgreed = getNotificationViewModel().draftPushAgreed
            if (isAgreed || isPushPermitted || getRevampViewModel().getDetailLoadedState()?.hasReminder == true) {
                // isAdded is the negation of the current hasReminder: a title with a reminder has
                // it removed, and a title without one gets one added.
                getReminderViewModel().toggleReminder(
                    isAdded = getRevampViewModel().getDetailLoadedState()?.hasReminder?.not() == true, // 리마인더 set/unset
                    contentId = content.backgroundId,
                    contentType = content.type.orEmpty(),
                )
            } else {
                requestReminder(content.backgroundId, content.type, ContentStateUtils.isLiveContent(content))
            }
        } else {
            promotionViewModel.getPromotionEventWebUrl(
                eventId = content.marketingEventDetails?.id.orEmpty(),
                destination = content.marketingEventDetails?.type.orEmpty(),
                trackingSource = getReferrer().orEmpty(),
                lanteTor = ContentStateUtils.isLiveContent(content),
            )
        }
    }

    /**
     * A page view reports the CONTENT_ORDER argument as its position, 0 when absent, with the
     * tracking key from buildTrackingKey.
     */
    private fun dispatchTrackEvent(reportAction: DetailAction.ReportAction) {
        when (reportAction) {
            is DetailAction.ReportAction.PageView -> {
                val trackSourceType = arguments?.getInt("CONTENT_ORDER") ?: 0
                getTrackViewModel().logTitleDetailPageView(
                    titleId = reportAction.titleId,
                    titleText = reportAction.titleText,
                    trackId = getTrackId().orEmpty(),
                    sourceType = getSourceType().orEmpty(),
                    position = trackSourceType,
                    sourcePage = buildTrackingKey(),
                )
            }

            is DetailAction.ReportAction.ReportTvodAction -> trackEvent(reportAction)
        }
    }

    /**
     * Gives both watch buttons the same end date and listener for the wow-gift countdown.
     */
    private fun updateCountdown(date: Date, listener: CountdownTimerView.CountdownListener) {
        binding.detailContainer.watchNowButton.setWowGiftCountDownListener(date, listener)
        binding.stickyWatchNowButton.setWowGiftCountDownListener(date, listener)
    }

    private var reviewStateDisposable: Disposable? = null

    /**
     * Sets the watch area by streamable state. Each branch sets the live badge, schedule text,
     * badges, button texts and enabled state, and may refresh the channel and review tabs.
     * Afterwards the colours follow the main button's enabled state, and the wow-gift part is
     * hidden.
     */
    private fun applyContentState(
        content: Content,
        isPlaybackBlocked: Boolean,
        entity: PersonalizeData?,
        isPreview: Boolean,
        isPurchased: Boolean,
        isNewSeason: Boolean
    ) {
        // The disabled-button message falls back when the source id is missing or empty: null
        // gives "" and then the episode-unavailable string, while a non-empty source id is used as
        // it is.
        val defaultMessage = content.sourceId ?: ""
        val emptyMessage = defaultMessage.ifEmpty { getString(R.string.episode_unavailable) }
        val actionType = revampViewModel.getLiveStatus(liveStatusObserver.getLiveStatus())
        Logger.debug("actiontype: $actionType")
        val binding = this.binding
        binding.detailContainer.watchNowButton.clearIcon()
        binding.stickyWatchNowButton.clearIcon()
        when (actionType) {
            // Upcoming with no episode: both buttons show the message and are disabled, and
            // recommendations are marked as shown, which hides the rating row in
            // updateRatingAndMetadata.
            StreamableState.LIVE_UPCOMING_NO_EPISODE, StreamableState.VOD_UPCOMING_NO_EPISODE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
                binding.detailContainer.watchNowButton.show()
                binding.detailContainer.watchNowButton.text = emptyMessage
                binding.detailContainer.watchNowButton.isEnabled = false
                binding.stickyWatchNowButton.text = emptyMessage
                binding.stickyWatchNowButton.isEnabled = false
                if (content.isTvod) {
                    updateWatchNowColors(isNewSeason)
                }
                tabAdapter?.getChannelFragment()?.refresh()
                tabAdapter?.getReviewFragment()?.refresh()
                revampViewModel.setRecommendationShown(true)
                hideProgress()
            }

            // Upcoming with an episode: both buttons are enabled. Linked content shows the
            // broadcast CTA, a title being watched shows its resume state, and otherwise the watch
            // text is built from the purchase flag.
            StreamableState.LIVE_UPCOMING_HAS_EPISODE, StreamableState.VOD_UPCOMING_HAS_EPISODE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
                binding.detailContainer.watchNowButton.toggleIndicatorIcon(false)
                binding.detailContainer.watchNowButton.isEnabled = true
                binding.detailContainer.watchNowButton.show()
                binding.stickyWatchNowButton.toggleIndicatorIcon(false)
                binding.stickyWatchNowButton.isEnabled = true
                binding.stickyWatchNowButton.clearIcon()
                if (content.hasLinkedContent) {
                    hideProgress()
                    this.binding.detailContainer.watchNowButton.text = content.broadcast?.cta?.text
                    this.binding.stickyWatchNowButton.text = content.broadcast?.cta?.text
                    val isStarted = content.broadcast?.meta?.isStarted() == true
                    if (isStarted) {
                        this.binding.detailContainer.watchNowButton.clearIcon()
                        this.binding.stickyWatchNowButton.clearIcon()
                    }
                } else if (entity?.continueWatching == true) {
                    bindPlaybackState(content, entity, isPreview, isPlaybackBlocked)
                } else {
                    hideProgress()
                    updateWatchNowButtons(isPurchased)
                }
            }

            // Now live: the live badge and its countdown are shown and the text badge and image
            // badges are removed, so bindContentBadges returns early while the live badge is
            // visible.
            StreamableState.NOW_LIVE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.VISIBLE)
                binding.detailContainer.badgeContainer.show()
                binding.detailContainer.liveStatusBadge.setStatusLive(true)
                binding.detailContainer.liveStatusBadge.startCountdown()
                binding.detailContainer.liveScheduleText.setVisibility(View.GONE)
                binding.detailContainer.badge.setVisibility(View.GONE)
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                binding.detailContainer.watchNowButton.isEnabled = true
                binding.detailContainer.watchNowButton.show()
                binding.stickyWatchNowButton.isEnabled = true
                binding.detailContainer.imageBadgesContainer.removeAllViews()
                // The resume label is used only when the user is continuing and playback is not
                // blocked; otherwise both buttons say watch live now.
                if (entity?.continueWatching == true && !isPlaybackBlocked) {
                    bindPlaybackState(content, entity, isPreview, isPlaybackBlocked)
                } else {
                    binding.detailContainer.watchNowButton.text = getString(R.string.button_watch_live_now)
                    binding.detailContainer.watchNowButton.toggleIndicatorIcon(false)
                    binding.stickyWatchNowButton.text = getString(R.string.button_watch_live_now)
                    binding.stickyWatchNowButton.toggleIndicatorIcon(false)
                    hideProgress()
                }
            }

            // Live ended with no episode: the sticky button is disabled with the message and
            // recommendations are marked as shown.
            StreamableState.LIVE_ENDED_NO_EPISODE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
                binding.detailContainer.watchNowButton.show()
                binding.detailContainer.watchNowButton.text = emptyMessage
                binding.stickyWatchNowButton.text = emptyMessage
                binding.stickyWatchNowButton.isEnabled = false
                revampViewModel.setRecommendationShown(true)
                hideProgress()
            }

            // Ended with an episode, or a default streamable title: progress shows when continuing
            // or at the end of a series or film, and both buttons are enabled.
            StreamableState.LIVE_ENDED_HAS_EPISODE, StreamableState.DEFAULT_STREAMABLE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
                if (entity?.continueWatching == true || entity?.endOfSeries == true || entity?.endOfMovie == true) {
                    // false is passed as isBackLiveNow, so the label here is never watch live now
                    // through that flag.
                    bindPlaybackState(content, entity, isPreview, false)
                } else {
                    hideProgress()
                }
                binding.detailContainer.watchNowButton.toggleIndicatorIcon(false)
                binding.detailContainer.watchNowButton.isEnabled = true
                binding.detailContainer.watchNowButton.show()
                binding.stickyWatchNowButton.toggleIndicatorIcon(false)
                binding.stickyWatchNowButton.isEnabled = true
                if (content.isTvod) {
                    updateWatchNowButtons(isPurchased)
                }
            }

            // Not streamable: linked content gets its reminder clicks through bindWatchNowButtons;
            // anything else shows the message with the sticky button disabled.
            StreamableState.DEFAULT_NOT_STREAMABLE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.watchNowButton.show()
                if (content.hasLinkedContent) {
                    bindWatchNowButtons(content)
                } else {
                    binding.detailContainer.watchNowButton.clearIcon()
                    binding.detailContainer.watchNowButton.text = emptyMessage
                    binding.stickyWatchNowButton.clearIcon()
                    binding.stickyWatchNowButton.text = emptyMessage
                    binding.stickyWatchNowButton.isEnabled = false
                }
                if (content.isTvod) {
                    updateWatchNowColors(isNewSeason)
                }
                tabAdapter?.getChannelFragment()?.refresh()
                tabAdapter?.getReviewFragment()?.refresh()
                revampViewModel.setRecommendationShown(true)
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
            }

            else -> {
            }
        }
        // The return here leaves applyContentState itself, because let is inline. Content with
        // entries therefore keeps its colours and also skips the setWatchNowEnabled(false) at the
        // end.
        context?.let {
            if (content.hasEntries()) return
            // Both buttons take their colours and text style from the main button's enabled state,
            // so the sticky button follows the main one even when its own state differs.
            val enabledTextColor = if (binding.detailContainer.watchNowButton.isEnabled) {
                ContextCompat.getColor(it, BrightcoveR.color.white)
            } else {
                ContextCompat.getColor(it, R.color.overlay_light_35)
            }
            val buttonBackgroundColor = if (binding.detailContainer.watchNowButton.isEnabled) {
                ContextCompat.getColor(it, R.color.light_blue_650)
            } else {
                ContextCompat.getColor(it, R.color.overlay_light_10)
            }
            binding.detailContainer.watchNowButton.setTextColor(enabledTextColor)
            binding.detailContainer.watchNowButton.setTopButtonBackgroudColor(buttonBackgroundColor)
            binding.detailContainer.watchNowButton.setTextStyle(!binding.detailContainer.watchNowButton.isEnabled)
            binding.stickyWatchNowButton.setTextColor(enabledTextColor)
            binding.stickyWatchNowButton.setTopButtonBackgroudColor(buttonBackgroundColor)
            binding.stickyWatchNowButton.setTextStyle(!binding.detailContainer.watchNowButton.isEnabled)
        }
        setWatchNowEnabled(false)
    }

    /**
     * Runs on pause and when the screen leaves the back stack: it selects the stored tab again,
     * scrolls that page, and closes the pull-up and review nudge sheets.
     */
    private fun setupDetailViews() {
        selectTargetTab()
        refreshTab()
        dismissBottomSheet()
        dismissNudgeSheet()
    }

    /**
     * Sets the same two wow-gift coupon texts on both buttons.
     */
    private fun setButtonLabels(startOverText: String, continuePlayText: String) {
        binding.detailContainer.watchNowButton.setWowGiftCouponText(startOverText, continuePlayText)
        binding.stickyWatchNowButton.setWowGiftCouponText(startOverText, continuePlayText)
    }

    /**
     * Runs on resume and when the screen comes back to the top of the back stack: it resets the
     * current page, restarts playback where allowed, replays a deferred review nudge, and restarts
     * the countdown for linked content.
     */
    private fun refreshPlaybackState() {
        scrollToTop()
        val fromTvodDeepLink = arguments?.getBoolean("X_FROM_TVOD_DEEPLINK", false) ?: false
        // The button animations stop only for titles that need a purchase and whose wow-gift
        // countdown is stopped.
        if (revampViewModel.isPurchaseRequired() && binding.detailContainer.watchNowButton.getWowGiftCountDownState() == CountdownTimerView.CountdownState.STOP) {
            stopButtonAnimations()
        }
        val hasContentImage = revampViewModel.getContent()?.hasImage() == true
        // && binds tighter than ||, so this reads fromTvodDeepLink || (hasContentImage &&
        // revampViewModel.isAutoPlay()), and playback never resumes while casting.
        if ((fromTvodDeepLink || hasContentImage && revampViewModel.isAutoPlay()) && !CastHelper.isCasting()) resumeOnMainScreen()
        // A review nudge deferred while the fragment was not resumed is replayed here; other
        // review states are ignored.
        if (hasLoadedContext) {
            // hasLoadedContext is set by showReviewNudge when the nudge arrived while the fragment
            // was not resumed.
            when (val state = reviewViewModel.initLiveData.value) {
                is ReviewState.ShowReviewNudge -> {
                    showReviewNudge(state.reviewId, state.reviewContent, true)
                }

                else -> {

                }
            }
        }
        // Linked content restarts its countdown on every return, because cancelCountdown may have
        // cleared the timer.
        revampViewModel.getContent()?.let {
            if (it.hasLinkedContent) startCountdown()
        }
    }

    /**
     * Shows the channel block from the first episode entry. It is hidden with no episodes and when
     * the title is bought or rented. The subscribed, trial and expired cases each set the texts
     * and pass the details to the channel view model.
     */
    private fun renderChannelInfo(
        content: Content,
        isChannelHidden: Boolean,
        isChannelPrimary: Boolean,
        isSubscribed: Boolean
    ) {
        if (content.episodes.isNullOrEmpty()) {
            binding.detailContainer.clChannelInfo.hide()
            return
        }
        if (isChannelPrimary) {
            binding.detailContainer.clChannelInfo.hide()
        } else {
            binding.detailContainer.clChannelInfo.show()
        }
        val channelId = content.episodes?.firstOrNull()?.channelId
        channelId ?: return
        // Eligibility is written even when the block is hidden because the title is bought or
        // rented.
        channelViewModel.setEligibility(channelId, isSubscribed)
        val channel = content.episodes?.firstOrNull() ?: return
        binding.detailContainer.badgeContainer.hide()

        channel.images?.whiteLogoUrl?.let { binding.detailContainer.ivChannelIcon.loadImage(requireContext(), it, 0) }
        binding.detailContainer.tvChannelInfoTitle.hide()
        binding.detailContainer.clSubscriptionBadge.hide()

        val details = ChannelInfo.Details(
            logoUrl = channel.images?.logoUrl.orEmpty(),
            channelName = channel.title.orEmpty(),
            description = channel.keywordsText,
            introduction = ""
        )
        when {
            isSubscribed -> {
                // subscribed
                if (channel.images?.whiteLogoUrl.isNullOrEmpty()) {
                    binding.detailContainer.tvChannelInfoTitle.show()
                    binding.detailContainer.tvChannelInfoTitle.text = channel.title.orEmpty()
                } else {
                    binding.detailContainer.tvChannelInfoTitle.hide()
                }
                binding.detailContainer.clSubscriptionBadge.show()
                channelViewModel.updateUiState(channelId, details)
            }

            isChannelHidden -> {
                // within trial
                binding.detailContainer.tvChannelInfoTitle.show()
                channel.firstOfferWithDetails?.let {
                    val period = it.subscriptionPeriod?.period ?: 0
                    val unit = it.subscriptionPeriod?.unit ?: 0

                    // A period of 0 or less writes no trial text. A unit of 0 multiplies the
                    // period by 30, so period 1 and unit 0 show "30" while period 7 and unit 1
                    // show "7".
                    if (period > 0 && unit >= 0) {

                        binding.detailContainer.tvChannelInfoTitle.text = requireContext().getString(
                            R.string.channel_subtext_free_trial,
                            (if (unit == 0) period * 30 else period).toString()
                        )
                        details.description = channel.introductionWithFreeTrial.orEmpty()
                    }
                }
                channelViewModel.updateUiState(channelId, details)
            }

            else -> {
                // trial is expired
                binding.detailContainer.tvChannelInfoTitle.show()
                binding.detailContainer.tvChannelInfoTitle.text = requireContext().getText(R.string.channel_subtext_free_trial_expired)
                details.description = channel.introduction.orEmpty()
                channelViewModel.updateUiState(channelId, details)
            }
        }

    }

    /**
     * Routes each play action to its player view model: live playback by content, live by id
     * through a metadata request, VOD by content, or an episode by id.
     */
    private fun startPlayback(action: DetailAction.PlayAction) {
        when (action) {
            is DetailAction.PlayAction.LiveByContent -> {
                liveViewModel.requestLivePlayback(
                    action.liveContent,
                    action.trackId
                )
            }

            is DetailAction.PlayAction.LiveById -> {
                liveViewModel.requestPlaybackMetadata(
                    action.liveContentId,
                    action.contentType,
                    playableId
                )
            }

            is DetailAction.PlayAction.VOD -> {
                // playableId is passed for both id parameters; a missing play source counts as the
                // play button.
                playerViewModel.playContent(
                    action.content,
                    playableId,
                    playableId,
                    contentPlayActionSource = action.playActionSource ?: PlayTrigger.PlayButton
                )
            }

            is DetailAction.PlayAction.EpisodeById -> {
                playerViewModel.playEpisode(
                    action.episodeId,
                    action.contentType,
                    playableId,
                    playableId,
                    contentPlayActionSource = action.playActionSource
                )
            }

        }
    }

    /**
     * Shows the marketing CTA only for titles that are not linked and whose marketing details have
     * CTA text; the tap is handed to BindCallback with the content.
     */
    private fun renderCtaButton(content: Content) {
        if (content.hasLinkedContent) return
        val marketingEventDetails = content.marketingEventDetails ?: return
        if (marketingEventDetails.ctaText == null) {
            return
        }
        binding.clCtaContainer.show()
        // CTA
        binding.tvNewCta.text = content.marketingEventDetails?.ctaText.orEmpty()
        binding.clCtaContainer.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(BindCallback(content, this))
    }

    private var nudgeSheet: ReviewNudgeSheet? = null

    /**
     * Linked content gets the ticketing tab look: fixed, filled tabs with a full-width black
     * indicator and no padding. Other titles get scrollable, start-aligned tabs with the default
     * colours and medium start padding.
     */
    private fun styleTabs(content: Content) {
        val hasLanteTor = content.hasLinkedContent

        val defaultTabTextColor = if (hasLanteTor) {
            ContextCompat.getColor(requireContext(), R.color.ticketing_tab_text_default)
        } else {
            ContextCompat.getColor(requireContext(), R.color.revamp_cdp_tab_text_default_color)
        }

        val selectedTabTextColor = if (hasLanteTor) {
            ContextCompat.getColor(requireContext(), R.color.ticketing_tab_text_selected)
        } else {
            ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
        }


        if (hasLanteTor) {
            binding.tabLayout.setBackgroundResource(R.drawable.bg_ticketing_tab)
        } else {
            binding.tabLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.revamp_cdp_bottom_section_background
                )
            )
        }

        val indicatorColor = if (hasLanteTor) {
            ContextCompat.getColor(requireContext(), R.color.black)
        } else {
            ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
        }

        binding.tabLayout.setTabTextColors(defaultTabTextColor, selectedTabTextColor)
        binding.tabLayout.setSelectedTabIndicatorColor(indicatorColor)
        binding.tabLayout.tabGravity =
            if (hasLanteTor) TabLayout.GRAVITY_FILL else TabLayout.GRAVITY_START

        val tabHorizontalPadding = if (hasLanteTor) {
            context?.getDimensionPixelSizeCompat(R.dimen.spacing_zero) ?: 0
        } else {
            context?.getDimensionPixelSizeCompat(R.dimen.spacing_md) ?: 0
        }

        // Other titles keep the tab layout's existing top padding; only linked content sets it to
        // zero.
        val tabVerticalPadding = if (hasLanteTor) {
            context?.getDimensionPixelSizeCompat(R.dimen.spacing_zero) ?: 0
        } else {
            binding.tabLayout.paddingTop
        }

        binding.tabLayout.setPadding(
            tabHorizontalPadding,
            tabVerticalPadding,
            binding.tabLayout.paddingEnd,
            binding.tabLayout.paddingBottom
        )
        binding.tabLayout.tabMode =
            if (hasLanteTor) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE

        binding.tabLayout.isTabIndicatorFullWidth = hasLanteTor
    }


    /**
     * Skipped while the shared player view sits in this screen; otherwise it selects the tab at
     * the stored bottom index.
     */
    private fun restoreTabSelection(contentFragment: ContentDetailFragment) {
        if (contentFragment.isPlayerAttached()) return
        contentFragment.binding.tabLayout.selectTab(
            contentFragment.binding.tabLayout.getTabAt(
                contentFragment.revampViewModel.getBottomTabIndex()
            )
        )
    }


    /**
     * true builds the full CTA from buildWatchCtaText, which also sets colours and banners. false
     * clears the banners and icons and shows plain watch now text.
     */
    private fun updateWatchNowButtons(isShowPreviewPlayer: Boolean) {
        val watchNowButtonText: CharSequence = if (isShowPreviewPlayer) {
            buildWatchCtaText()
        } else {
            binding.detailContainer.watchNowButton.hideBanner()
            binding.stickyWatchNowButton.hideBanner()
            binding.detailContainer.watchNowButton.clearIcon()
            binding.stickyWatchNowButton.clearIcon()
            SpannableString.valueOf(getString(R.string.button_watch_now))
        }

        binding.detailContainer.watchNowButton.setText(watchNowButtonText)
        binding.stickyWatchNowButton.setText(watchNowButtonText)
    }


    /**
     * Attaches a new mediator for the given tabs. Each tab gets its text, an id and a click flag,
     * and the review tab is remembered in contentTab.
     */
    private fun attachTabs(tabs: List<ContentDetailTab>) {
        tabLayoutMediator?.detach()
        tabLayoutMediator =
            TabLayoutMediator(
                binding.tabLayout,
                binding.contentDetailBottomTabViewPager
            ) { tab: TabLayout.Tab, index: Int ->
                val tabInfo = tabs[index]
                val tabTitleStringResId = tabInfo.titleResId
                val type = tabInfo.type
                // General info tabs add their index to the type's id, so several ticketing general
                // tabs get distinct ids: with an id base t, the tabs at index 0 and 2 get t and t
                // + 2.
                val tabId = if (type == ContentDetailTab.TabType2.GENERAL_INFO) index + type.tabId else type.tabId

                if (tabTitleStringResId == R.string.label_review) {
                    contentTab = tab
                }

                val tabText =
                    if (tabInfo.type != ContentDetailTab.TabType2.GENERAL_INFO && tabInfo.type != ContentDetailTab.TabType2.TICKETING_INFO) {
                        getString(tabTitleStringResId)
                    } else {
                        tabInfo.labelString
                    }
                // The label is padded with one space on each side.
                tab.text = String.format(" %s ", tabText)
                tab.id = tabId
                ViewClickObservable.clicks(tab.view)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe { autoPlayPending = true }
            }

        // Removing before adding keeps the selection listener registered once, however often the
        // tabs are attached again.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        tabLayoutMediator?.attach()
    }

    /**
     * Maps each TVOD action to its step: adding to the cart, the pull-up sheet, the zero-payment
     * purchase, the cast confirmation, or the block-to-watch dialog.
     */
    private fun handleUiEvent(tvodEvents: TvodAction) {
        when (tvodEvents) {
            is TvodAction.AddToCart -> {
                tvodViewModel.addToCart(tvodEvents.contentDetailId)
            }

            is TvodAction.ShowTvodPullUpInformation -> {
                showTvodInformationSheet(tvodEvents.isAutoPlayTrailerEnabled)
            }

            is TvodAction.ShowTvodZeroPaymentFlow -> {
                startTvodPurchase(tvodEvents)
            }

            is TvodAction.ShowTvodConfirmation -> {
                showTvodConfirmationDialog(tvodEvents)
            }

            is TvodAction.TvodDismissed -> {
                showBlockToWatchDialog()
            }
        }
    }

    /**
     * Picks the button look in order: a primary CTA that is off gives the default background,
     * white text and a play icon. An enabled CTA on content without entries gives orange with
     * white text. A playable title gives the default background with white text. Anything else
     * gives the purchase background with orange text.
     */
    private fun updateWatchNowColors(enablePrimaryCTA: Boolean) {
        val content = revampViewModel.getContent() ?: return
        val isPlayAvailable = content.isPlayAvailable()
        val isComingSoon = content.isComingSoon
        val useOrangeBg = enablePrimaryCTA && !content.hasEntries()

        val buttonColor = when {
            !enablePrimaryCTA -> {
                ContextCompat.getColor(requireContext(), R.color.revamp_cdp_cta_background_color)
            }

            useOrangeBg -> {
                ContextCompat.getColor(requireContext(), R.color.orange_500)
            }

            isPlayAvailable -> {
                ContextCompat.getColor(requireContext(), R.color.revamp_cdp_cta_background_color)
            }

            else -> {
                ContextCompat.getColor(requireContext(), R.color.tvod_channel_purchase_cta)
            }
        }

        val textColor = when {
            !enablePrimaryCTA -> {
                ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
            }

            useOrangeBg -> {
                ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
            }

            isPlayAvailable -> {
                ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
            }

            else -> {
                ContextCompat.getColor(requireContext(), R.color.orange_500)
            }
        }

        val icon = if (!enablePrimaryCTA) R.drawable.ic_play else null

        val disabledBg = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        val watchButton = binding.detailContainer.watchNowButton

        // A coming-soon title disables both buttons; otherwise both get the chosen colours and
        // icon, and the main button is enabled.
        if (isComingSoon) {
            watchButton.setEnabled(false)
            disableLiveButtons()
        } else {
            watchButton.setEnabledBackgroundColor(disabledBg)
            watchButton.setTopButtonBackgroudColor(buttonColor)
            watchButton.setTextColor(textColor)
            if (icon == null) watchButton.clearIcon() else watchButton.setIcon(icon)

            val stickyWatchButton = binding.stickyWatchNowButton
            stickyWatchButton.setEnabledBackgroundColor(disabledBg)
            stickyWatchButton.setTopButtonBackgroudColor(buttonColor)
            stickyWatchButton.setTextColor(textColor)
            if (icon == null) stickyWatchButton.clearIcon() else stickyWatchButton.setIcon(icon)

            binding.detailContainer.watchNowButton.setEnabled(true)
        }

        // applyState runs in both branches so the main button reflects its new state; it also gives the button its
        // loading look (a spinner for the words), which showButtonContent ends, as the data is there.
        watchButton.applyState()
        watchButton.showButtonContent()
    }

    private fun hideWatchProgress() {
        binding.detailContainer.progressWatching.visibility = View.GONE
        binding.detailContainer.textRemainingDuration.visibility = View.GONE
    }

    /**
     * Builds the bottom pager for the given tabs, links it to the tab layout, picks the first tab
     * to show, and watches layout so the app bar behavior can be installed.
     */
    private fun setupTabs(
        tabs: List<ContentDetailTab>,
        isReviewTabVisible: Boolean = false,
        isEpisodeTabVisible: Boolean = false
    ) {
        // Swiping is turned off, so the page changes only through the tab layout or
        // setCurrentItem.
        binding.contentDetailBottomTabViewPager.isUserInputEnabled = false

        tabAdapter = ContentDetailTabAdapter(
            childFragmentManager,
            lifecycle
        )
            .also { tabAdapter ->
                tabAdapter.tabs = tabs
            }

        binding.contentDetailBottomTabViewPager.adapter = tabAdapter

        // The limit equals the tab count, so every tab page is kept created once loaded; with no
        // tabs the pager's default is used.
        binding.contentDetailBottomTabViewPager.offscreenPageLimit =
            if (tabs.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else tabs.size
        attachTabs(tabs)
        binding.contentDetailBottomTabViewPager.registerOnPageChangeCallback(pageChangeCallback)
        selectTab(
            tabs,
            isReviewTabVisible,
            isEpisodeTabVisible
        )
        observeAppBarLayout()
    }

    /**
     * Turns the broadcast's ticketing tabs into pages: a tab of the general type becomes
     * GENERAL_INFO, any other becomes TICKETING_INFO. Without broadcast tabs the list is empty.
     */
    private fun buildTabs(content: Content): List<ContentDetailTab> {
        val ticketing = content.broadcast
        val ticketTabs = ticketing?.tabs

        return ticketTabs?.map { tab ->
            ContentDetailTab(
                type = if (TicketTabType.fromValue(tab.type.orEmpty()) == TicketTabType.GENERAL) {
                    ContentDetailTab.TabType2.GENERAL_INFO
                } else {
                    ContentDetailTab.TabType2.TICKETING_INFO
                },
                titleResId = R.string.sub_menu_edp_match_info,
                fragment = ContentDetailTicketingFragment.newInstance(content.broadcast, tab),
                labelString = tab.label,
            )
        } ?: emptyList()
    }

    /**
     * Closes the review nudge sheet and drops the reference, so a new nudge can be shown later.
     */
    private fun dismissNudgeSheet() {
        nudgeSheet?.dismiss()
        nudgeSheet = null
    }

    /**
     * Stores the purchasable flag and sets the expiry banner. Content with entries, content that
     * is not purchasable, and a refund request all hide the banner. A rental shows its expiry
     * time, and a purchase shows the no-expiry text.
     */
    private fun updateExpiryBanner(isPurchasable: Boolean, isShowPreviewPlayer: Boolean) {
        binding.apply {
            revampViewModel.setPurchasable(isPurchasable)
            val content = revampViewModel.getContent()
            if ((content != null) && content.hasEntries()) {
                detailContainer.watchNowButton.hideBanner()
                stickyWatchNowButton.hideBanner()
                return@apply
            }
            when {
                !isPurchasable -> {
                    detailContainer.watchNowButton.hideBanner()
                    stickyWatchNowButton.hideBanner()
                }

                ContentRightsChecker.isRefundRequested(content) -> {
                    detailContainer.watchNowButton.hideBanner()
                    stickyWatchNowButton.hideBanner()
                }

                ContentRightsChecker.isRented(content) -> {
                    // A rental whose flag is false shows no banner.
                    if (ContentRightsChecker.getBooleanFlag(content) == false) {
                        detailContainer.watchNowButton.hideBanner()
                        stickyWatchNowButton.hideBanner()
                    } else {
                        if (isShowPreviewPlayer) detailContainer.watchNowButton.hideBanner()

                        detailContainer.wowGiftExpirationBanner.isVisible = isShowPreviewPlayer
                        // When the title is available now, the time-of-day format and the
                        // expires-today text are used; otherwise the date with weekday and time
                        // goes into the coupon date text.
                        val hasExpiredToday = ContentRightsChecker.isAvailableNow(content)

                        val dateFormat = if (hasExpiredToday) {
                            DateFormatType2.COMPACT_TIME_HH_MM
                        } else {
                            DateFormatType2.HYBRID_STANDARD_DATE_YYYY_MM_DD_DAY_COMPACT_TIME_HH_MM
                        }

                        val timeExpiration = content?.personalizeData?.tvodPersonalizeData?.getExpiresAt()

                        val formattedExpireTime = timeExpiration?.run {
                            if (hasExpiredToday) {
                                toTimeOfDay()
                            } else {
                                toDateTimeWithWeekday()
                            }
                        }
                        val formattedDate = DateTextFormatter.format2(
                            requireContext(),
                            dateFormat,
                            timeExpiration,
                            formattedExpireTime
                        )

                        if (hasExpiredToday) {
                            val text = String.format(
                                getString(R.string.weekly_promotion_expires_today),
                                formattedDate
                            )
                            if (isShowPreviewPlayer) {
                                detailContainer.wowGiftExpirationBanner.text = text
                            } else {
                                detailContainer.watchNowButton.setBannerText(text)
                                stickyWatchNowButton.setBannerText(text)
                            }
                        } else {
                            val cta = resources.getString(
                                R.string.weekly_promotion_date_format_coupon,
                                formattedDate
                            )
                            updateBannerCta(cta, isShowPreviewPlayer)
                        }

                        // An expired rental, or one expiring today, shows the banner in red with a
                        // red clock icon, either on the expiration banner or on both buttons.
                        if (ContentRightsChecker.isExpired(content) || hasExpiredToday) {
                            if (isShowPreviewPlayer) {
                                detailContainer.wowGiftExpirationBanner.setTextColor(
                                    ContextCompat.getColor(requireContext(), R.color.red_400)
                                )
                                detailContainer.wowGiftExpirationBanner.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_clock_red
                                    ), null, null, null
                                )
                            } else {
                                detailContainer.watchNowButton.setBannerTextColor(R.color.red_400)
                                detailContainer.watchNowButton.setBannerIcon(R.drawable.ic_clock_red)
                                stickyWatchNowButton.setBannerTextColor(R.color.red_400)
                                stickyWatchNowButton.setBannerIcon(R.drawable.ic_clock_red)
                            }
                        }
                    }
                }

                // A purchase shows the no-expiry text on both buttons' banners.
                ContentRightsChecker.isPurchased(content) -> {
                    updateBannerCta(getString(R.string.tvod_expiry_banner_noexpiry))
                }

                else -> {
                    detailContainer.watchNowButton.hideBanner()
                    stickyWatchNowButton.hideBanner()
                }
            }
        }
    }

    /**
     * Shows the error layout with the message. The button says refresh when a retry is offered and
     * back otherwise, and a tap goes to onErrorButtonClick with the same flag.
     */
    private fun showError(message: String?, isRetryOption: Boolean) {
        binding.apply {
            textErrorMessage.text = message
            layoutErrorContainer.show()
            buttonRefresh.text =
                if (isRetryOption) {
                    getString(R.string.button_refresh)
                } else {
                    getString(R.string.btn_back)
                }
            buttonRefresh.setOnClickListener { v ->
                onErrorButtonClick(
                    isRetryOption,
                    this@ContentDetailFragment,
                    v
                )
            }
        }
    }

    private fun resetWatchButtons() {
        binding.detailContainer.watchNowButton.hideWowGiftCoupon()
        binding.stickyWatchNowButton.hideWowGiftCoupon()
    }

    /**
     * A retry loads the detail again with the TVOD flag, using false when the flag is unknown;
     * otherwise the page is treated as hidden.
     */
    private fun onErrorButtonClick(
        isRetryOption: Boolean,
        contentFragment: ContentDetailFragment,
        v: View
    ) {
        if (isRetryOption) {
            contentFragment.revampViewModel.fetchContentDetail(
                contentFragment.revampViewModel.getTvodContentFlag() ?: false
            )
        } else {
            contentFragment.onPageHidden()
        }
    }

    /**
     * Stops and clears both countdown timers, so startCountdown will build a fresh timer next
     * time.
     */
    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        timer?.cancel()
        timer = null
    }

    // Returns null when ticketing content has no info entries to show.
    private fun bindMetadata(content: Content): Unit? {
        // The rating row is hidden first. Linked content then fills the venue and date views from
        // the broadcast info: entry 0 fills the venue view and every later entry fills the date
        // view, so with three entries the date view ends with the third one.
        binding.detailContainer.ratingAndMetadataView.hide()
        return if (content.hasLinkedContent) {
            content.broadcast?.info?.let { ticketInfoList ->
                ticketInfoList.forEachIndexed { index, ticketInfo ->
                    val view = if (index == 0) {
                        binding.detailContainer.matchVenueInfo
                    } else {
                        binding.detailContainer.matchDateInfo
                    }

                    view.setLabel(ticketInfo.name.orEmpty())
                    view.setValue(ticketInfo.value.orEmpty())
                }

                binding.detailContainer.matchVenueInfo.show()
                binding.detailContainer.matchDateInfo.show()
                binding.detailContainer.downloadButtonContainer.hide()
                binding.detailContainer.myListButton.hide()
            }
        } else {
            // The rating and count fall back to the rounds' rating summary when the content has
            // none of its own.
            val rating = content.averageUserRating ?: content.rounds?.userRatingSummary?.average
            val userRating = content.totalUserRating ?: content.rounds?.userRatingSummary?.total
            val itemDescriptionRight = content.getActiveItemText()
            val releaseYear = content.badgeCount?.toString()
            val ageCategory = content.subCategory
            updateRatingAndMetadata(
                content.isTvod,
                rating,
                itemDescriptionRight,
                releaseYear,
                ageCategory,
                userRating
            )
        }
    }

    /**
     * Assigned in setupChildControllers; the kids banner's tap uses it.
     */
    private var ctaTracker: ProfileNavigator? = null

    /**
     * Sets the schedule text and badges. This is skipped while the live badge or the channel block
     * is visible, and for linked content. Image badges from the playback settings win over text
     * badges, and a badge list wins over a single badge.
     */
    private fun bindContentBadges(content: Content) {
        var isImageBadgeAvailable = false
        if (binding.detailContainer.liveStatusBadge.isVisible || binding.detailContainer.clChannelInfo.isVisible) {
            return
        }

        if (content.hasLinkedContent) {
            return
        }

        val sourceString = content.upcomingText
        binding.detailContainer.liveScheduleText.text = sourceString
        // The schedule text shows only when it has non-blank text.
        binding.detailContainer.liveScheduleText.isVisible = sourceString?.trim()?.isNotBlank() ?: false

        profileSettings.getPlaybackSettings()?.getImageBadges(content.region, BadgeGuide.BadgeContext.CDP)?.let { imageBadges ->
            bindImageBadges(imageBadges)
            isImageBadgeAvailable = true
        }

        if (!isImageBadgeAvailable) {
            content.badges?.let {
                if (it.isNotEmpty()) {
                    updateBadges(it)
                } else {
                    binding.detailContainer.badgeContainer.hide()
                }
            } ?: updateBadges(content.badge)
        }

        // The title gets a top margin only when the badge container is hidden, so the two never
        // stack with a gap.
        with(binding.detailContainer.textContentTitle) {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = if (!binding.detailContainer.badgeContainer.isVisible) {
                    this@ContentDetailFragment.context?.getDimensionPixelSizeCompat(R.dimen.spacing) ?: 0
                } else 0
            }
        }
    }

    /**
     * Starts the wow-gift countdown to the coupon's end, or to now when the coupon has no end.
     * When it finishes, the coupon CTA is hidden and the expiry is checked again.
     */
    private fun bindCountdown(coupon: TitleCoupon?) {
        coupon ?: return
        val endAt: Date? = coupon.endAt
        updateCountdown(endAt ?: Date(), object : CountdownTimerView.CountdownListener {
            override fun onStart() {}

            override fun onTick(hours: Int, minutes: Int, seconds: Int) {}

            override fun onFinish() {
                binding.couponCtaContainer?.hide()
                checkCouponExpiry()
            }
        })

        stopButtonAnimations()
    }

    /**
     * Adds one image view per badge only when the container is still empty, so binding again does
     * not duplicate icons. The badge container is then shown unless the image badges, live badge
     * and schedule text are all gone.
     */
    private fun bindImageBadges(badges: List<BadgeGuide.ImageBadge>) {
        val imageBadgesContainer = binding.detailContainer.imageBadgesContainer

        if (badges.isNotEmpty() && imageBadgesContainer.childCount == 0) {
            binding.detailContainer.badgeContainer.show()
            binding.detailContainer.badge.hide()

            if (!isNowLive()) binding.detailContainer.liveStatusBadge.hide()

            imageBadgesContainer.show()
            binding.detailContainer.liveScheduleText.setAlpha(0.8f)

            badges.forEach { badgeGuide ->
                val icon = ImageView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }

                icon.loadImageWithTag(icon.context, badgeGuide.url)
                imageBadgesContainer.addView(icon)
            }
        } else if (badges.isEmpty()) {
            binding.detailContainer.liveScheduleText.setAlpha(0.8f)
            imageBadgesContainer.hide()
        }

        val noBadgesAndSchedule = imageBadgesContainer.isGone && binding.detailContainer.liveStatusBadge.isGone && binding.detailContainer.liveScheduleText.isGone

        binding.detailContainer.badgeContainer.visibility = if (noBadgesAndSchedule) View.GONE else View.VISIBLE
    }

    /**
     * Order matters here: the tablet flag is set before any ad banner request, the observers
     * before the fetch, and the child controllers before any click can reach them. The snackbar
     * shows only for a TVOD title opened after a wow purchase.
     */
    private fun initializeContent() {
        adsViewModel.tablet = context?.isTablet() ?: false
        revampViewModel.setPersonalized(profileSettings.isPersonalizationEnabled())
        setupToolbar()
        observeViewModels()
        setupLiveStatusAndMyList()
        setupChildControllers()
        revampViewModel.fetchContentDetail()

        val isTvod = arguments?.getBoolean("CONTENT_IS_TVOD", false) ?: false
        val showSnackbar = arguments?.getBoolean("X_AFTER_WOW_PURCHASE", false) ?: false
        if (isTvod && showSnackbar) {
            showPromotionSnackbar()
        }
    }

    /**
     * Installs a layout listener on the pager that hands this fragment to PagerLayoutListener.
     */
    private fun observeAppBarLayout() {
        binding.contentDetailBottomTabViewPager.getViewTreeObserver().addOnGlobalLayoutListener(PagerLayoutListener(binding.contentDetailBottomTabViewPager, this))
    }

    /**
     * Matches the sticky button's height to the main button and collapses the sticky CTA. For
     * example, with a scroll range of 600 and an offset of -550, 50 px stay visible; a button of
     * 120 plus a spacing of 16 gives 136 - 50 = 86.
     */
    private fun onAppBarOffsetChanged(scrollRange: Int, verticalOffset: Int) {
        val cta = binding.detailContainer.watchNowButton
        val remainingHeight: Int = (scrollRange - abs(verticalOffset)).let { visibleHeight ->
            val actionButtonHeight = cta.height + requireContext().getDimensionPixelSizeCompat(R.dimen.spacing)
            actionButtonHeight - visibleHeight
        }

        with(binding.stickyWatchNowButton) {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                height = binding.detailContainer.watchNowButton.height
            }
        }

        if (remainingHeight > 0) {
            isPlayerReady = true
            collapseWatchNowCta(this)
        } else {
            collapseWatchNowCta(this)
        }
    }

    /**
     * The behavior is built in a post on the app bar, so it runs after layout, when the tab pages'
     * lists can be collected.
     */
    private fun scheduleAppBarSetup() {
        if (!isViewReady()) {
            return
        }
        binding.appBarLayout.post { initAppBarBehavior(this) }
    }

    /**
     * Creates the download, review, promotion and profile helpers that clicks and observers use.
     * The download dismiss opens the main activity on a fixed menu, clearing the activities above
     * it.
     */
    private fun setupChildControllers() {
        downloadUIHelper = DownloadActionHandler(this, downloadViewModel).apply {
            downloadCallback = MarkDownloadComplete
        }
        downloadUIHelper.dismissCallback = {
            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                putExtra("selected_menu", 4)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }

        // The review helper receives the shared tracking view model, so its logs go through the
        // same activity-scoped instance.
        reviewUIHelper = ReviewListController(this, reviewViewModel, getTrackViewModel())

        promotionUIHelper = PromotionNavigator(this, promotionViewModel, abTestViewModel).apply {
            observeState(viewLifecycleOwner)
        }

        ctaTracker = ProfileNavigator(this, profileViewModel, screenName).apply {
            observeViewModel()
        }
    }

    /**
     * Creates the live observer on the view's lifecycle and wires the my-list and reminder buttons
     * to the view model.
     */
    private fun setupLiveStatusAndMyList() {
        liveStatusObserver = LiveStatusObserver(viewLifecycleOwner.lifecycle, this)

        with(binding.detailContainer.myListButton) {
            // The tap comes before the toggle, so an item not yet in the list plays the add
            // animation.
            setOnButtonClicked(Runnable {
                // The tap comes before the toggle: an item not yet in the list is being added.
                MyListAnimationAction(this).invoke(myListItemWrapper?.isInMyList == false)
            })
            setOnMyListStatusChanged { isLoading ->
                revampViewModel.setLoadingProgress(isLoading)
            }
        }

        // Every reminder status change from the button is written to the view model as
        // hasReminder.
        binding.detailContainer.reminderButton.setOnRemindStatusChanged { data ->
            revampViewModel.setHasReminder(data)
        }
    }

    /**
     * Wires the toolbar, the buttons' look, the tab colours, the background and the padding.
     */
    private fun setupToolbar() {
        with(binding) {
            // The toolbar title and background start fully transparent.
            layoutGeneralToolbar.textTitle.setAlpha(0f)
            layoutGeneralToolbar.toolbarBackgroundView.setAlpha(0f)
            RxView.clicks(layoutGeneralToolbar.buttonBack).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                requireActivity().onBackPressed()
            }

            layoutGeneralToolbar.iconShare.show()
            RxView.clicks(layoutGeneralToolbar.iconShare).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                shareContent()
            }

            // On tablets the close icon is used and a tap on the root closes the screen; phones
            // get the back arrow.
            context?.let { ctx ->
                val closeIconRes = if (ctx.isTablet()) {
                    // On tablets the screen is shown as an overlay, so tapping outside closes it.
                    RxView.clicks(root).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                        requireActivity().onBackPressed()
                    }
                    R.drawable.ic_close_white
                } else R.drawable.ic_arrow_left

                layoutGeneralToolbar.buttonBack.setImageDrawable(ContextCompat.getDrawable(ctx, closeIconRes))
            }

            detailContainer.watchNowButton.setIconSize(20f)
            stickyWatchNowButton.setIconSize(20f)
            detailContainer.redemptionCouponButton.setIconSize(20f)

            detailContainer.watchNowButton.setWowGiftCountDownIcon(R.drawable.bg_rectangle_countdown_white)
            detailContainer.watchNowButton.setWowGiftCountDownTextColor(R.color.revamp_cdp_wow_gift_redemtion_text_color)
            detailContainer.watchNowButton.setWowGiftCountDownColor(R.color.revamp_cdp_wow_gift_redemtion_text_color)
            detailContainer.watchNowButton.setBannerBackgroundColor(com.brightcove.player.R.color.white)

            stickyWatchNowButton.setWowGiftCountDownIcon(R.drawable.bg_rectangle_countdown_white)
            stickyWatchNowButton.setWowGiftCountDownTextColor(R.color.revamp_cdp_wow_gift_redemtion_text_color)
            stickyWatchNowButton.setWowGiftCountDownColor(R.color.revamp_cdp_wow_gift_redemtion_text_color)
            stickyWatchNowButton.setBannerBackgroundColor(com.brightcove.player.R.color.white)

            // The main button takes back the visibility that updateContent stored, so a rebuilt
            // view does not flash the button.
            if (revampViewModel.isWatchNowVisible()) {
                detailContainer.watchNowButton.show()
            } else {
                detailContainer.watchNowButton.invisible()
            }

            setupCastButton(binding.layoutGeneralToolbar.iconCast)

            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white))
            tabLayout.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.greyscales_500), ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white))

            // Screens opened from related content get a transparent background; others get the
            // dark overlay.
            if (requireArguments().getBoolean("RELATED_CONTENT")) {
                binding.root.setBackgroundResource(R.color.transparency)
            } else {
                binding.root.setBackgroundResource(R.color.overlay_dark_75)
            }

            context?.let { ctx ->
                detailContainer.watchNowButton.radius = ctx.getDimensionPixelSizeCompat(R.dimen.revamp_cdp_watch_now_cta_radius).toFloat()
                stickyWatchNowButton.radius = ctx.getDimensionPixelSizeCompat(R.dimen.revamp_cdp_watch_now_cta_radius).toFloat()
                if (ctx.isTablet()) {
                    // Tablets centre the content at its maximum width: a 2000 px display with a
                    // 1200 px maximum gives 400 px on each side.
                    val hPadding = (ctx.getDisplayWidthPixels() - ctx.getDimensionPixelSizeCompat(R.dimen.content_tablet_max_width)) / 2
                    binding.root.setPadding(hPadding, ctx.getDimensionPixelSizeCompat(R.dimen.spacing_lg), hPadding, 0)
                } else binding.root.setPadding(0, 0, 0, 0)
            }

            if (requireArguments().getBoolean("RELATED_CONTENT")) {
                detailContainer.watchNowButton.radius = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_sm).toFloat()
                detailContainer.redemptionCouponButton.radius = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_sm).toFloat()
            }
        }
    }

    /**
     * Shows the wow dialog for the coupon passed in the arguments, when the title may show it.
     */
    private fun showTitleCouponIfAvailable() {
        val coupon: TitleCoupon? = arguments?.let { args ->
            // The typed getParcelable overload is only available from API 33.
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("X_TITLE_COUPON", TitleCoupon::class.java)
            } else {
                args.getParcelable<Parcelable>("X_TITLE_COUPON") as? TitleCoupon
            }
        }

        val content = revampViewModel.getContent()
        if (isTvodAvailable(content) && coupon != null) {
            showWowDialog(content, coupon)
        }
    }

    private var downloadController: DownloadActionHandler? = null
    private var liveObserver: ConfirmDialog? = null
    private var exposureHelper: ConfirmDialog? = null

    // <editor-fold desc="Private">

    private fun disableLiveButtons() {
        // Disables both watch buttons and gives both the dimmed text and background colours.
        binding.detailContainer.watchNowButton.run {
            isEnabled = false
            setTextColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.overlay_light_35))
            setTopButtonBackgroudColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.overlay_light_10))
        }
        binding.stickyWatchNowButton.run {
            isEnabled = false
            setTextColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.overlay_light_35))
            setTopButtonBackgroudColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.overlay_light_10))
        }
    }

    /**
     * Tints the clock icon with the CTA text colour. With isVisible the text goes to the
     * expiration banner; otherwise it goes into both buttons' banners.
     */
    private fun updateBannerCta(text: String, isVisible: Boolean = false) {
        val ctaDrawable = requireNotNull(
            ContextCompat.getDrawable(requireContext(), com.telvilia.mobile.play.R.drawable.ic_watch_clock)
        )
        DrawableCompat.setTint(
            DrawableCompat.wrap(ctaDrawable),
            ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.revamp_cdp_tvod_cta_text_color)
        )

        if (isVisible) {
            binding.detailContainer.wowGiftExpirationBanner.apply {
                this.text = text
                setTextColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.revamp_cdp_tvod_cta_text_color))
                setCompoundDrawablesWithIntrinsicBounds(ctaDrawable, null, null, null)
            }
        } else {
            binding.detailContainer.watchNowButton.apply {
                setTextStyle(false)
                setBannerText(text)
                setBannerTextColor(com.telvilia.mobile.play.R.color.revamp_cdp_tvod_cta_text_color)
                setBannerIcon(ctaDrawable)
            }

            binding.stickyWatchNowButton.apply {
                setTextStyle(false)
                setBannerText(text)
                setBannerTextColor(com.telvilia.mobile.play.R.color.revamp_cdp_tvod_cta_text_color)
                setBannerIcon(ctaDrawable)
            }
        }
    }

    /**
     * Picks the banner slot in order: an EDUCATION description, then the TVSHOW kind, then the
     * film slot, each in its tablet or phone form.
     */
    private fun resolveBannerType(content: Content): BannerAdsInfo {
        return when {
            content.description.equals("EDUCATION", ignoreCase = true) -> {
                if (adsViewModel.tablet) TabletBannerType.BANNER_CDP_EDU.value else AppBannerType.BANNER_CDP_EDU.value
            }

            content.kind == "TVSHOW" -> {
                if (adsViewModel.tablet) TabletBannerType.BANNER_CDP_TVSHOW.value else AppBannerType.BANNER_CDP_TVSHOW.value
            }

            else -> {
                if (adsViewModel.tablet) TabletBannerType.BANNER_CDP_MOVIE.value else AppBannerType.BANNER_CDP_MOVIE.value
            }
        }
    }

    /**
     * Builds the resume label. With season 2, episode 5 and formats such as "S%d" and "E%d", the
     * string receives "S2" and "E5". A 0 in either value takes both numbers from the content, and
     * a missing number or format returns null so the caller falls back to continue.
     */
    private fun buildContinueText(content: Content, data: PersonalizeData): String? {
        var seasonNumber = data.season
        var episodeNumber = data.episode

        val seasonFormat = content.stringFormats?.season?.oneBrief
        val episodeFormat = content.stringFormats?.episode?.oneBrief

        if (seasonNumber == 0 || episodeNumber == 0) {
            seasonNumber = content.seasonNumber ?: return null
            episodeNumber = content.episodeNumber ?: return null
        }

        return if (seasonFormat != null && episodeFormat != null) {
            val formattedSeason = String.format(Locale.getDefault(), seasonFormat, seasonNumber)
            val formattedEpisode = String.format(Locale.getDefault(), episodeFormat, episodeNumber)
            getString(
                com.telvilia.mobile.play.R.string.button_custom_episode_continue,
                formattedSeason,
                formattedEpisode
            )
        } else {
            null
        }
    }

    /**
     * Logs the share, builds the web link from the background id on the environment's host, and
     * opens the share sheet with the text and poster; a failure is reported as a load error.
     */
    private fun shareContent() {
        revampViewModel.getContent()?.also { content ->
            trackViewModel.logSharePill(
                sourceType = getTrackSourceType(),
                assetType = "title",
                assetId = content.backgroundId
            )
            val poster = content.player
            // The thumbnail is the poster, then the story art, and empty when neither exists.
            val thumbnailUrl = poster?.poster?.url ?: poster?.storyArt?.url ?: ""
            // The slug is preferred for the chooser title. If there is no slug, backgroundIdValue
            // is used. The web URL always uses backgroundId.
            val slugOrId = content.slug ?: content.backgroundIdValue
            val baseUrl =
                if (environmentViewModel.isLiveEnvironment()) "https://www.streaming.example" else "https://dev.streaming.example"
            val shareUrl = "$baseUrl/titles/${content.backgroundId}"

            ShareLinks.shareTitle(
                context = requireActivity(),
                contentId = content.backgroundId,
                contentTitle = content.getDisplayTitle(SlowFrameFlags.idleSlow).orEmpty(),
                description = content.description.orEmpty(),
                contentType = content.type,
                posterUrl = thumbnailUrl,
                webUrl = shareUrl,
                onSuccess = { text ->
                    ShareHelper.shareWithUri(
                        context = requireContext(),
                        text = getString(com.telvilia.mobile.play.R.string.sharing_text_message_A) + " $text",
                        chooseTitle = slugOrId,
                        imageUri = Uri.parse(thumbnailUrl)
                    )
                },
                onError = { error ->
                    onLoadError(ErrorInfo(error.errorCode.toString(), error.message))
                }
            )
        }
    }

    /**
     * Opens the store entry for the package; when no store app is there, the same page is opened
     * in the in-app web view and the error is logged.
     */
    private fun openStoreLink(storeLink: String) {
        try {
            startActivity(buildPlayStoreIntent(storeLink))
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.log(e)
            WebViewActivity.builder()
                .setEncodeUrl(UrlUtils.encodeUrl("https://play.google.com/store/apps/details?id=${storeLink}"))
                .startFromContext(context)
        }
    }

    /** Without the Cast framework the toolbar's cast button has nothing to offer. */
    internal fun onCastStateChanged() {
        binding.layoutGeneralToolbar.iconCast.hide()
    }

    private var observedViewOwner: LifecycleOwner? = null

    /**
     * Observers are attached once per view lifecycle. initializeContent runs on view creation and
     * again from onFragmentShown, and this check stops the second run from adding duplicate
     * observers to the same view.
     */
    private fun observeViewModels() {
        if (observedViewOwner === viewLifecycleOwner) return
        observedViewOwner = viewLifecycleOwner
        // The stack flow is collected only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ActivityStackRecorder.getStackFlow().collect(
                CastStateCollector(this@ContentDetailFragment)
            )
        }

        playerViewModel.playerEffects().observe(viewLifecycleOwner, Observer { if (it != null) handlePlayerEffect(it) })
        liveViewModel.playbackMetadataEvents
            .observe(viewLifecycleOwner, Observer { if (it != null) handlePlayerEffect(it) })
        downloadViewModel.downloadItem.observe(viewLifecycleOwner, Observer { if (it != null) showDownloadStatus(it) })
        downloadViewModel.errorLiveData.observe(viewLifecycleOwner, Observer { if (it != null) onDownloadStateChanged(it) })
        reviewViewModel.summaryLiveData.observe(viewLifecycleOwner, Observer { if (it != null) handleReviewEvent(it) })
        reviewViewModel.initLiveData.observe(viewLifecycleOwner, Observer { if (it != null) handleReviewState(it) })
        tvodViewModel.titleCouponState.observe(viewLifecycleOwner, Observer { if (it != null) updateWatchNowButton(it) })
        tvodViewModel.claimableCoupons.observe(viewLifecycleOwner, Observer { if (it != null) updateCouponCta(it) })
        tvodViewModel.claimState.observe(viewLifecycleOwner, Observer { if (it != null) handleCouponState(it) })
        reminderViewModel.reminderState.observe(viewLifecycleOwner, Observer { if (it != null) updateReminderState(it) })
        notificationViewModel.uiState
            .observe(viewLifecycleOwner, Observer { if (it != null) handleUiEvent(it) })

        // Shows the shimmer only for Empty. For a loaded state the three refresh flags are handled
        // separately, and an error state shows the message with a back button.
        revampViewModel.getStateLiveData()
            .observe(viewLifecycleOwner, Observer { state ->
                if (state == null) {
                    return@Observer
                }
                this.setShimmerVisible(state is DetailState.Empty)
                if (state is DetailState.Loaded) {
                    if (state.isContentDetailRefreshNeed) {
                        this.bindState(state)
                    }

                    if (state.isChannelMetadataRefreshNeed) {
                        val detail = state.contentDetail
                        // This return leaves the whole observer call, so for linked content or a
                        // missing detail the bottom tab refresh of the same state is skipped too.
                        if (detail == null || detail.hasLinkedContent) {
                            return@Observer
                        }

                        this.updateRedemptionButton(detail, state)
                    }

                    if (state.isBottomTabRefreshNeed) {
                        this.updateTabsForContent(
                            state.contentDetail, state.bottomTabState
                        )
                    }
                } else if (state is DetailState.Error) {
                    val errorMessage = this.getString(com.telvilia.mobile.play.R.string.error_msg_7010)
                    this.showError(errorMessage, false)
                }
            })

        // Dispatches one-off events by type; events of any other type are ignored.
        revampViewModel.getEventStream()
            .observe(viewLifecycleOwner, Observer { event ->
                if (event is DetailAction.ShowErrorToast) {
                    this.onLoadError(event.errorInfo)
                } else if (event is DetailAction.PlayAction) {
                    this.startPlayback(event)
                } else if (event is DetailAction.TvodAction) {
                    this.handleUiEvent(event)
                } else if (event is DetailAction.PersonalizedTitleAction.UpdatePersonalizedTitle) {
                    this.updateContent(
                        event.isLastWatchedEpisodeLive,
                        event.personalize,
                        event.shouldScrollToTop,
                        event.refreshReview
                    )
                } else if (event is DetailAction.ReportAction) {
                    this.dispatchTrackEvent(event)
                } else if (event is DetailAction.ChannelAction) {
                    this.handleAction(event)
                }
            })

        // A refresh request for this fragment reloads the content and resets the request. The
        // review section is loaded when no loaded state exists yet.
        mainViewModel.getFragmentEvent().observe(viewLifecycleOwner, Observer { state ->
            if (state != null && state.fragment == this && state.refresh) {
                revampViewModel.refreshContent()
                mainViewModel.showFragment(this, false)
                if ((revampViewModel.getDetailLoadedState() == null)) {
                    updateReviewSection(revampViewModel.getContent(), false, true)
                }
            }
        })

        mainViewModel.getEventShowEvents().observe(viewLifecycleOwner, Observer { if (it != null) showPromotion(it) })
        adsViewModel.bannerAds.observe(viewLifecycleOwner, Observer { if (it != null) showAdBannerIfAllowed(it) })

        // The error streams of these three view models are observed the same way.
        observeErrors(playerViewModel); observeErrors(downloadViewModel); observeErrors(liveViewModel)
    }

    /**
     * Shows the coupon entry for the first coupon that is not yet expired, when the experiment is
     * on and the profile is not locked. A load error, a locked profile or the experiment being off
     * hides both coupon entry points.
     */
    private fun updateCouponCta(couponState: CouponListState2) {
        when (couponState) {
            is CouponListState2.CouponListLoaded -> {
                if (abTestViewModel.isTvodCouponRedemptionEnabled() && !profileViewModel.isProfileLocked()) {
                    // first coupon whose end date is set and not yet past
                    val coupon =
                        couponState.couponList.firstOrNull { coupon ->
                            coupon.endAt?.isPast() == false
                        } ?: return

                    // A list with no coupon still valid returns without changing the UI.
                    revampViewModel.setTitleCoupon(coupon)

                    val discountPrice = coupon.promoValue.formatInt()
                    // The text picks the rent, buy or general coupon string, each filled with the
                    // discount value.
                    val couponText = when {
                        coupon.isRent -> {
                            val couponsText = getString(com.telvilia.mobile.play.R.string.coupon_cdp_rent)
                            couponsText.format(discountPrice)
                        }

                        coupon.isBuy -> {
                            val couponsText = getString(com.telvilia.mobile.play.R.string.coupon_cdp_buy)
                            couponsText.format(discountPrice)
                        }

                        else -> {
                            val couponsText = getString(com.telvilia.mobile.play.R.string.coupon_cdp_all)
                            couponsText.format(discountPrice)
                        }
                    }

                    if (abTestViewModel.isTvodCouponRedemptionEnabled()) {
                        binding.couponCtaContainer?.show()
                        val view = binding.clCtaContainer
                        view.hide()
                        binding.coupangCtaTextView?.text = couponText
                        binding.coupangCtaAction?.text =
                            getString(com.telvilia.mobile.play.R.string.coupon_cdp_collect)
                        binding.coupangCtaAction?.show()

                        binding.coupangCtaAction?.let { collectCouponText ->
                            RxView.clicks(collectCouponText)
                                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    checkCouponExpiry()
                                }
                        }
                    } else {
                        val isPurchaseAvailable = revampViewModel.isPurchasable()
                        updateWatchNowButtons(isPurchaseAvailable)

                        RxView.clicks(binding.detailContainer.redemptionCouponButton)
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe {
                                checkCouponExpiry()
                            }
                    }
                } else {
                    binding.couponCtaContainer?.hide()
                    binding.detailContainer.redemptionCouponButton.hide()
                }
            }

            CouponListState2.Loading -> {}

            is CouponListState2.CouponListError -> {
                binding.couponCtaContainer?.hide()
                binding.detailContainer.redemptionCouponButton.hide()
            }
        }
    }

    // </editor-fold>



    private var timer: CountDownTimer? = null

    private var tvodErrorDialog: ConfirmDialog? = null

    /**
     * Runs only for linked content before the broadcast starts. The remaining time comes from the
     * broadcast meta, the timer ticks each second into the view model, and when it finishes the
     * detail is loaded again.
     */
    private fun startCountdown() {
        val revampEntity = revampViewModel.getContent() ?: return

        if (revampEntity.hasLinkedContent && revampEntity.broadcast?.meta?.isStarted() == false) {
            revampViewModel.updateRemainingTime(revampEntity.broadcast?.meta?.startRemainingMilli ?: 0L)
            if (timer == null) {
                timer = object :
                    CountDownTimer(revampViewModel.remainingTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        revampViewModel.updateRemainingTime(millisUntilFinished)
                    }

                    override fun onFinish() {
                        revampViewModel.updateRemainingTime(0L)
                        revampViewModel.fetchContentDetail(revampEntity.isTvod)
                        timer?.cancel()
                        timer = null
                    }
                }
                timer?.start()
            } else {
                // Calling start on an existing timer restarts its countdown from the duration it
                // was created with.
                timer?.start()
            }
        }
    }

    /**
     * Films show the ad banner only when the movie banner experiment is on; other types always
     * show it, and a missing type shows nothing.
     */
    private fun showAdBannerIfAllowed(cmgAdBanner: CmgAdBanner) {
        val contentType = revampViewModel.getContentType() ?: return
        if (contentType == "MOVIE") {
            if (abTestViewModel.isMovieBannerAdsEnabled()) showAdBanner(cmgAdBanner)
        } else showAdBanner(cmgAdBanner)
    }

    /**
     * Opens at most one sheet. Page views are logged on show and dismiss, and a chosen plan or
     * channel is added to the cart with a detail deep link back to this title.
     */
    private fun showChannelSubscriptionSheet(channelSubscription: Content) {
        if (channelSubscriptionSheet != null) return

        val sheet = ChannelSubscriptionSheet.createForContent(
            channelSubscription,
            revampViewModel.getDetailLoadedState()?.isChannelFreeTrialEligible ?: false
        )
        sheet.setDialogListener(object : ChannelSubscriptionSheet.DialogListener {
            override fun onShown() {
                trackViewModel.logPageView(
                    if (abTestViewModel.isShowChannelPricePlanEnabled()) PageName.CHANNEL_SUBSCRIPTION_PLAN.pageName
                    else PageName.CHANNEL_SUBSCRIPTION_ENTRY.pageName,
                    domain = "discover",
                    pvAction = "entry",
                    sourceType = screenName.pageName
                )
            }

            override fun onPlanSelected(contentId: String, channelId: String, skuId: String) {
                // An empty channel id ignores the choice.
                if (channelId.isEmpty()) return
                revampViewModel.addChannelToCart(
                    channelId,
                    "streamapp://cdp?title_id=$contentId",
                    skuId,
                    playTrigger = screenName.pageName
                )
            }

            override fun onChannelSelected(contentId: String, channelId: String) {
                if (channelId.isEmpty()) return
                revampViewModel.addChannelToCart(
                    channelId,
                    "streamapp://cdp?title_id=$contentId",
                    playTrigger = screenName.pageName
                )
            }

            override fun onDismiss() {
                trackViewModel.logPageView(
                    if (abTestViewModel.isShowChannelPricePlanEnabled()) PageName.CHANNEL_SUBSCRIPTION_PLAN.pageName
                    else PageName.CHANNEL_SUBSCRIPTION_ENTRY.pageName,
                    domain = "discover",
                    pvAction = "exit",
                    sourceType = screenName.pageName
                )
                channelSubscriptionSheet = null
            }
        })
        channelSubscriptionSheet = sheet

        // The sheet is kept even when the fragment is not attached; it is only shown when attached
        // and not already showing.
        if (isAdded && !isDetached) {
            if (channelSubscriptionSheet?.isAttached() != true) {
                channelSubscriptionSheet?.show(
                    requireActivity().supportFragmentManager,
                    "ChannelSubscriptionEntryFragment"
                )
            }
        }
    }

    /**
     * A film item for this title sets the download icon's state and progress and rebinds the tap
     * to that item; an episode item goes to the first episodes tab.
     */
    private fun showDownloadStatus(downloadItem: DownloadItem?) {
        if (downloadItem != null) {
            if (downloadItem.title.type == "MOVIE" &&
                downloadItem.title.id == revampViewModel.getContent()?.id
            ) {
                Timber.d("Set Movie's download Status")
                binding.detailContainer.downloadTitleIcon.state = downloadItem.downloadStatus
                binding.detailContainer.downloadTitleIcon.setProgress(downloadItem.progress.toInt())
                RxView.clicks(binding.detailContainer.downloadButtonArea).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        downloadUIHelper.download(
                            downloadItem,
                            downloadItem.title,
                            null,
                            binding.detailContainer.downloadTitleIcon
                        )
                    }
                return
            }
            if (downloadItem.title.type == "EPISODE") {
                Timber.d("Set Episode's download Status")
                tabAdapter?.getAddedFragments()
                    ?.filterIsInstance<EpisodesFragment>()
                    ?.firstOrNull()
                    ?.showSeason(downloadItem)
            }
        }
    }

    /**
     * Sends the impressions, shows the banner container, binds the tap to BannerSelectedAction and
     * loads the image.
     */
    private fun showAdBanner(cmgAdBanner: CmgAdBanner) {
        bindBannerAd(cmgAdBanner)
        binding.detailContainer.adBannerImageContainer.show()
        RxView.clicks(binding.detailContainer.adBannerImage).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(BannerSelectedAction(cmgAdBanner, this))

        context?.let {
            ImageLoaderHolder.loader.load(cmgAdBanner.imageUrl)
                .into(binding.detailContainer.adBannerImage)
        }
    }

    /**
     * An eligible user gets the promotion event's web page; anyone else sees the not-eligible
     * dialog.
     */
    private fun showPromotion(gamificationEntity: MainViewModel.EventEligibleAndShowData) {
        val eventKey = gamificationEntity.eventId
        val campaignNum = gamificationEntity.eventName
        val needJoin = gamificationEntity.isEligible
        val reviewProductType = gamificationEntity.action
        if (needJoin) {
            promotionViewModel.title = campaignNum
            promotionViewModel.getPromotionEventWebUrl(
                eventId = eventKey,
                destination = reviewProductType,
                trackingSource = gamificationEntity.sourceType ?: "",
            )
        } else {
            DialogHelper.showConfirmDialog(
                info = DialogHelper.DialogInfo(
                    activity = requireActivity(),
                    title = getString(com.telvilia.mobile.play.R.string.gamification_home_event_inelligible_pop_up_header),
                    content = getString(com.telvilia.mobile.play.R.string.gamification_home_event_inelligible_pop_up_subheader),
                    action = getString(com.telvilia.mobile.play.R.string.gamification_home_event_inelligible_pop_up_CTA),
                    imgTopRes = com.telvilia.mobile.play.R.drawable.img_couple_club_banner,
                    cancellable = true
                )
            )
        }
    }

    /**
     * Fills the progress bar and remaining time, then the button label. A show hides the progress
     * at position 0, at length 0 or at the end of the series; a film hides it at the end of the
     * film.
     */
    private fun bindPlaybackState(
        revampEntity: Content,
        personalizeData: PersonalizeData,
        shouldShowUpcomingReminder: Boolean,
        isBackLiveNow: Boolean
    ) {
        with(binding.detailContainer.progressWatching) {
            max = personalizeData.length
            progress = personalizeData.position

            when (revampEntity.type) {
                "TVSHOW" ->
                    visibility = if (personalizeData.position > 0 && personalizeData.length > 0 && !personalizeData.endOfSeries) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                "MOVIE" ->
                    visibility = if (!personalizeData.endOfMovie) View.VISIBLE else View.GONE
            }
        }

        with(binding.detailContainer.textRemainingDuration) {
            // The remaining time is length minus position in seconds, times 1000: length 3600 and
            // position 1200 give 2 400 000 ms.
            text = TimeTextFormatter.formatDuration(
                context,
                (personalizeData.length - personalizeData.position) * 1000L
            )

            when (revampEntity.type) {
                "TVSHOW" ->
                    visibility = if (personalizeData.position > 0 && personalizeData.length > 0 && !personalizeData.endOfSeries) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                "MOVIE" ->
                    visibility = if (!personalizeData.endOfMovie) View.VISIBLE else View.GONE
            }
        }

        // At the end, the label is watch live now when a different live episode is next, and watch
        // again otherwise. Before the end, back-live gives watch live now, a show gets its
        // continue text, and a film says continue.
        val label = when (personalizeData.endOfMovie || personalizeData.endOfSeries) {
            true -> {
                if (revampEntity.nextLiveEpisodeId != null && revampEntity.nextLiveEpisodeId != personalizeData.episodeId) {
                    getString(com.telvilia.mobile.play.R.string.button_watch_live_now)
                } else {
                    getString(com.telvilia.mobile.play.R.string.button_watch_again)
                }
            }
            false -> {
                if (isBackLiveNow) {
                    hideProgress()
                    getString(com.telvilia.mobile.play.R.string.button_watch_live_now)
                } else if (revampEntity.type == "TVSHOW") {
                    buildContinueText(revampEntity, personalizeData)
                        ?: getString(com.telvilia.mobile.play.R.string.button_continue)
                } else {
                    getString(com.telvilia.mobile.play.R.string.button_continue)
                }
            }
        }

        binding.detailContainer.watchNowButton.text = label
        binding.stickyWatchNowButton.text = label

        // This flag fully expands the app bar without animation and turns off nested scrolling on
        // every tab list.
        if (shouldShowUpcomingReminder) {
            binding.appBarLayout.setExpanded(true, false)
            tabAdapter?.getAddedFragments()?.forEach {
                it.recyclerView()?.isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * Only an options update is acted on.
     */
    private fun handleUiEvent(uiEvent: NotificationSettingsState) {
        if (uiEvent is NotificationSettingsState.NotificationOptionsUpdated) {
            run {
                NotificationOptionsAction(uiEvent, this@ContentDetailFragment)()
            }
        }
    }

    /**
     * At most one error dialog exists at a time; its confirm callback clears the reference.
     */
    private fun showTvodErrorDialog(errorHeader: String, errorDescription: String) {
        if (tvodErrorDialog == null) {
            val buttonConfirm = getString(com.telvilia.mobile.play.R.string.button_confirm)
            tvodErrorDialog =
                ConfirmDialog.newInstance(errorHeader, errorDescription, buttonConfirm) {
                    tvodErrorDialog = null
                }
            tvodErrorDialog?.show(childFragmentManager, "SHOW_TVOD_ERROR_DIALOG")
        }
    }

    /**
     * A rating summary updates the metadata row; the content's own user total wins over the
     * event's count.
     */
    private fun handleReviewEvent(event: ReviewState) {
        if (event is ReviewState.RatingSummaryLoaded) {
            val revampEntity = revampViewModel.getContent()
            revampEntity?.let {
                val ratingComputeTiming = it.totalUserRating ?: event.ratingCount
                val isTvod = it.isTvod
                val rating = event.averageRating
                val badgeText: String = it.getActiveItemText().orEmpty()
                val badgeCount = it.badgeCount?.toString()
                val metadata = it.ageRating

                updateRatingAndMetadata(
                    isTVODContent = isTvod,
                    rating = rating,
                    tagText = badgeText,
                    releaseYear = badgeCount,
                    ageRating = metadata,
                    totalUserRating = ratingComputeTiming
                )
            }
        }
    }

    /**
     * Shows the shimmer only while the state is empty.
     */
    private fun setShimmerVisible(visible: Boolean) {
        with(binding.shimmerContainer.root) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Acts only while a countdown remains and the content is linked, or missing. Before the start,
     * an update sets the reminder icon and text on both buttons.
     */
    private fun updateReminderState(state: ReminderState) {
        val content = revampViewModel.getContent()
        if ((content == null || content.hasLinkedContent) && revampViewModel.remainingTime > 0L) {
            // Reminder UI applies only until the ticketing countdown has finished
            if (revampViewModel.getContent()?.broadcast?.meta?.isStarted() != true &&
                state is ReminderState.Updated
            ) {
                // The snackbar shows only for a change the user made, and only once per request,
                // through the view model flag.
                if (!state.firstLoad && revampViewModel.shouldShowReminderSnackbar()) {
                    val message =
                        if (state.action == "add") {
                            getString(com.telvilia.mobile.play.R.string.snackbar_ticketing_on)
                        } else {
                            getString(com.telvilia.mobile.play.R.string.snackbar_ticketing_off)
                        }
                    revampViewModel.setShouldShowReminderSnackbar(false)
                    showToast(message)
                }

                val drawable = if (state.action == "add") {
                    com.telvilia.mobile.play.R.drawable.ic_reminder_added
                } else {
                    com.telvilia.mobile.play.R.drawable.ic_reminder
                }
                binding.detailContainer.watchNowButton.setIcon(drawable)
                binding.stickyWatchNowButton.setIcon(drawable)

                val title =
                    if (revampViewModel.getContent()?.broadcast?.meta?.isStarted() == false) {
                        val isSndCheckInterestedUser = revampViewModel.getDetailLoadedState()?.hasReminder == true
                        if (isSndCheckInterestedUser || state.action == "add") {
                            getString(com.telvilia.mobile.play.R.string.bluebird_2024_noti_text_2)
                        } else {
                            getString(com.telvilia.mobile.play.R.string.bluebird_2024_noti_text_1)
                        }
                    } else {
                        revampViewModel.getContent()?.broadcast?.cta?.text ?: ""
                    }
                binding.detailContainer.watchNowButton.text = title
                binding.stickyWatchNowButton.text = title
            }
        }
    }

    /**
     * Builds the consent prompt's callbacks and picks the ticketing or upcoming prompt type from
     * the live flag.
     */
    private fun requestReminder(contentUid: String, contentType: String, autoOff: Boolean) {
        val isNotificationActive = notificationViewModel.isNotificationActive()
        val onPermissionResultCallback: (Boolean) -> Unit = {
            ReminderToggledAction(isNotificationActive, this, contentUid, contentType)(it)
        }
        val callBackOnDialogClick = {
            ReminderUpdateAction(isNotificationActive, this, contentUid, contentType)()
        }
        val onPromptShown: (() -> Unit) =
            {
                trackViewModel.logPopupImpression(screenName.pageName, if (autoOff) PromptType.EVENT_TICKETING.value else PromptType.UPCOMING_REMINDER_CDP.value)
            }
        val promptType = if (autoOff) {
            PromptType.EVENT_TICKETING.value
        } else {
            PromptType.UPCOMING_REMINDER_CDP.value
        }
        // Nothing is shown while the fragment has no activity.
        this
            .showNotificationPrompt(
                callback = onPermissionResultCallback,
                dontShowDialogOnClick = callBackOnDialogClick,
                onPromptShown = onPromptShown,
                promptType = promptType
            )
    }

    /**
     * For example "pageName:trackId", or "pageName:sourceType" when the track id is blank.
     */
    private fun buildTrackingKey(): String {
        return if (getTrackId().isNullOrBlank()) "${screenName.pageName}:${getTrackSourceType()}"
        else "${screenName.pageName}:${getTrackId()}"
    }

    /**
     * The Loading branch is handled as a finished claim: the loader stops, the coupon UI is reset,
     * a success snackbar shows, the title coupon is fetched again and the success is logged. Any
     * other state shows loading.
     */
    private fun handleCouponState(state: CouponLoadState) {
        when (state) {
            CouponLoadState.Loading -> {
                hideLoading()
                binding.couponCtaContainer?.hide()

                if (abTestViewModel.isTvodCouponRedemptionEnabled()) {
                    val contentEntity = revampViewModel.getContent()

                    if (contentEntity != null && contentEntity.hasEntries()) {
                        binding.detailContainer.redemptionCouponButton.show()
                    } else {
                        binding.detailContainer.redemptionCouponButton.hide()
                    }
                } else {
                    binding.detailContainer.redemptionCouponButton.hide()
                }

                val message = getString(com.telvilia.mobile.play.R.string.coupon_snackbar_succeed)
                showSnackbarMessage(
                    message = message,
                    isShowIcon = false, iconResId = null, titleText = null, onClickAction = {},
                )

                revampViewModel.getPlayableId()?.let { contentId ->
                    tvodViewModel.getTitleCoupon(contentId)
                }

                trackViewModel.logItemImpression("imp_popup", CouponEvent.SUCCESS_APPLY_COUPON.eventName)
            }
            is CouponLoadState.Error -> {
                hideLoading()
                binding.couponCtaContainer?.hide()
                binding.detailContainer.redemptionCouponButton.hide()

                // The listed codes pick their own texts, and any other code falls back to the
                // expired texts.
                val errorMessage = when (state.error.code) {
                    "ORD-2706" -> getString(com.telvilia.mobile.play.R.string.coupon_code_input_redeemed)
                    "ORD-2707" -> getString(com.telvilia.mobile.play.R.string.iap_expired_body)
                    "ORD-2709" -> getString(com.telvilia.mobile.play.R.string.coupon_code_input_invalid)
                    else -> getString(com.telvilia.mobile.play.R.string.iap_expired_body)
                }

                val errorHeader = when (state.error.code) {
                    "ORD-2706" -> getString(com.telvilia.mobile.play.R.string.error)
                    "ORD-2707" -> getString(com.telvilia.mobile.play.R.string.error)
                    "ORD-2709" -> getString(com.telvilia.mobile.play.R.string.error)
                    else -> getString(com.telvilia.mobile.play.R.string.iap_expired_header)
                }

                trackViewModel.logItemImpression("imp_popup", CouponEvent.FAILED_APPLY_COUPON.eventName)
                showTvodErrorDialog(errorHeader, errorMessage)
            }
            else -> showLoading()
        }
    }


    private var bottomSheet: PullUpInformationDialogFragment? = null
    private var detailTracker: TvodConfirmationDialog? = null

    // Review nudge 노출이 보류되었는지 여부
    private var hasLoadedContext = false

    // Toast 를 처리하기 위해 사용
    private fun showSnackbarMessage(message: String, isShowIcon: Boolean,
                                    @DrawableRes iconResId: Int?, titleText: String?,
                                    onClickAction: () -> Unit) {
        // An empty message shows nothing, and only a MainActivity host shows the snackbar.
        if (message.isEmpty()) {
            return
        }
        if (activity is MainActivity) {
            (activity as MainActivity).showPlaySnackBar(message, isShowIcon, iconResId, titleText, onClickAction)
        }
    }

    /**
     * Only the nudge state is handled, and it is shown only when the fragment is resumed.
     */
    private fun handleReviewState(reviewState: ReviewState) {
        reviewState as? ReviewState.ShowReviewNudge ?: return
        showReviewNudge(reviewState.reviewId, reviewState.reviewContent, isResumed)
    }

    /**
     * Idle hides the main button. A loaded list stores the coupons and rebuilds the CTA before the
     * button is shown. An error shows the button as it is.
     */
    private fun updateWatchNowButton(listState: CouponListState3) {
        if (listState == CouponListState3.CouponListIdle) {
            binding.detailContainer.watchNowButton.setVisibility(View.GONE)
        } else if (listState is CouponListState3.CouponListLoaded) {
            val tvodList = listState.couponList

            tvodViewModel.coupons = tvodList
            updateWatchNowButtons(true)
            binding.detailContainer.watchNowButton.setVisibility(View.VISIBLE)
        } else if (listState is CouponListState3.CouponListError) {
            binding.detailContainer.watchNowButton.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Without an id or content there is nothing to show. When the nudge may not be shown yet,
     * hasLoadedContext marks it for refreshPlaybackState to replay. Only one nudge is open at a
     * time.
     */
    private fun showReviewNudge(reviewID: String?, reviewContent: ReviewContent?, shouldRender: Boolean) {
        if (reviewID == null || reviewContent == null) {
            return
        }
        if (!shouldRender) {
            hasLoadedContext = true
            return
        }
        if (nudgeSheet != null) {
            return
        }

        // 최종적으로 Review nudge 를 노출 할 수 있는 상태 (Page 가 활성화 되어 있고, 현재 노출 되고 있는 Review Nudge 가 없는 상태)
        nudgeSheet = ReviewNudgeSheet.newInstance(reviewID, reviewContent)
        nudgeSheet?.dismissListener = (object : ReviewNudgeSheet.DismissListener {
            override fun onDismiss() {
                // Dismissal resets the view model's state, so the same nudge is not offered again
                // by the replay.
                reviewViewModel.resetInitState()
                nudgeSheet = null
            }

            override fun onSheetAttached() {
            }
        })
        nudgeSheet?.ratingListener = reviewUIHelper
        if (!isAdded || isDetached) {
            return
        }
        if (!nudgeSheet!!.isAttached) {
            nudgeSheet?.show(requireActivity().supportFragmentManager, "ReviewNudgeDialogFragment")
            hasLoadedContext = false
        }
    }

    private val resultCallback = ActivityResultCallback { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            showPromotionSnackbar()
        }
        resetPlayback()
    }

    /**
     * Only the two listed source types log the title icon. With lucky-draw details eligibility is
     * checked; without them the event page is opened.
     */
    internal fun applyPromotionIconAndTrack(detail: LuckyDrawDetails?, titleId: String?, eventId: String?, fromPush: Boolean, sourceType: String?) {
        val iconSkuId = if (sourceType == "coldplay_live_concert") {
            TitleBadgeType.ICON_CONCERT.label
        } else if (sourceType == "marketing_event_submission") {
            TitleBadgeType.ICON_TICKETING.label
        } else {
            ""
        }
        val iconStatus = if (sourceType == "coldplay_live_concert") {
            TitleBadgeType.ICON_CONCERT.status
        } else if (sourceType == "marketing_event_submission") {
            TitleBadgeType.ICON_TICKETING.status
        } else {
            ""
        }

        if (sourceType == "coldplay_live_concert" || sourceType == "marketing_event_submission") {
            val sourceTypeValue = if (fromPush) PushSourceType.PUSH.value else PushSourceType.CDP.value
            trackViewModel.logTitleIcon(titleId.orEmpty(), iconSkuId, iconStatus, sourceTypeValue)
            if (detail != null) {
                mainViewModel.checkUserEligibleAndShow(detail, eventId.orEmpty(), iconSkuId, sourceType.orEmpty(), sourceTypeValue)
            } else {
                promotionViewModel.title = iconSkuId
                promotionViewModel.getPromotionEventWebUrl(eventId.orEmpty(), sourceType.orEmpty(), sourceTypeValue,
                        revampViewModel.getContent()?.let { it.hasLinkedContent } == true)
            }
        }
    }

    /**
     * Opens this title's detail deep link with the tracking key.
     */
    private fun trackCdpEvent() {
        val ids = HashMap<String, String>()
        // The detail deep link carries the screen's content id as its title_id.
        PutTitleIdAction(ids).invoke(revampViewModel.contentId)
        revampViewModel.openDeeplink(Deeplink("cdp", ids, buildTrackingKey()))
    }

    /**
     * Shows the PiP confirmation once at a time. Confirming stops the cast session, resumes the
     * trailer when asked and logs the action.
     */
    private fun showTvodConfirmationDialog(action: TvodAction.ShowTvodConfirmation) {
        if (detailTracker != null) {
            return
        }
        if (!isAdded || isDetached) {
            return
        }

        val title = getString(R.string.tvod_pip_active_dialog_title)
        val message = getString(R.string.tvod_pip_active_dialog_msg)
        val positiveButton = getString(R.string.tvod_pip_active_dialog_cta_positive)
        val negativeButton = getString(R.string.tvod_pip_active_dialog_cta_negative)

        val positiveAction: () -> Unit = {
            detailTracker = null
            CastHelper.stopActiveSession(requireActivity())
            if (action.isAutoPlayTrailerEnabled) resumeOnMainScreen()
            trackEvent(action.reportTvodActionEvent)
        }
        val negativeAction: () -> Unit = {
            detailTracker = null
        }
        detailTracker = TvodConfirmationDialog(title, message, positiveButton, negativeButton, positiveAction, negativeAction)
        detailTracker?.show(requireActivity().supportFragmentManager, "TVOD_CONFIRMATION")
    }

    // Purchase 관련 CTA 텍스트를 만드는 메소드
    private fun buildPurchaseCtaText(tvodList: List<TitleCoupon>): CharSequence {
        // Builds the purchase CTA from the coupon matched to the SKU. A flash coupon shows its
        // promotion and countdown; otherwise the price after the coupon decides the strikethrough
        // text.
        val titleLite = revampViewModel.getContent()

        var couponCode = if (titleLite != null) titleLite.sourceId ?: "" else ""
        if (couponCode.isEmpty()) {
            couponCode = getString(R.string.episode_unavailable)
        }

        var ctaText: CharSequence = SpannableString.valueOf(couponCode)

        hideProgress()
        val intactCoupon = revampViewModel.matchCouponToSku(tvodList)
        val titleCoupon = intactCoupon.first
        val skuObject = intactCoupon.second
        val isFlashCoupon = intactCoupon.third
        // Flash coupons handle the expiry banner and the wow dialog only once, through the view
        // model's expiry flag.
        if (isFlashCoupon) {
            if (titleCoupon !== null && skuObject !== null) {
                tvodViewModel.titleCoupon = TitleCouponAndSku(titleCoupon, skuObject)
            }
            showPromotionMessage(titleCoupon)
            if (titleCoupon?.endAt?.let { it.isPast() } == true) {
                showTvodErrorDialog()
            }
            bindCountdown(titleCoupon)
            if (!revampViewModel.isExpiryHandled()) {
                revampViewModel.setExpiryHandled(true)
                updateExpiryBanner(false, true)
                if (isTvodAvailable(titleLite)) {
                    if (titleCoupon !== null && skuObject !== null) {
                        showWowDialog(titleLite, titleCoupon)
                    }
                } else if (titleLite != null) {
                    setWatchNowEnabled(true)
                }
            }
            if (titleLite != null && titleLite.isLive) {
                binding.detailContainer.watchNowButton.setTextStyle(false)
                binding.stickyWatchNowButton.setTextStyle(false)
                ctaText = getString(R.string.weekly_promotion_cdp_watch_cta)
            } else {
                disableLiveButtons()
                setWatchNowEnabled(false)
                binding.detailContainer.watchNowButton.setTextStyle(false)
                binding.detailContainer.watchNowButton.refreshStyle()
                binding.stickyWatchNowButton.setTextStyle(false)
                binding.stickyWatchNowButton.refreshStyle()
            }
        } else {
            // The currency label is the unit name, then the currency code, then empty.
            var currencyName = if (skuObject !== null) skuObject.currencyUnitName else null
            if (currencyName == null) {
                currencyName = if (skuObject !== null) skuObject.currency else null
                if (currencyName == null) {
                    currencyName = ""
                }
            }
            // The coupon value comes off the base price: a base of 5000 with a promotion of 1000
            // gives 4000.
            var actualPrice = revampViewModel.getSkuBasePrice(skuObject)
            val displayPrice = revampViewModel.getSkuSalePrice(skuObject)
            if (titleCoupon != null) {
                val promoValue = titleCoupon.promoValue ?: 0
                actualPrice -= promoValue.toFloat()
            }
            resetWatchButtons()
            setWatchNowEnabled(false)
            // Coupon 이 적용된 최종 가격을 가지고 있는지 여부 판단
            if (actualPrice > 0) {
                // A price above zero enables both buttons with the price text.
                binding.detailContainer.watchNowButton.setEnabled(true)
                binding.stickyWatchNowButton.setEnabled(true)
                // && binds tighter than ||: a strikethrough shows when there is a coupon list and
                // a coupon, or when the SKU has a discount.
                if (!tvodList.isEmpty() && titleCoupon != null || (skuObject?.discountPrice ?: 0) > 0) {
                    binding.detailContainer.watchNowButton.setTextStyle(true)
                    binding.stickyWatchNowButton.setTextStyle(true)
                    ctaText = StrikeThroughStyler.applyStrikeTagStyle(String.format(
                            getString(R.string.tvod_beforepurchase_cta_strikethrough),
                            actualPrice.formatFloat(), currencyName, displayPrice.toInt().formatInt(), currencyName))
                } else {
                    binding.detailContainer.watchNowButton.setTextStyle(false)
                    binding.stickyWatchNowButton.setTextStyle(false)
                    ctaText = SpannableString.valueOf(String.format(
                            getString(R.string.tvod_beforepurchase_cta_nostrikethrough),
                            actualPrice.formatFloat(), currencyName))
                }
            } else {
                // A price of zero without a coupon either disables the buttons, or shows 0 against
                // the sale price when there is a discount.
                if (tvodList.isEmpty() || titleCoupon == null) {
                    if ((skuObject?.discountPrice ?: 0) <= 0) {
                        disableLiveButtons()
                        binding.detailContainer.watchNowButton.setTextStyle(false)
                        binding.stickyWatchNowButton.setTextStyle(false)
                    } else {
                        binding.detailContainer.watchNowButton.setTextStyle(true)
                        binding.stickyWatchNowButton.setTextStyle(true)
                        ctaText = StrikeThroughStyler.applyStrikeTagStyle(String.format(
                                getString(R.string.tvod_beforepurchase_cta_strikethrough),
                                0, currencyName, displayPrice.toInt().formatInt(), currencyName))
                    }
                } else {
                    binding.detailContainer.watchNowButton.setTextStyle(true)
                    binding.stickyWatchNowButton.setTextStyle(true)
                    ctaText = StrikeThroughStyler.applyStrikeTagStyle(String.format(
                            getString(R.string.tvod_beforepurchase_cta_strikethrough),
                            0, currencyName, displayPrice.toInt().formatInt(), currencyName))
                }
            }
        }
        return ctaText
    }

    // 광고 배너의 노출 이벤트를 전송한다.
    private fun bindBannerAd(banner: CmgAdBanner) {
        // The impression URL is sent at once. The viewable URL is sent, with a banner impression
        // log, only once the image is actually exposed, and only one time.
        val imageView = binding.detailContainer.adBannerImage
        // set impression API request
        val impressionUrl = banner.impressionUrl
        if (impressionUrl != null) {
            adsViewModel.shotBannerImpressionLogging(impressionUrl)
        }
        // handle view exposure
        val viewImpressionUrl = banner.viewImpressionUrl
        if (viewImpressionUrl != null) {
            val exposureTracker = ExposureTracker()

            val exposureListener: ExposureListener = object : ExposureListener {
                override fun onExposed(data: Any?) {
                    adsViewModel.shotBannerViewableImpressionLogging(data as String)
                    trackViewModel.logBannerCtaImpression(BannerKind.ADS_BANNER, banner.adId)
                }
            }

            val viewExposureNotifier = ViewExposureNotifier(
                    viewLifecycleOwner, imageView, exposureTracker, exposureListener)

            viewExposureNotifier.setData(viewImpressionUrl)
            viewExposureNotifier.setRepeatable(false)
            viewExposureNotifier.start()
        }
    }

    /**
     * Opens the pull-up sheet once at a time. Entry and exit are timed, the player is released
     * while it is open, and playback resumes on dismiss when allowed.
     */
    private fun showTvodInformationSheet(playIfWatchable: Boolean) {
        if (bottomSheet != null) {
            return
        }
        val couponEnabled = abTestViewModel.isTvodPullUpInfoGroupEnabled()
        val codeInputEnabled = abTestViewModel.isTvodPullUpInfoGroupDisabled()

        val sheet = PullUpInformationDialogFragment.newInstance(couponEnabled, codeInputEnabled)
        sheet.setListener(object : PullUpInformationDialogFragment.PullUpListener {
            override fun onAttached() {
                trackPullUpView("entry")
                if (playIfWatchable) {
                    fullscreenController.releasePlayer(binding.playerContainer)
                }
            }

            override fun onLongClicked() {
                // 길게 클릭시 구매 링크를 클립보드에 복사
                val url = when (environmentViewModel.findCurrentEnvironment()) {
                    // The buy link depends on the current environment.
                    Environment.DEVELOPMENT -> "https://dev.streaming.example/buy"
                    Environment.STAGING -> "https://stag.streaming.example/buy"
                    Environment.PRODUCTION -> "https://streaming.example/buy"
                    Environment.LOCAL -> Environment.localUrl("/buy")
                }

                val clipboard = sheet.requireActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", url)
                clipboard.setPrimaryClip(clip)
            }

            override fun onClicked() {
                val url = when (environmentViewModel.findCurrentEnvironment()) {
                    Environment.DEVELOPMENT -> "https://dev.streaming.example/buy"
                    Environment.STAGING -> "https://stag.streaming.example/buy"
                    Environment.PRODUCTION -> "https://streaming.example/buy"
                    Environment.LOCAL -> Environment.localUrl("/buy")
                }
                // true as isViewAction makes handleUri open a web link in the app.
                handleUri(url, true)
            }

            override fun onDismiss() {
                trackPullUpView("exit")
                if (playIfWatchable && isPlayerAllowed && !CastHelper.isSessionActive()) {
                    resumeOnMainScreen()
                }
                bottomSheet = null
            }
        })
        bottomSheet = sheet
        if (!isAdded || isDetached) {
            return
        }
        if (bottomSheet?.isAttached() == true) {
            return
        }
        bottomSheet?.show(requireActivity().supportFragmentManager, "TVODInformationBottomSheetFragment")
    }

    // 구매 유형에 따라서 구매 유도 CTA 를 다르게 보여주기 위한 메소드
    private fun buildWatchCtaText(): CharSequence {
        // Chooses the watch CTA text from the rights and personalised data. Colours and the expiry
        // banner are updated first, so every case below starts from the current look.
        val contentDetail = revampViewModel.getContent() ?: return ""
        val hasTvod = ContentRightsChecker.hasValidRental(contentDetail)
        val hasAvod = contentDetail.hasEntries() && !contentDetail.isPurchaseRequired

        updateWatchNowColors(revampViewModel.isPurchasable())
        updateExpiryBanner(hasTvod, hasAvod)

        if (hasTvod || hasAvod) {
            resetWatchButtons()
            setWatchNowEnabled(false)
        }

        val personalizedData = contentDetail.personalizeData
        var ctaText: CharSequence
        // Coming soon, no rights, and rights each have their own case; a refund request disables
        // both buttons in either of the last two.
        if (contentDetail.isComingSoon) { // CASE 1. Coming Soon 또는 Episode Unavailable인 경우
            ctaText = SpannableString.valueOf(getString(R.string.episode_unavailable))
        } else if (!hasTvod && !hasAvod) { // CASE 2. TVOD/AVOD 권한이 없는 경우 (서비스권한 false, 구매도필요X)
            if (contentDetail.hasEntries() && personalizedData != null && personalizedData.computedPersonalizedData != null
                    && personalizedData.computedPersonalizedData!!.mainCta == ActionType.REFUND_REQUESTED.type) {
                disableLiveButtons()
                hideProgress()
                ctaText = SpannableString.valueOf(getString(R.string.tvod_cta_refund_in_progress))
            } else {
                val tvodList = tvodViewModel.coupons
                ctaText = buildPurchaseCtaText(tvodList)
            }
        } else { // CASE 3. TVOD/AVOD 권한이 있는 경우 (서비스권한 true, 구매필요 false)
            if (personalizedData != null && personalizedData.computedPersonalizedData != null
                    && personalizedData.computedPersonalizedData!!.mainCta == ActionType.PLAY.type) { // CASE 3-1. 시청 시작
                showTitleCouponIfAvailable()
                ctaText = SpannableString.valueOf(getString(R.string.button_start_watching))
            } else if (personalizedData != null && personalizedData.computedPersonalizedData != null
                    && personalizedData.computedPersonalizedData!!.mainCta == ActionType.CONTINUE_WATCHING.type) { // CASE 3-2. 끝까지 시청 안한 경우
                if (personalizedData.endOfMovie || personalizedData.endOfSeries) {
                    ctaText = SpannableString.valueOf(getString(R.string.button_watch_again))
                } else {
                    ctaText = SpannableString.valueOf(getString(R.string.button_continue))
                }
            } else if (personalizedData != null && personalizedData.computedPersonalizedData != null
                    && personalizedData.computedPersonalizedData!!.mainCta == ActionType.REFUND_REQUESTED.type) {
                disableLiveButtons()
                ctaText = SpannableString.valueOf(getString(R.string.tvod_cta_refund_in_progress))
            } else {
                // 권한만 있는데 personalize data가 없거나 mainCta가 매칭 조건에 부합하지 않는 경우의 처리
                val tvodList = tvodViewModel.coupons
                ctaText = buildPurchaseCtaText(tvodList)
            }
        }
        return ctaText
    }

    // View 가 필요 없게 된 시점에 View 를 해제하기 위해 사용
    private fun releaseViews() {
        // Drops the view links and the action bar, and cancels the countdowns, so nothing runs
        // after the view is gone.
        binding.toolbar.setNavigationOnClickListener(null)

        tabLayoutMediator = null
        appBarBehavior = null
        contentTab = null

        if (activity != null && !requireActivity().isDestroyed) {
            (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        }
        cancelCountdown()
    }



    /**
     * Without content nothing is downloaded.
     */
    override fun bindDownloadIcon(
        downloadInfo: DownloadItem?,
        content: Content?,
        downloadIcon: DownloadIcon?
    ) {
        downloadUIHelper.download(
            downloadInfo,
            content ?: return,
            revampViewModel.getContent(),
            downloadIcon
        )
    }

    /**
     * When the screen comes back, the view is rebuilt unless the player is attached. The
     * orientation follows the tablet flag, and the tab selection is restored after 500 ms in
     * portrait.
     */
    fun onFragmentShown() {
        if (isPlayerAttached()) return
        releaseViews()
        initializeContent()
        val isInFullscreen = inFullscreen
           if (!isInFullscreen) {
            mainViewModel.shouldRefresh = requireContext().isTablet()
            activity?.apply {
                // Tablets take landscape; phones take portrait.
                requestedOrientation = if (!mainViewModel.shouldRefresh)
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            (revampViewModel.getContent())?.let {
                styleTabs(
                    it
                )
            }
        }
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            binding.container.postDelayed({
                restoreTabSelection(this)
            }, 500)
        }

        playerView?.apply {
            setRatingScreenActive(false)
        }

        observeAppBarLayout()
    }
    /**
     * Marks the title as bought and posts the purchase on the event bus.
     */
    fun postTvodPurchased() {
        revampViewModel.setAlreadyPurchaseOrRent(true)
        (revampViewModel.getPlayableId())?.run { EventBus.getDefault().post(TvodPurchasedEvent(this)) }
    }

    /**
     * TVOD titles post their exit on the event bus before the page is hidden, and the exit page
     * view is logged.
     */
    override fun onPageHidden() {
        if (revampViewModel.getTvodContentFlag() == true) (revampViewModel.getPlayableId())?.run {
            EventBus.getDefault().post(TvodContentExitEvent(this))
        }
        super.onPageHidden()
        showToast("exit")
    }

    /**
     * Age-verification events for another title are ignored; an episode is matched through its
     * season.
     */
    private fun onDownloadStateChanged(state: DownloadEvent) {
        if ((state is DownloadEvent.AgeVerificationRequired) && (revampViewModel.getPlayableId() != (
                    if (state.title.kind == "EPISODE") state.title.season else state.title.backgroundId))
        ) return
        handleDownloadEvent(state, downloadViewModel)
    }
    /**
     * A lock error on a locked profile opens this title's deep link again, and the screen always
     * goes back.
     */
    override fun onLoadError(errorInfo: ErrorInfo) {
        super.onLoadError(errorInfo)
        if (errorInfo.code == "DI-7012" && profileViewModel.isProfileLocked() && revampViewModel.contentId.isNotEmpty()) trackCdpEvent()
        requireActivity().onBackPressed()
    }

    /**
     * Bought or subscribed content opens on its episodes tab for a show, or its reviews tab for a
     * film; otherwise page 0. A missing tab gives -1, which also falls back to 0.
     */
    fun selectTab(tabs: List<ContentDetailTab>, hasReviews: Boolean, hasEpisodes: Boolean) {
        val vp = binding.contentDetailBottomTabViewPager
        val state = revampViewModel.getDetailLoadedState()
        val content = state?.contentDetail

        // Purchased or subscribed content opens on its episodes or reviews tab.
        val index = when {
            state == null || (!state.isContentPurchasedOrRent && !state.isContentSubscribed) -> -1
            content?.kind == "TVSHOW" && hasEpisodes -> tabs.indexOfFirst { it.type == ContentDetailTab.TabType2.EPISODES }
            content?.kind == "MOVIE" && hasReviews -> tabs.indexOfFirst { it.type == ContentDetailTab.TabType2.REVIEWS }
            else -> -1 }
        vp.setCurrentItem(if (index >= 0) index else 0)
    }

    /**
     * A page view is logged only while the screen is visible.
     */
    override fun showToast(pvAction: String?) {
        if (!isScreenVisible()) return
        // A page view is recorded only while isScreenVisible() is true.
        trackViewModel.logPageView(
            pageName = screenName.pageName,
            domain = "discover",
            pvAction = pvAction.orEmpty(),
            assetId = revampViewModel.contentId,
        )
    }

    /**
     * Loading expands the app bar and resets the current page; otherwise the bar collapses.
     */
    override fun setLoading(isLoading: Boolean) {
        val appBar=binding.appBarLayout
        appBar.setExpanded(isLoading, true)
        if (isLoading) {
            scrollToTop()
        }

    }

    /**
     * The review flag from the arguments is checked 300 ms later.
     */
    override fun dismissDialog() {
        val goToReview = arguments?.getBoolean("KEY_CDP_GO_TO_REVIEW") ?: false
        binding.container.postDelayed({ onGoToReviewRequested(goToReview) }, 300)
    }

    /**
     * The review helper handles the result first; request code 1001 with RESULT_OK is then taken
     * as a finished purchase.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        runIfAttached {
            reviewUIHelper.handleActivityResult(
                requestCode,
                resultCode,
                data,
                binding.root,
                null,
                onViewClicked = { openMyReviews(it) })
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) onPurchaseCompleted()
    }

     /**
      * Coming back to the top logs entry, asks for fullscreen and refreshes playback; leaving logs
      * exit and tidies the tabs and sheets.
      */
     override fun onBackStackChanged() {
        if (!isAdded || isDetached) return
        if (isScreenVisible()) {showToast("entry")

            fullscreenRequested = true
            refreshPlaybackState()
        } else {showToast("exit")
            setupDetailViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment, and removed in onDestroy.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
    }

    override fun onDestroy() {
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        try {
            // Tablets post a refresh on destroy; any exception here is ignored.
            if (mainViewModel.shouldRefresh) EventBus.getDefault().post(RefreshEvent)
        } catch (ex: Exception) {
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        releaseViews()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        setupDetailViews()
    }

    override fun onResume() {
        super.onResume()
        refreshPlaybackState()
    }

    override fun onStop() {
        super.onStop()
        fullscreenController.releasePlayer(binding.playerContainer)
        downloadViewModel.clearJobs()
        startButtonAnimations()
    }

    /**
     * playWhenReady is cleared before super so the setup that follows does not start playback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        playWhenReady = false
        super.onViewCreated(view, savedInstanceState)
        initializeContent()
    }

    /**
     * When the section is in its upcoming or free mode, only the review tab is refreshed;
     * otherwise the review status is loaded from the content's rating summary.
     */
    override fun updateReviewSection(
        content: Content?,
        hasWatchingProgress: Boolean,
        hasEpisodes: Boolean
    ) {
        if (isReviewVisible()) {
            tabAdapter?.getReviewFragment()?.refresh()
            return
        }
        if(content==null) return
        reviewViewModel.loadReviewStatus(
            (ReviewContent(content.backgroundId,content.backgroundIdValue,content.kind,(content.rounds?.userRatingSummary?.average) ?: 0.0f,(content.rounds?.userRatingSummary?.total) ?: 0L)),
            showNudge = true,
            hasRefreshedList = hasWatchingProgress,
            fromRefresh = hasEpisodes
        )
    }

    /**
     * The sticky event is removed first so it is handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshReviewSection(event: ReviewUpdateEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        Logger.log("refreshReviewSection")
        event.review?.let { tabAdapter?.getReviewFragment()?.showEpisode(it) }
        if (!revampViewModel.isLoggedIn()) updateReviewSection(revampViewModel.getContent())

        if (event.highlightedReviewId.isNotEmpty())
            openMyReviews(event.highlightedReviewId)
    }

    /**
     * True for upcoming titles without episodes and for free content.
     */
    override fun isReviewVisible(): Boolean = (revampViewModel.getLiveStatus(liveStatusObserver.getLiveStatus()).let { state ->
        state == StreamableState.LIVE_UPCOMING_NO_EPISODE || state == StreamableState.VOD_UPCOMING_NO_EPISODE
    }) || (revampViewModel.getFreeContentFlag() == true)

    private fun postPlayerEvent(it: Deeplink) {
        EventBus.getDefault().post(DeepLinkEvent(it))
    }
    /**
     * Sets the live spacing on the watch button, the title and the container.
     */
    private fun adjustWatchNowLayout(){
        runIfAttached{
            binding.detailContainer.watchNowButton.let { watchNowButton->
                with(watchNowButton.layoutParams as ConstraintLayout.LayoutParams) {
                    topMargin =
                        resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_300)
                    marginStart =
                        resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_250)
                    marginEnd =
                        resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_250)
                    bottomMargin =
                        resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_250)
                    watchNowButton.layoutParams = this
                }
            }
            binding.detailContainer.textContentTitle.let { contentTitle->
                with(contentTitle.layoutParams as ConstraintLayout.LayoutParams) {
                    topMargin =
                        resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_300)
                    marginStart =
                        resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_250)
                    marginEnd =
                        resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_250)
                    contentTitle.layoutParams = this
                }
            }
            binding.detailContainer.apply {
                root.setPadding(root.paddingLeft,root.paddingTop,root.paddingRight,resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_250))
            }
        }
    }
    /**
     * Closes the pull-up sheet if it is open.
     */
    private fun dismissBottomSheet() = (bottomSheet)?.dismiss()

    /**
     * Tracks the app bar state and collapses the sticky CTA on offset changes while it is shown,
     * then schedules the behavior setup.
     */
    internal fun observeAppBar() {
        runIfAttached{
        val appbar=binding.appBarLayout
            appbar.addOnOffsetChangedListener( AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->

                when {
                    offset == 0 -> {

                        if (appBarState != AppBarState.EXPANDED) {
                            Logger.tag(TAG).log("Expanded")
                            appBarState = AppBarState.EXPANDED
                        }
                    }

                    abs(offset) >= appBarLayout.totalScrollRange -> {

                        if (appBarState != AppBarState.COLLAPSED) {
                            Logger.tag(TAG).log("Collapsed")
                            appBarState = AppBarState.COLLAPSED
                            if (appBarExpanded) onAppBarOffsetChanged(appBarLayout.totalScrollRange, offset)
                        }
                    }

                    abs(offset) > 0 -> {

                        if (appBarState != AppBarState.IDLE) {
                            Logger.tag(TAG).log("Idle")
                            appBarState = AppBarState.IDLE
                        }
                        if (appBarExpanded) onAppBarOffsetChanged(appBarLayout.totalScrollRange, offset)
                    }
                }
            })


        scheduleAppBarSetup()
        }
    }


    /**
     * Clears the reviews on the selected tab's page.
     */
    private fun scrollToTop() {
        val currentFragment = tabAdapter?.getFragmentAt(getSelectedTabIndex())
        currentFragment?.clearReviews()
    }

    private fun bindReviewCountClick() {
        binding.detailContainer.ratingAndMetadataView.onReviewCountClicked = {
            showReviewSection()
        }
    }

    private var binding2: ChannelSubscriptionSheet? = null

    @Suppress("ComplexCondition")
    private fun isViewDetached(): Boolean =
        !isViewReady() || !isAdded

    /**
     * One animation frame: nothing happens when the fragment is not added, a show is cancelled
     * once the app bar has left the collapsed state, and otherwise the height follows the
     * animation.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun updateStickyWatchNow(show: Boolean, endHeight: Float, valueAnimator: ValueAnimator) {
        when {
            !isAdded -> {}
            show && appBarState == AppBarState.IDLE -> valueAnimator.cancel()
            else -> {
                val animatedValue = valueAnimator.animatedValue as Float
                binding.stickyWatchNowContainer.visibility =
                    if (animatedValue > 0) View.VISIBLE else View.GONE
                binding.stickyWatchNowContainer.layoutParams =
                    binding.stickyWatchNowContainer.layoutParams.also {
                        it.height = animatedValue.toInt()
                    }
                isPlayerReady = animatedValue != endHeight
            }
        }
    }

    /** The sticky CTA animation has ended or was cancelled; the flag its frames keep is set to [visible]. */
    internal fun setStickyVisible(visible: Boolean) {
        isPlayerReady = visible
    }

    /**
     * True only in the NOW_LIVE state.
     */
    private fun isNowLive(): Boolean =
        revampViewModel.getLiveStatus(liveStatusObserver.getLiveStatus()) == StreamableState.NOW_LIVE

    /**
     * Animates the sticky button over 250 ms for live content only, when the TVOD rights allow it
     * and no scroll is running. With a 120 px button and 16 px spacing, a show runs from 0 to 136.
     */
    private fun toggleStickyWatchNow(show: Boolean, isForced: Boolean = false) = runIfAttached {
        revampViewModel.getContent()?.let {
            if (!it.isLive) return@runIfAttached
            if (it.isTvod && !ContentRightsChecker.isOwnedContent(revampViewModel.getContent()) &&
                revampViewModel.getContent()?.personalizeData
                    ?.channelPersonalizeData?.isEntitled != true
            )
                return@runIfAttached
            val isActivityInValid = binding.detailContainer.watchNowButton.visibility == View.GONE
            if (isActivityInValid && show) return@runIfAttached
            if (pendingScroll && !isForced) return@runIfAttached
            // No change when the requested state equals the current one, or while the app bar is
            // not fully collapsed.
            if (appBarExpanded == show || appBarState != AppBarState.COLLAPSED) return@runIfAttached
            binding.stickyWatchNowButton.updateLayoutParams<LinearLayout.LayoutParams> {
                height = binding.detailContainer.watchNowButton.height
            }
            val height =
                binding.detailContainer.watchNowButton.height + requireContext().getDimensionPixelSizeCompat(R.dimen.spacing)
            val startHeight = if (show) 0f else height.toFloat()
            val endHeight = if (show) height.toFloat() else 0f
            Logger.tag(TAG).info("CTA Show : $show, isStickyWatchNowCTAShow : ${appBarExpanded}")
            appBarExpanded = show
            ValueAnimator.ofFloat(startHeight, endHeight).apply {
                duration = 250
                interpolator = DecelerateInterpolator()
                addUpdateListener { updateStickyWatchNow(show, endHeight, it) }
                addListener(ContentDetailAnimatorListener(this@ContentDetailFragment))
                start()
            }
        }
    }

    /**
     * Without content, false.
     */
    private fun isTvodAvailable(contentDetail: Content?): Boolean {
        contentDetail ?: return false
        return tvodViewModel.shouldShowWowGiftPopup(contentDetail.backgroundId)
    }

    private fun hasWatchLiveNowLabel(): Boolean =
        binding.detailContainer.watchNowButton.text == getString(R.string.button_watch_live_now)

    override val screenName: PageName get() = PageName.CONTENT_DETAIL

    /**
     * The app bar height minus the tabs' height, or 0 when the fragment is not added.
     */
    override val reviewCount: Int get() =
        if (isAdded) binding.appBarLayout.height - binding.tabLayout.height else 0

    override val reviewModel: ReviewListController? get() = reviewUIHelper

    override fun getContainerView(): View = binding.root

    override fun getDownloadStatus(id: String?, extra: String?) {
        downloadViewModel.getDownloadItem(id, extra)
    }

    /** Selects the tab the view model holds as the bottom tab index. */
    private fun selectTargetTab() {
        binding.tabLayout.getTabAt(revampViewModel.getBottomTabIndex())?.select()
    }

    private fun refreshTab() {
        tabAdapter?.getFragmentAt(getSelectedTabIndex())?.scrollToTop()
    }

    /**
     * True when the cached ads flag is set and the content has no kids tag.
     */
    private fun isPurchaseBlocked(content: Content?): Boolean =
        adsViewModel.hasCachedFlag() && !(content != null && revampViewModel.hasKidsTag(content))

    private fun getSelectedTabIndex(): Int = binding.tabLayout.selectedTabPosition

    /**
     * Posted so the tabs are applied after the current state has been handled.
     */
    private fun postAppliedTabs(list: List<ContentDetailTab>) {
        Handler(Looper.getMainLooper()).post { applyAppliedTabs(list) }
    }

    // Removes the first tab of the given type from the list.
    private fun removeTab(list: List<ContentDetailTab>, type: ContentDetailTab.TabType2) {
        (list as MutableCollection<ContentDetailTab?>).remove(list.firstOrNull { it.type == type })
    }

    private fun getRevampViewModel(): RevampContentDetailViewModel {
        return revampViewModel
    }

    private fun getTrackViewModel(): TrackViewModel {
        return trackViewModel
    }

    private fun getLivePlayerViewModel(): LivePlayerViewModel {
        return liveViewModel
    }

    internal fun getAdsViewModel(): AdsViewModel {
        return adsViewModel
    }

    internal fun getReminderViewModel(): ReminderViewModel {
        return reminderViewModel
    }

    internal fun getNotificationViewModel(): NotificationViewModel {
        return notificationViewModel
    }

    /**
     * Shows the block dialog; its action logs the setting click.
     */
    private fun showBlockToWatchDialog() = runIfAttached {
        DialogHelper.showConfirmDialog(
            DialogHelper.DialogInfo(
                activity = activity,
                title = getString(R.string.iap_blocktowatch_header),
                content = getString(R.string.iap_blocktowatch_body),
                action = getString(R.string.common_okay),
                cancellable = false,
                actionRunnable = Runnable {
                    onPurchaseSettingClicked()
                }
            )
        )
    }

    private fun onPurchaseSettingClicked() {
        getTrackViewModel().logPopupButtonClick(screenName, "my_purchase_setting")
    }


    /**
     * Without a coupon the wow-gift part is hidden; otherwise both promotion texts are set.
     */
    fun showPromotionMessage(coupon: TitleCoupon?) {
        if (coupon == null) {
            setWatchNowEnabled(false)
            return
        }
        val message = getString(R.string.weekly_promotion_event_message01)
        val subMessage = getString(R.string.weekly_promotion_event_message02)
        setButtonLabels(message, subMessage)
    }

    /**
     * Idle builds the tab list for the content type, with the channel tab placed first when
     * allowed. TabLoaded removes the tabs that have loaded but are hidden, then applies the rest.
     */
    fun updateTabsForContent(content: Content?, bottomTabState: DetailState.Loaded.BottomTabState) {
        if (content == null) return
        when (bottomTabState) {
            is DetailState.Loaded.BottomTabState.Idle -> {
                binding.tabLayout.hide()
                styleTabs(content)
                val availableTabs = when {
                    content.hasLinkedContent -> buildTabs(content)
                    else -> {
                        when (content.kind) {
                            "TVSHOW" -> listOf(
                                ContentDetailTab(EPISODES, R.string.tab_episodes, EpisodesFragment.create()),
                                ContentDetailTab(REVIEWS, R.string.label_review, ContentDetailReviewsFragment.newInstance()),
                                ContentDetailTab(CLIPS, R.string.tab_clips, ClipsFragment.newInstance()),
                                ContentDetailTab(SIMILAR_TITLES, R.string.cdp_tab_reco, SimilarTitlesFragment.create()),
                                ContentDetailTab(INFO, R.string.cdp_tab_more_info, ContentDetailInfoFragment.createInstance()),
                            )

                            else -> listOf(
                                ContentDetailTab(REVIEWS, R.string.label_review, ContentDetailReviewsFragment.newInstance()),
                                ContentDetailTab(CLIPS, R.string.tab_clips, ClipsFragment.newInstance()),
                                ContentDetailTab(SIMILAR_TITLES, R.string.cdp_tab_reco, SimilarTitlesFragment.create()),
                                ContentDetailTab(INFO, R.string.cdp_tab_more_info, ContentDetailInfoFragment.createInstance()),
                            )
                        }
                    }
                }.let {
                    // Content with entries in the experiment group gets the channel tab placed
                    // first.
                    if (content.hasEntries() && abTestViewModel.isChannelContentEnabledGroup()) {
                        listOf(
                            ContentDetailTab(
                                CHANNEL_TITLES,
                                R.string.cdp_tab_channel,
                                ContentDetailChannelFragment.newInstance(
                                    channelName = content.episodes?.firstOrNull()?.title.orEmpty(),
                                    channelId = content.episodes?.firstOrNull()?.channelId.orEmpty(),
                                    contentId = content.backgroundId,
                                ),
                            ),
                        ) + it
                    } else {
                        it
                    }
                }

                setupTabs(tabs = availableTabs)
            }

            is DetailState.Loaded.BottomTabState.TabLoaded -> {
                val hasLinkedContent = content.hasLinkedContent
                if (hasLinkedContent) {
                    if (tabAdapter == null) {
                        tabAdapter = binding.contentDetailBottomTabViewPager.adapter as ContentDetailTabAdapter?
                        val isEpisodeTabVisible = bottomTabState.tabStatus.episodeTab.isShow
                        val isReviewTabVisible = bottomTabState.tabStatus.reviewTab.isShow
                        tabAdapter?.tabs?.let {
                            setupTabs(
                                tabs = it,
                                isReviewTabVisible = isReviewTabVisible,
                                isEpisodeTabVisible = isEpisodeTabVisible,
                            )
                        }
                    }
                    binding.tabLayout.show()
                } else if (bottomTabState.isAnyTabAvailable()) {
                    // Work on a copy; the adapter gets the filtered list afterwards
                    val tabs = tabAdapter?.tabs?.toMutableList() ?: return
                    val isEpisodeTabVisible = bottomTabState.tabStatus.episodeTab.isShow
                    val isClipsTabVisible = bottomTabState.tabStatus.clipTab.isShow
                    val isRecoTabVisible = bottomTabState.tabStatus.similarTitlesTab.isShow
                    val isReviewTabVisible = bottomTabState.tabStatus.reviewTab.isShow
                    val isInfoTabVisible = bottomTabState.tabStatus.infoTab.isShow
                    // && binds tighter than ||: the episodes tab goes when it has loaded but is
                    // hidden, in review-visible mode, or when the content is subscribed.
                    if (bottomTabState.tabStatus.episodeTab.tabLoaded && !isEpisodeTabVisible || isReviewVisible() || (revampViewModel.getDetailLoadedState()?.isContentSubscribed == true) || hasLinkedContent) {
                        removeTab(tabs, EPISODES)
                    }
                    if (bottomTabState.tabStatus.clipTab.tabLoaded && !isClipsTabVisible || hasLinkedContent) {
                        removeTab(tabs, CLIPS)
                    }
                    if (bottomTabState.tabStatus.reviewTab.tabLoaded && !isReviewTabVisible || isReviewVisible() || (revampViewModel.getDetailLoadedState()?.isContentSubscribed == true) || hasLinkedContent) {
                        removeTab(tabs, REVIEWS)
                    }
                    if (bottomTabState.tabStatus.similarTitlesTab.tabLoaded && !isRecoTabVisible || hasLinkedContent) {
                        removeTab(tabs, SIMILAR_TITLES)
                    }
                    if (bottomTabState.tabStatus.infoTab.tabLoaded && !isInfoTabVisible || hasLinkedContent) {
                        removeTab(tabs, INFO)
                    }

                    if (tabAdapter == null) {
                        tabAdapter = binding.contentDetailBottomTabViewPager.adapter as ContentDetailTabAdapter?
                        tabAdapter?.tabs?.let {
                            setupTabs(
                                tabs = it,
                                isReviewTabVisible = isReviewTabVisible,
                                isEpisodeTabVisible = isEpisodeTabVisible,
                            )
                        }
                    } else {
                        val tabList = tabAdapter?.tabs.orEmpty()
                        selectTab(
                            tabList,
                            isReviewTabVisible,
                            isEpisodeTabVisible,
                        )
                    }
                    // The filtered list is applied after a post.
                    postAppliedTabs(tabs)
                } else {
                    binding.tabLayout.hide()
                }
            }
        }
    }

    /**
     * Shows the confirmation snackbar when there is a context.
     */
    fun showPromotionSnackbar() {
        val actView = context ?: return
        Snackbar.make(
            actView,
            binding.root,
            getString(R.string.weekly_promotion_confirmation_snackbar_msg),
            Snackbar.LENGTH_SHORT,
        ).show()
    }

    /**
     * Tablets open the confirmation fragment; phones open the payment activity through
     * purchaseLauncher. Each result path resets playback.
     */
    fun startTvodPurchase(action: DetailAction.TvodAction.ShowTvodZeroPaymentFlow) {
        action.contentDetail?.let { content ->
            if (requireContext().isTablet()) {
                val wowGiftConfirmationFragment = TvodWowGiftConfirmationFragment.newInstanceWithCoupon(
                    content = content,
                    coupon = tvodViewModel.titleCoupon,
                    onSuccessListener = { _ ->
                        resetPlayback()
                        onPurchaseCompleted()
                    },
                    onFailedListener = {
                        resetPlayback()
                    },
                    onCancelListener = {
                        resetPlayback()
                    },
                )
                showToast("exit")
                addFragment(wowGiftConfirmationFragment)
            } else {
                val intent =
                    PaymentConfirmationActivity.newIntentWithCoupon(
                        requireActivity(),
                        content,
                        tvodViewModel.titleCoupon?.coupon,
                    )
                showToast("exit")
                purchaseLauncher.launch(intent)
            }
        }
    }

    /**
     * After the adapter has the new tabs, the tabs are attached again, the selection is restored
     * and the tabs are shown, once the data change has come through.
     */
    fun applyAppliedTabs(
        appliedTabList: List<ContentDetailTab>,
    ) {
        tabAdapter?.tabs = appliedTabList

        tabAdapter?.runOnceOnDataChanged {
            val addedFragments = tabAdapter?.getAddedFragments().orEmpty()
            if (addedFragments.isNotEmpty()) {
                (addedFragments.last() as? SimilarTitlesFragment)?.reload()

                attachTabs(tabAdapter?.tabs.orEmpty())
                refreshTabSelection()
                revampViewModel.getContent()?.let { styleTabs(it) }
                binding.tabLayout.show()
            }
        }
    }

    /**
     * Opens one dialog at a time. On dismiss, playback resumes after 300 ms unless the app bar is
     * collapsed, and also at once for TVOD content that plays inline.
     */
    fun showWowDialog(detail: Content?, coupon: TitleCoupon?) {
        // At most one dialog exists at a time. The confirm and dismiss callbacks clear the reference.
        if (wowGiftDialog == null && detail != null) {
            wowGiftDialog = WowGiftDialog.newInstance(
                content = detail,
                titleCoupon = coupon,
                newFlow = true,
                artWorkUrl = detail.images?.horizontalPoster?.url.orEmpty(),
                onConfirmClick = {
                    wowGiftDialog = null
                },
                onShowCallback = {}, onDismissCallback = {
                    binding.playerContainer.postDelayed({
                        if (appBarState != AppBarState.COLLAPSED) {
                            resumeOnMainScreen()
                        }
                    }, 300)
                    wowGiftDialog = null
                    playWhenReady = true
                    if ((revampViewModel.getTvodContentFlag() == true) && shouldPlayInline() && !CastHelper.isCasting()) {
                        resumeOnMainScreen()
                    }
                },
            )
            // The title is added to the wow-gift logs when the dialog is shown.
            tvodViewModel.addTitleToWowGiftLogs(detail.backgroundId)
            wowGiftDialog?.show(childFragmentManager, "SHOW_WOW_DIALOG")
        }
    }

    /**
     * One expired dialog at a time; confirming hides the wow-gift part and resets playback.
     */
    fun showTvodErrorDialog() {
        if (tvodErrorDialog == null) {
            tvodErrorDialog = ConfirmDialog.create(
                getString(R.string.weekly_promotion_new_popup_expired),
                getString(R.string.weekly_promotion_new_popup_expired_sub),
                getString(R.string.weekly_promotion_success_dialog_cta),
                confirmHandler = {
                    setWatchNowEnabled(false)
                    resetPlayback()
                    tvodErrorDialog = null
                },
            )
            tvodErrorDialog?.show(childFragmentManager, "SHOW_TVOD_ERROR_DIALOG")
        }
    }

    /**
     * Opens my reviews in the main activity with the highlighted review, clearing the activities
     * above it.
     */
    fun openMyReviews(highlightedReviewId: String?) {
        if (isAdded && !isDetached) {
            context?.let {
                val intent = Intent(it, MainActivity::class.java).apply {
                    putExtra("selected_menu", 3)
                    putExtra("X_MENU_TYPE", SettingsSection.MY_REVIEWS.type)
                    putExtra("X_HIGHLIGHTED_REVIEW_ID", highlightedReviewId)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Before the broadcast starts, both buttons show the reminder icon and text; after it starts,
     * the CTA text. Both use the white-on-blue look.
     */
    fun updateReminderButtons(contentDetail: Content) {
        context?.let { context ->
            val white = ContextCompat.getColor(context, com.brightcove.player.R.color.white)
            val lightBlue = ContextCompat.getColor(context, R.color.light_blue_650)
            resetWatchButtons()
            binding.run {
                val isBeforeBroadcast = contentDetail.broadcast?.meta?.isStarted() == false
                if (isBeforeBroadcast) {
                    val hasReminder = revampViewModel.getDetailLoadedState()?.hasReminder == true
                    val icon = if (hasReminder) {
                        R.drawable.ic_reminder_added
                    } else {
                        R.drawable.ic_reminder
                    }
                    detailContainer.watchNowButton.setIcon(icon)
                    stickyWatchNowButton.setIcon(icon)
                } else {
                    detailContainer.watchNowButton.clearIcon()
                    stickyWatchNowButton.clearIcon()
                }
                val title = when {
                    isBeforeBroadcast -> {
                        if (revampViewModel.getDetailLoadedState()?.hasReminder == true) {
                            getString(R.string.bluebird_2024_noti_text_2)
                        } else {
                            getString(R.string.bluebird_2024_noti_text_1)
                        }
                    }

                    else -> {
                        contentDetail.broadcast?.cta?.text
                    }
                }
                detailContainer.watchNowButton.setText(title.orEmpty())
                stickyWatchNowButton.setText(title.orEmpty())

                detailContainer.watchNowButton.setTextColor(white)
                detailContainer.watchNowButton.setTopButtonBackgroudColor(lightBlue)
                detailContainer.watchNowButton.setTextStyle(false)

                stickyWatchNowButton.setTextColor(white)
                stickyWatchNowButton.setTopButtonBackgroudColor(lightBlue)
                stickyWatchNowButton.setTextStyle(false)
            }
        }
    }

    /**
     * Animates from 0 to the offset minus the current offset: 800 and -300 give 500. Each frame
     * moves the bar by the step since the last one, and pendingScroll holds while it runs.
     */
    fun animateAppBarOffset(offset: Int) {
        val valueAnimator = ValueAnimator.ofInt(
            0,
            offset - abs(appBarBehavior?.topAndBottomOffset ?: 0),
        )
        valueAnimator.duration = 500
        valueAnimator.interpolator = DecelerateInterpolator()
        var deltaOffset = 0
        valueAnimator.addUpdateListener { animation ->
            val value = (animation.animatedValue as Int)
            appBarBehavior?.let { it.setTopAndBottomOffset(it.topAndBottomOffset - (value - deltaOffset)) }
            deltaOffset = value
        }
        pendingScroll = true
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                pendingScroll = false
            }
        })
        valueAnimator.start()
    }

    /**
     * Moving from UPCOMING or LIVE to ENDED loads the content again.
     */
    override fun onStatusChanged(liveEventStatus: String, liveEvent: LiveEventStatus?) {
        val previousStatus = liveStatusObserver.previousStatus
        Logger.log("Live status update: $previousStatus - $liveEventStatus")
        if (previousStatus == "UPCOMING" || previousStatus == "LIVE") {
            if (liveEventStatus == "ENDED") {
                Logger.log("refresh data")
                revampViewModel.refreshContent()
            }
        }
    }

    /** Set while a scroll started by a button click (animateAppBarOffset) runs; the sticky CTA waits for it. */
    private var pendingScroll = false

    /** When the TVOD pull-up page was entered; its exit reports the time spent since. */
    private var pageViewStartTime = 0L

    /** The shared player view is in a container of this screen. */
    private fun isPlayerAttached(): Boolean = playerView?.parent != null

    /** A TVOD purchase finished: the title is marked purchased and its detail refreshed. */
    private fun onPurchaseCompleted() {
        // Marks the title bought, then loads it again.
        postTvodPurchased()
        revampViewModel.refreshContent()
    }

    /**
     * Asks for notification consent before a reminder is set: the first button agrees (callback
     * gets the option checkbox state), the second declines. promptType picks the texts.
     */
    private fun showNotificationPrompt(
        callback: (Boolean) -> Unit,
        dontShowDialogOnClick: () -> Unit,
        onPromptShown: () -> Unit,
        promptType: String
    ) {
        // Without an activity nothing is shown; the ticketing type picks its own texts.
        val activity = activity ?: return
        val isTicketing = promptType == PromptType.EVENT_TICKETING.value
        val dialogInfo = DialogHelper.DialogInfo(
            activity = activity,
            title = getString(
                if (isTicketing) R.string.notification_consent_modal_ticketing_header
                else R.string.notification_consent_modal_upcoming_header
            ),
            action = getString(
                if (isTicketing) R.string.notification_consent_modal_ticketing_cta_primary
                else R.string.notification_consent_modal_upcoming_cta_primary
            ),
            action2 = getString(
                if (isTicketing) R.string.notification_consent_modal_ticketing_cta_secondary
                else R.string.notification_consent_modal_upcoming_cta_secondary
            ),
            primaryActionClickListener = callback,
            actionRunnable2 = { dontShowDialogOnClick() },
        )
        DialogHelper.createInfoDialog(dialogInfo, cancelOnTouchOutside = false)
        onPromptShown()
    }

    /**
     * Helpers that work on a given fragment's app bar and sticky CTA.
     */
    companion object {
        private val TAG = ContentDetailFragment::class.simpleName.orEmpty()

        /**
         * Installs the behavior on the tab lists. Scrolling down hides the sticky CTA, reaching
         * the bottom hides it, and scrolling up by more than 20 px while collapsed shows it.
         */
        private fun initAppBarBehavior(fragment: ContentDetailFragment) {
            val recyclerViewList = fragment.tabAdapter?.getAddedFragments()?.map {
                it.recyclerView()
            }

            fragment.appBarBehavior = SmoothAppBarWithRecyclerViewBehavior(recyclerViewList ?: emptyList())

            val params = fragment.binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = fragment.appBarBehavior
            fragment.binding.appBarLayout.layoutParams = params

            fragment.appBarBehavior?.setNestedRecyclerIndex(fragment.binding.contentDetailBottomTabViewPager.getCurrentItem())

            recyclerViewList?.filterNotNull()?.forEach { recyclerView ->
                val linearLayoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val recyclerDown = dy > 0
                        if (recyclerDown) {
                            Timber.tag(TAG).d("Scroll DOWN")
                            fragment.toggleStickyWatchNow(false)
                        } else {
                            // The bottom is reached when the last fully visible position equals
                            // the item count minus 1; an empty list gives -1 on both sides, so it
                            // counts as the bottom.
                            val bottomScroll = linearLayoutManager.findLastCompletelyVisibleItemPosition() == (recyclerView.getAdapter()?.getItemCount() ?: 0) - 1
                            if (bottomScroll) {
                                Timber.tag(TAG).d("BOTTOM SCROLL IN Recyclerview.")
                                fragment.toggleStickyWatchNow(false)
                            }

                            if (!recyclerDown && !bottomScroll) {
                                Timber.tag(TAG).d("Scroll UP")
                                if (fragment.appBarState == AppBarState.COLLAPSED && -dy > 20) {
                                    if (!fragment.pendingScroll) {
                                        if (!fragment.appBarExpanded) {
                                            Timber.tag(TAG).d("But app bar is still collapsed")
                                            fragment.toggleStickyWatchNow(true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }

        /**
         * Resets the flags and sets the sticky height to 0, unless the height is already 0.
         */
        private fun collapseWatchNowCta(fragment: ContentDetailFragment) {
            fragment.appBarExpanded = false
            fragment.isPlayerReady = false

            Timber.tag(TAG).d("CTA Show collapseWatchNowCTA : Collapsed")

            if (fragment.binding.stickyWatchNowContainer.height == 0) {
                return
            }

            with(fragment.binding.stickyWatchNowContainer) {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    height = 0
                }
            }
        }

        /**
         * Every option is stored in the arguments under its key, and the track id and source type
         * are added through their own helpers.
         */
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
                arguments = Bundle().putTrackId(trackId).putSourceType(pageSource).apply {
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
