package app.contentdetail2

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
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.content3.BannerKind
import constants.PurchaseStatus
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
import model.mapBadges
import review2.ReviewNudgeSheet
import app.bindingadapters.ContentRightsChecker
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.util.hide
import viewbinding.ViewBindingUtils

class ContentDetailFragment :
    BaseContentDetailFragment(R.layout.fragment_revamp_content_detail),
    FragmentManager.OnBackStackChangedListener,
    LiveStatusObserver.LiveStatusListener,
    ReviewSectionView {

    private val binding: FragmentRevampContentDetailBinding by viewBinding(
        FragmentRevampContentDetailBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * IDLE is the starting value, used until the app bar reports expanded or collapsed.
     */
    private enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private val revampViewModel: RevampContentDetailViewModel by viewModels()

    private val channelViewModel: ContentDetailChannelViewModel by activityViewModels()

    private val trackViewModel: TrackViewModel by activityViewModels()

    private val downloadViewModel: DownloadViewModel by activityViewModels()

    private val playerViewModel: ContentDetailPlayerViewModel by viewModels()

    private val liveViewModel: LivePlayerViewModel by viewModels()

    private val tvodViewModel: TVODContentViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    private val myListViewModel: MyListViewModel by viewModels()

    private val reviewViewModel: ReviewViewModel by viewModels()

    private val profileViewModel: ProfileViewModel by viewModels()

    private val adsViewModel: AdsViewModel by viewModels()

    private val promotionViewModel: PromotionViewModel by viewModels()

    private val environmentViewModel: EnvironmentViewModel by viewModels()

    private val reminderViewModel: ReminderViewModel by viewModels()

    private val notificationViewModel: NotificationViewModel by viewModels()

    private var autoPlayPending = false

    private var hasLoadedContent = false

    private var channelSubscriptionSheet: ChannelSubscriptionSheet? = null

    private lateinit var downloadUIHelper: DownloadActionHandler

    private lateinit var reviewUIHelper: ReviewListController

    private lateinit var kidsModeHelper: ProfileNavigator

    private var promotionUIHelper: PromotionNavigator? = null

    private var liveStatusObserver: LiveStatusObserver? = null

    private var pullUpInfoDialog: PullUpInformationDialogFragment? = null

    private var confirmDialog: ConfirmDialog? = null

    private var wowGiftDialog: WowGiftDialog? = null

    private var cancelConfirmDialog: ConfirmDialog? = null

    private var tvodConfirmationDialog: TvodConfirmationDialog? = null

    private var contentTab: TabLayout.Tab? = null

    private var tabAdapter: ContentDetailTabAdapter? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    private var appBarState: AppBarState = AppBarState.IDLE

    private var appBarBehavior: SmoothAppBarWithRecyclerViewBehavior? = null

    private var reviewNudgeSheet: ReviewNudgeSheet? = null

    private var countDownTimer: CountDownTimer? = null

    private var appBarExpanded = false

    private var lastSelectedTab: TabLayout.Tab? = null

    private var isPlayerReady = false

    /**
     * Read once on first access, so later changes to playableId are not seen.
     */
    private val contentId: String by lazy { revampViewModel.playableId }

    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment is created.
     */
    private val purchaseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleActivityResult(it) }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // This is recorded before any early return, so onTabReselected can compare against it
            // even when the selection was not applied.
            lastSelectedTab = tab
            if (hasPendingScrollFlag() || !isPlayerVisible()) return
            if (!revampViewModel.isBottomTabVisible()) return
            val tabs = tabAdapter?.tabs
            if (tabs.isNullOrEmpty()) return
            val index = tabAdapter?.indexOfTabId(tab.id) ?: return
            // A negative index means the tab id is not in the adapter.
            if (index <= -1) return
            revampViewModel.setBottomTabIndex(index)
            tabAdapter?.getFragmentAt(index)?.onTabShown()
            setTabIndex(tab.id)
            notifyTabChanged()
            // A manual tab change clears any pending autoplay.
            setAutoPlayPending(false)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // Only a reselect of the last recorded tab resets that tab and expands the app bar.
            if (lastSelectedTab?.id != tab.id) return
            val pos = tabAdapter?.indexOfTabId(tab.id) ?: return
            // When tabAdapter is null, itemCount falls back to 0, so any position is rejected.
            if (pos <= -1 || pos >= tabAdapter?.itemCount ?: 0) return
            tabAdapter?.tabs?.get(pos)?.setSelectedTab(false)
            expandAppBar(true)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Keeps the app bar behavior's current page in step with the pager.
            appBarBehavior?.setCurrentPage(position)
        }
    }

    // Opens the review section once when the screen was started with the go-to-review flag
    private fun onGoToReviewRequested(goToReview: Boolean) {
        if (shouldSkipUpdates()) return
        runIfAttached {
            // A missing state, review info or config counts as disabled.
            val reviewEnabled =
                revampViewModel.loadedState()?.reviewInfo()?.config()?.isGoToReviewEnabled() == true
            if (goToReview && reviewEnabled) {
                // Removing the flag makes the jump happen only once, even if the arguments are
                // read again when the fragment is recreated.
                arguments?.remove("KEY_CDP_GO_TO_REVIEW")
                showReviewSection()
            }
        }
    }

    // Feeds the animated offset difference into the app bar behavior as a nested pre-scroll
    private fun onAppBarScrollAnimationUpdate(deltaOffset: Ref.IntRef, animation: ValueAnimator) {
        if (!isBindingAvailable()) return
        val animatedValue = animation.animatedValue as Int
        // The previous animated value is kept in deltaOffset, so each frame scrolls only the
        // change since the last frame. For example, values 0, 40 and 100 give deltas of 40 and
        // then 60.
        val delta = animatedValue - deltaOffset.element
        // Dispatched as a non-touch (type 1) nested pre-scroll with zero dx. The consumed array is
        // thrown away.
        appBarBehavior?.onNestedPreScroll(
            binding.coordinatorLayout,
            binding.appBarLayout,
            binding.viewPager,
            0,
            delta,
            intArrayOf(0, 0),
            1
        )
        // This must be stored after the dispatch. Without it, each frame would resend the whole
        // distance from the start.
        deltaOffset.element = animatedValue
    }

    /**
     * The inline and sticky watch buttons are always changed as a pair.
     */
    private fun stopButtonAnimations() {
        binding.detailContainer.watchNowButton.stopIndicatorAnimation()
        binding.stickyWatchNowButton.stopIndicatorAnimation()
    }

    private fun updateMovieDetailUi(content: Content) {
        Logger.d("update ui: movie detail")
        updateRedemptionDetail(false, content.purchaseState())
        if (content.isDownloadSupported()) {
            binding.detailContainer.downloadButtonContainer.visibility =
                if (content.contentType() == "MOVIE" && content.isDownloadable() && content.restriction() == null) View.VISIBLE else View.GONE
            ViewClickObservable.clicks(binding.detailContainer.downloadButtonArea)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    downloadUIHelper.handleDownloadClick(content = content, view = binding.detailContainer.downloadStatusView)
                }
        } else {
            binding.detailContainer.downloadButtonContainer.visibility =
                if (content.contentType() == "MOVIE" && content.isDownloadable() && content.restriction() == null) View.VISIBLE else View.GONE
            ViewClickObservable.clicks(binding.detailContainer.downloadButtonArea)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    downloadUIHelper.handleDownloadClick(content = content, view = binding.detailContainer.downloadStatusView)
                }
        }
    }

    private fun bindKidsModeButton() {
        val root = binding.detailContainer.kidsModeLayout.root
        root.visibility = View.VISIBLE
        ViewClickObservable.clicks(root)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Toggles kids mode for the profile that is current at click time, then tracks the
                // banner.
                kidsModeHelper.toggleKidsMode(userSession().currentProfile())
                trackViewModel.track(BannerKind.KIDS_MODE)
            }
    }

    private fun showReviewSection() {
        // The content tab is selected before scrolling, so the scroll target is the tab layout's
        // current top.
        contentTab?.let {
            binding.tabLayout.selectTab(it)
        }
        scrollToReviewPosition(binding.tabLayout.top)
        reviewUIHelper.showReviewDetails(
            reviewViewModel.reviewTarget()?.contentId() ?: "",
            eventName = "see_review_details"
        )
    }

    private fun updateButtonTexts(content: Content) {
        binding.detailContainer.watchNowButton.clearIndicator()
        binding.stickyWatchNowButton.clearIndicator()
        // Without a restriction or button, both buttons receive a null label.
        binding.detailContainer.watchNowButton.setText(content.restriction()?.button()?.label())
        binding.stickyWatchNowButton.setText(content.restriction()?.button()?.label())
    }

    private fun startButtonAnimations() {
        binding.detailContainer.watchNowButton.startIndicatorAnimation()
        binding.stickyWatchNowButton.startIndicatorAnimation()
    }

    private fun updateRedemptionButton(content: Content, loaded: ContentDetailState.Loaded) {
        // The checks run in order. Linked content and owned TVOD content leave the buttons as they
        // are. A purchase or rental hides the coupon button, and upcoming or coming-soon content
        // also gets a reminder. A requested refund also stops here.
        if (content.hasLinkedContent()) return

        if (content.isTvod() && ContentRightsChecker.isOwnedContent(content)) return

        if (loaded.isAlreadyPurchaseOrRent()) {
            if (content.isUpcoming() || content.isComingSoon()) {
                setupReminderButton()
            }
            binding.detailContainer.redemtionCouponButton.hide()
            return
        }
        if (revampViewModel.detailState?.purchaseState()?.refund()?.status() == PurchaseStatus.REFUND_REQUESTED.value) return

        val text = content.watchButtonText(
            requireContext(),
            loaded.channel(),
            detailTracker.isFreeTrialAvailable(),
            R.string.channel_free_trial,
            R.string.channel_CTA_no_freetrial
        )

        // Purchased content uses the coupon button. Otherwise the coupon button is hidden, and the
        // inline and sticky watch buttons both get the same text.
        if (content.isPurchased()) {
            bindWatchButton(text, this@ContentDetailFragment, content, binding.detailContainer.redemtionCouponButton)
        } else {
            binding.detailContainer.redemtionCouponButton.hide()
            bindWatchButton(text, this@ContentDetailFragment, content, binding.detailContainer.watchNowButton)
            bindWatchButton(text, this@ContentDetailFragment, content, binding.stickyWatchNowButton)
        }
    }

    private fun updateBadges(badges: List<Badge>) {
        // The container is always shown. An empty list hides only the badge view inside it.
        binding.detailContainer.badgeContainer.show()
        binding.detailContainer.badge.setupBadges(mapBadges(badges))
        binding.detailContainer.badge.visibility = if (badges.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun bindWatchButton(
        text: String,
        fragment: ContentDetailFragment,
        content: Content,
        button: LiveIndicatorButton
    ) {
        button.clearIndicator()
        button.visibility = View.VISIBLE
        button.isEnabled = true
        button.setText(text)
        // Colours and the click handler are applied only while the fragment is attached. A
        // detached fragment leaves the button visible and enabled with its text, but without a
        // click action.
        fragment.runWithContextIfAttached { safeContext ->
            button.setTextColor(ContextCompat.getColor(safeContext, com.brightcove.player.R.color.white))
            button.setTopButtonBackgroudColor(ContextCompat.getColor(safeContext, R.color.channel_sub_entry_orange_text))
            ViewClickObservable.clicks(button)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(ContentDetailClickAction(fragment, content))
        }
    }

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
                // && binds tighter than ||. The rating is hidden when both the rating and the
                // count fall below the cached thresholds, or whenever recommendations are shown. A
                // null rating counts as 0 and a null count as 0. For example, with ratio 3 and max
                // count 10, rating 2.5 with 4 ratings is hidden, but rating 2.5 with 20 ratings is
                // shown.
                if ((rating ?: 0f) < revampViewModel.getCacheRatio()
                    .toFloat() && (totalUserRating ?: 0L) < revampViewModel.getCacheMaxCount() ||
                    revampViewModel.isRecommendationShown()
                ) {
                    ratingAndMetadataView.reset()
                } else if (rating == null && totalUserRating == null) {
                    ratingAndMetadataView.setRatingCount(null)
                    ratingAndMetadataView.reset()
                } else {
                    ratingAndMetadataView.setRating(rating)
                    ratingAndMetadataView.showRating()
                    ratingAndMetadataView.setRatingCount(totalUserRating)
                }
            } else {
                if (revampViewModel.isRecommendationShown()) {
                    ratingAndMetadataView.setRatingCount(null)
                    ratingAndMetadataView.reset()
                } else if (rating != null) {
                    ratingAndMetadataView.setRating(rating)
                    // For non-TVOD content, a rating without a count shows a count of 0.
                    ratingAndMetadataView.setRatingCount(totalUserRating ?: 0L)
                    ratingAndMetadataView.showRating()
                } else {
                    ratingAndMetadataView.setRatingCount(null)
                    ratingAndMetadataView.reset()
                }
            }
            ratingAndMetadataView.show()
            ratingAndMetadataView.setFirstText(tagText)
            ratingAndMetadataView.setSecondText(releaseYear)
            ratingAndMetadataView.setThirdText(ageRating)
            // This runs after show() and the setters, so recommendations always end with the count
            // hidden.
            if (revampViewModel.isRecommendationShown()) {
                ratingAndMetadataView.hideRatingCount()
            }
        }
    }

    companion object {
        private val TAG = ContentDetailFragment::class.simpleName
    }

}
