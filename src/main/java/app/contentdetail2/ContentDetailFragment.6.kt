package app.contentdetail2

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.CountdownTimerView
import com.telvilia.mobile.video.commons.widget.SmoothAppBarWithRecyclerViewBehavior
import com.telvilia.mobile.video.features.download.DownloadActionHandler
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.promotion.PromotionNavigator
import com.telvilia.mobile.video.features.review.ReviewListController
import app.coupon2.TitleCoupon
import app.tornetro.dialog.ConfirmDialog
import video.support.getDisplayWidthPixels
import video.support.isTablet
import app.model.BadgePostprocessGuide.BadgeGuide
import app.model.Content
import app.model.hasLinkedContent
import profile.ProfileNavigator
import app.detail.tabs.ContentDetailTabAdapter
import app.util.getDimensionPixelSizeCompat
import app.util.loadImageWithTag
import app.util.invisible
import app.util.show
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.util.hide

import com.jakewharton.rxbinding.view.RxView
import timber.log.Timber
/**
 * Detail screen fragment; it also listens for back-stack changes and live-status updates, and can
 * intercept back presses.
 */
class ContentDetailFragment : BaseContentDetailFragment(), FragmentManager.OnBackStackChangedListener, LiveStatusObserver.LiveStatusListener, BackPressInterceptor {
    private var ctaTracker: ProfileNavigator? = null
    private lateinit var downloadUIHelper: DownloadActionHandler
    private var promotionUIHelper: PromotionNavigator? = null
    private var reviewUIHelper: ReviewListController? = null
    private var tabAdapter: ContentDetailTabAdapter? = null
    private var liveStatusObserver: LiveStatusObserver? = null
    private var analyticsTracker: ConfirmDialog? = null
    private var appBarBehavior: SmoothAppBarWithRecyclerViewBehavior? = null
    private var isPlayerReady: Boolean = false
    private var appBarExpanded: Boolean = false

    private enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Badges are skipped entirely while the live-status badge or channel info is showing, or when
     * the content has linked content.
     */
    private fun bindContentBadges(content: Content) {
        var isImageBadgeAvailable = false
        if (binding.detailContainer.liveStatusBadge.isVisible || binding.detailContainer.clChannelInfo.isVisible) {
            return
        }

        if (content.hasLinkedContent()) {
            return
        }

        val sourceString = content.getSourceStringWithDate()
        binding.detailContainer.liveScheduleText.text = sourceString
        // Shown only for a non-null, non-blank string; a null source string hides the schedule
        // text.
        binding.detailContainer.liveScheduleText.isVisible = sourceString?.trim()?.isNotBlank() ?: false

        // Any non-null list from the config, even an empty one, counts as available and suppresses
        // the content's own badges below.
        getAppConfig().getBadgeGuides()?.getImageBadges(content.region, BadgeGuide.BadgeContext.CDP)?.let { imageBadges ->
            bindImageBadges(imageBadges)
            isImageBadgeAvailable = true
        }

        if (!isImageBadgeAvailable) {
            // A null badges list falls back to featureFlags; an empty list hides the badge
            // container instead.
            content.badges?.let {
                if (it.isNotEmpty()) {
                    updateBadges(it)
                } else {
                    binding.detailContainer.badgeContainer.hide()
                }
            } ?: updateBadges(content.featureFlags)
        }

        with(binding.detailContainer.textContentTitle) {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The title gets the standard spacing as its top margin only when no badge row
                // sits above it.
                topMargin = if (!binding.detailContainer.badgeContainer.isVisible) {
                    this@ContentDetailFragment.context?.getDimensionPixelSizeCompat(R.dimen.spacing) ?: 0
                } else 0
            }
        }
    }

    /**
     * A null coupon leaves the countdown untouched.
     */
    private fun bindCountdown(coupon: TitleCoupon?) {
        coupon ?: return
        val endAt: Date? = coupon.endAt
        // A coupon without endAt counts down to the current time.
        updateCountdown(endAt ?: Date(), object : CountdownTimerView.CountdownListener {
            override fun onStart() {}

            override fun onTick(hours: Int, minutes: Int, seconds: Int) {}

            // Hides the CTA before running the finish handling.
            override fun onFinish() {
                setCtaVisible(false)
                onCountdownFinished()
            }
        })

        stopButtonAnimations()
    }

    /**
     * Icons are added only while the container has no children, so repeated calls never duplicate
     * them.
     */
    private fun bindImageBadges(badges: List<BadgeGuide.ImageBadge>) {
        val imageBadgesContainer = binding.detailContainer.imageBadgesContainer

        if (badges.isNotEmpty() && imageBadgesContainer.childCount == 0) {
            binding.detailContainer.badgeContainer.show()
            binding.detailContainer.badge.hide()

            // The live-status badge stays visible only while content is live.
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

        // The badge row collapses only when image badges, live-status badge and schedule text are
        // all gone.
        val noBadgesAndSchedule = imageBadgesContainer.isGone && binding.detailContainer.liveStatusBadge.isGone && binding.detailContainer.liveScheduleText.isGone

        binding.detailContainer.badgeContainer.visibility = if (noBadgesAndSchedule) View.GONE else View.VISIBLE
    }

    /**
     * View models get the tablet and personalization flags and observers are registered before
     * loadContent, so the first result reaches the observers.
     */
    private fun initializeContent() {
        adsViewModel.setTablet(context?.isTablet() ?: false)
        revampViewModel.setPersonalized(getUserSession().isPersonalized())
        setupToolbar()
        observeViewModels()
        setupLiveStatusAndMyList()
        setupChildControllers()
        revampViewModel.loadContent()

        // Missing arguments count as false; the snackbar needs both flags.
        val isTvod = arguments?.getBoolean("CONTENT_IS_TVOD", false) ?: false
        val showSnackbar = arguments?.getBoolean("X_AFTER_WOW_PURCHASE", false) ?: false
        if (isTvod && showSnackbar) {
            showPromotionSnackbar()
        }
    }

    private fun observeAppBarLayout() {
        binding.bottomTabViewPager.getViewTreeObserver().addOnGlobalLayoutListener(PagerLayoutListener(binding.bottomTabViewPager, this))
    }

    /**
     * remainingHeight is CTA height plus spacing minus the visible app-bar height; scrollRange 600
     * and offset -560 leave 40 visible, so a 48 px CTA with 16 px spacing gives 24.
     */
    private fun onAppBarOffsetChanged(scrollRange: Int, verticalOffset: Int) {
        val cta = binding.detailContainer.watchNowButton
        val remainingHeight: Int = (scrollRange - abs(verticalOffset)).let { visibleHeight ->
            val actionButtonHeight = cta.height + requireContext().getDimensionPixelSizeCompat(R.dimen.spacing)
            actionButtonHeight - visibleHeight
        }

        // The sticky CTA copies the inline CTA's height so both match.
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
     * Posting defers the behavior setup until the queued UI work on the app bar has run; nothing
     * is scheduled once the view is gone.
     */
    private fun scheduleAppBarSetup() {
        if (!isViewAvailable()) {
            return
        }
        binding.appBarLayout.post { initAppBarBehavior(this) }
    }

    private fun setupChildControllers() {
        // downloadUIHelper is lateinit and is only assigned here, so this must run before any use
        // of it.
        downloadUIHelper = DownloadActionHandler(this, getDownloadViewModel()).apply {
            setDownloadCallback(MarkDownloadCompleteCallback)
        }
        downloadUIHelper.setDismissCallback {
            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                putExtra("selected_menu", 4)
                // CLEAR_TOP returns to an existing MainActivity and finishes the activities above
                // it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }

        reviewUIHelper = ReviewListController(this, getReviewViewModel(), getTrackViewModel())

        promotionUIHelper = PromotionNavigator(this, getPromotionViewModel(), getUserSession()).apply {
            observeState()
        }

        ctaTracker = ProfileNavigator(this, getProfileViewModel(), getScreenName()).apply {
            observeViewModel()
        }
    }

    private fun setupLiveStatusAndMyList() {
        // Bound to the view lifecycle, not the fragment's, so it stops with the view.
        liveStatusObserver = LiveStatusObserver(viewLifecycleOwner.getLifecycle(), this)

        with(binding.detailContainer.myListButton) {
            setOnButtonClicked(Runnable {
                MyListAnimationListener(this).onMyListUpdated()
            })
            setOnMyListStatusChanged { isLoading ->
                revampViewModel.setLoadingProgress(isLoading)
            }
        }

        binding.detailContainer.reminderButton.setOnRemindStatusChanged { data ->
            revampViewModel.setRefreshing2(data)
        }
    }

    private fun setupToolbar() {
        with(binding) {
            layoutGeneralToolbar.toolbarTitle.setAlpha(0f)
            layoutGeneralToolbar.toolbarSubtitle.setAlpha(0f)
            RxView.clicks(layoutGeneralToolbar.buttonBack).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                requireActivity().onBackPressed()
            }

            layoutGeneralToolbar.iconShare.show()
            RxView.clicks(layoutGeneralToolbar.iconShare).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                shareContent()
            }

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
            detailContainer.watchNowCard.setIconSize(20f)

            detailContainer.watchNowButton.setWowGiftCountDownIcon(R.drawable.bg_rectangle_countdown_white)
            detailContainer.watchNowButton.setWowGiftCountDownTextColor(R.color.revamp_cdp_wow_gift_redemtion_text_color)
            detailContainer.watchNowButton.setWowGiftCountDownColor(R.color.revamp_cdp_wow_gift_redemtion_text_color)
            detailContainer.watchNowButton.setBannerBackgroundColor(com.brightcove.player.R.color.white)

            // The sticky CTA is styled exactly like the inline one.
            stickyWatchNowButton.setWowGiftCountDownIcon(R.drawable.bg_rectangle_countdown_white)
            stickyWatchNowButton.setWowGiftCountDownTextColor(R.color.revamp_cdp_wow_gift_redemtion_text_color)
            stickyWatchNowButton.setWowGiftCountDownColor(R.color.revamp_cdp_wow_gift_redemtion_text_color)
            stickyWatchNowButton.setBannerBackgroundColor(com.brightcove.player.R.color.white)

            if (revampViewModel.isWatchNowVisible()) {
                detailContainer.watchNowButton.show()
            } else {
                detailContainer.watchNowButton.invisible()
            }

            setupCastButton(binding.layoutGeneralToolbar.iconCast)

            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white))
            tabLayout.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.greyscales_500), ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white))

            // requireArguments throws IllegalStateException when the fragment has no arguments.
            if (requireArguments().getBoolean("RELATED_CONTENT")) {
                binding.root.setBackgroundResource(R.color.transparency)
            } else {
                binding.root.setBackgroundResource(R.color.overlay_dark_75)
            }

            context?.let { ctx ->
                detailContainer.watchNowButton.radius = ctx.getDimensionPixelSizeCompat(R.dimen.revamp_cdp_watch_now_cta_radius).toFloat()
                stickyWatchNowButton.radius = ctx.getDimensionPixelSizeCompat(R.dimen.revamp_cdp_watch_now_cta_radius).toFloat()
                if (ctx.isTablet()) {
                    // Centers the content on tablets: a 1600 px display with a 1000 px max width
                    // gives 300 px padding each side.
                    val hPadding = (ctx.getDisplayWidthPixels() - ctx.getDimensionPixelSizeCompat(R.dimen.content_tablet_max_width)) / 2
                    binding.root.setPadding(hPadding, ctx.getDimensionPixelSizeCompat(R.dimen.spacing_lg), hPadding, 0)
                } else binding.root.setPadding(0, 0, 0, 0)
            }

            // Must follow the radius setup above, since it overrides the inline button's radius;
            // the sticky CTA keeps the larger radius.
            if (revampViewModel.useCompactCtaRadius()) {
                detailContainer.watchNowButton.radius = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_sm).toFloat()
                detailContainer.watchNowCard.radius = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_sm).toFloat()
            }
        }
    }

    private fun showTitleCouponIfAvailable() {
        val coupon: TitleCoupon? = arguments?.let { args ->
            // The typed getParcelable overload is only available from API 33.
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("X_TITLE_COUPON", TitleCoupon::class.java)
            } else {
                // A parcelable of any other type under this key yields null.
                args.getParcelable<Parcelable>("X_TITLE_COUPON") as? TitleCoupon
            }
        }

        val content = revampViewModel.getContent()
        // The dialog needs both TVOD availability and a coupon.
        if (isTvodAvailable(content) && coupon != null) {
            showWowDialog(content, coupon)
        }
    }

    companion object {
        private val TAG: String? = ContentDetailFragment::class.simpleName

        private fun initAppBarBehavior(fragment: ContentDetailFragment) {
            // With no tab adapter the behavior gets an empty list.
            val recyclerViewList = fragment.tabAdapter?.addedFragments?.map {
                it.getRecyclerView()
            }

            fragment.appBarBehavior = SmoothAppBarWithRecyclerViewBehavior(recyclerViewList ?: emptyList())

            // The app bar's parent must be a CoordinatorLayout or this cast throws.
            val params = fragment.binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = fragment.appBarBehavior
            // Reassigning layoutParams makes the view apply the new behavior.
            fragment.binding.appBarLayout.layoutParams = params

            // Starts tracking the recycler view of the currently selected page.
            fragment.appBarBehavior?.setNestedRecyclerIndex(fragment.binding.bottomTabViewPager.getCurrentItem())

            recyclerViewList?.filterNotNull()?.forEach { recyclerView ->
                val linearLayoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Positive dy means the list scrolled down.
                        val recyclerDown = dy > 0
                        if (recyclerDown) {
                            Timber.tag(TAG).d("Scroll DOWN")
                            fragment.updateAppBarState(false)
                        } else {
                            // With no items, or no adapter, both sides are -1, so an empty list
                            // counts as scrolled to the bottom.
                            val bottomScroll = linearLayoutManager.findLastCompletelyVisibleItemPosition() == (recyclerView.getAdapter()?.getItemCount() ?: 0) - 1
                            if (bottomScroll) {
                                Timber.tag(TAG).d("BOTTOM SCROLL IN Recyclerview.")
                                fragment.updateAppBarState(false)
                            }

                            if (!recyclerDown && !bottomScroll) {
                                Timber.tag(TAG).d("Scroll UP")
                                // An upward scroll gives negative dy, so dy = -25 passes the 20 px
                                // threshold; reopening also requires a collapsed state, no pending
                                // scroll and the app bar not expanded.
                                if (fragment.appBarState == AppBarState.COLLAPSED && -dy > 20) {
                                    if (!fragment.pendingScroll) {
                                        if (!fragment.isAppBarExpanded) {
                                            Timber.tag(TAG).d("But app bar is still collapsed")
                                            fragment.updateAppBarState(true)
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
         * Flags are reset before the early return, so they are cleared even when the container is
         * already collapsed.
         */
        private fun collapseWatchNowCta(fragment: ContentDetailFragment) {
            fragment.appBarExpanded = false
            fragment.isPlayerReady = false

            Timber.tag(TAG).d("CTA Show collapseWatchNowCTA : Collapsed")

            // Skipping a zero-height container avoids reassigning layoutParams, which would
            // request another layout.
            if (fragment.binding.stickyWatchNowContainer.height == 0) {
                return
            }

            with(fragment.binding.stickyWatchNowContainer) {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    height = 0
                }
            }
        }
    }
}
