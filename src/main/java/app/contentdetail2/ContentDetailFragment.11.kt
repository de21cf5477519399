package app.contentdetail2

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.content3.StreamableState
import app.detail.tabs.ContentDetailTab
import app.detail.tabs.ContentDetailTabAdapter
import logging.Logger
import app.model.Content
import app.model.DeepLinkEvent
import app.model.Deeplink
import app.model.RefreshEvent
import app.review.card.ReviewContent
import app.ticket2.DownloadItem
import app.util.runIfAttached
import com.telvilia.mobile.video.commons.views.DownloadIcon
import com.telvilia.mobile.video.commons.widget.SmoothAppBarWithRecyclerViewBehavior
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.download.DownloadEvent
import com.telvilia.mobile.video.features.download.DownloadUiHelper
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.main.MainViewModel
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewUpdateEvent
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.TvodContentExitEvent
import com.telvilia.mobile.video.features.tvod.TvodPurchasedEvent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import video.support.isTablet
import kotlin.math.abs

class ContentDetailFragment : BaseContentDetailFragment(), ReviewSectionView, LiveStatusObserver.LiveStatusListener,
    FragmentManager.OnBackStackChangedListener {
    private var isPlayerReady = false
    private var appBarExpanded: Boolean = false
    private lateinit var downloadUIHelper: DownloadUiHelper
    private lateinit var reviewUIHelper: ReviewListController
    private var appBarBehavior: SmoothAppBarWithRecyclerViewBehavior? = null
    private var bottomSheet: BottomSheetDialogFragment? = null


    private var autoPlayPending = false
    private val revampViewModel: RevampContentDetailViewModel by viewModel2()
    private val profileViewModel: ProfileViewModel by viewModel2()
    private val trackViewModel: TrackViewModel by viewModel2()
    private val downloadViewModel: DownloadViewModel by viewModel2()
    private val mainViewModel: MainViewModel by inject2()


   private lateinit var liveStatusObserver: LiveStatusObserver


    override fun bindDownloadIcon(
        downloadInfo: DownloadItem?,
        content: Content,
        downloadIcon: DownloadIcon?
    ) = downloadUIHelper.download(
        downloadInfo,
        content,
        revampViewModel.content,
        downloadIcon
    )
    private var tabAdapter: ContentDetailTabAdapter? = null
    private var countDownTimer: CountDownTimer? = null

    companion object {
        val TAG = ContentDetailFragment::class.simpleName
    }

    private enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        // With the player still attached, the views and content are kept as they are and nothing
        // is rebuilt.
        if (isPlayerAttached()) return
        releaseViews()
        initializeContent()
        val isInFullscreen = isInFullscreen()
           if (!isInFullscreen) {
            // The refresh flag follows the device type, so tablets are locked to landscape and
            // phones to portrait. Orientation is left alone while in fullscreen.
            mainViewModel.setShouldRefresh(requireContext().isTablet())
            activity?.apply {
                requestedOrientation = if (!mainViewModel.shouldRefresh)
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            (revampViewModel.content)?.let {
                styleTabs(
                    it
                )
            }
        }
        // Tab selection is restored only in portrait orientations, after a 500 ms delay on the
        // content layout.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            binding.contentLayout.postDelayed({
                restoreTabSelection()
            }, 500)
        }

        playerView?.apply {
            setRatingScreenActive(false)
        }

        observeAppBarLayout()
    }
    fun postTvodPurchased() {
        // The content is marked purchased before the event is posted. No event is posted when
        // playableId is null.
        revampViewModel.markPurchased()
        (revampViewModel.playableId)?.run { EventBus.getDefault().post(TvodPurchasedEvent(this)) }
    }

    override fun onFragmentHidden() {
        // The exit event is posted only when tvodContentFlag is exactly true, and before the base
        // class hides the fragment.
        if (revampViewModel.tvodContentFlag == true) (revampViewModel.playableId)?.run {
            EventBus.getDefault().post(TvodContentExitEvent(this))
        }
        super.onFragmentHidden()
        showToast("exit")
    }

    override fun onDownloadStateChanged(state: DownloadEvent) {
        // An age-verification event for a different title is dropped here. Episodes are matched by
        // season and other kinds by backgroundId, so only the title shown on this screen reaches
        // the base handler.
        if ((state is DownloadEvent.AgeVerificationRequired) && (revampViewModel.playableId != (
                    if (state.title.kind == "EPISODE") state.title.season else state.title.backgroundId))
        ) return
        super.onDownloadStateChanged(state)
    }
    override fun onLoadError(errorInfo: ErrorInfo) {
        super.onLoadError(errorInfo)
        // The tracking event is sent only for this error code on a restricted profile with a
        // content id. The screen is closed after any load error.
        if (errorInfo.code == "DI-7012" && profileViewModel.isRestrictedProfile() && revampViewModel.contentIdArg.isNotEmpty()) trackCdpEvent()
        requireActivity().onBackPressed()
    }

    fun selectTab(tabs: List<ContentDetailTab>, hasReviews: Boolean, hasEpisodes: Boolean) {
        val vp = binding.viewPager
        val state = revampViewModel.detailLoadedState
        val content = state?.contentDetail

        // Purchased or subscribed content opens on its episodes or reviews tab.
        val index = when {
            // Content that is neither purchased, rented nor subscribed, or whose detail has not
            // loaded, gets no preferred tab.
            state == null || (!state.isContentPurchasedOrRent && !state.isContentSubscribed) -> -1
            content?.kind == "TVSHOW" && hasEpisodes -> tabs.indexOfFirst { it.type == ContentDetailTab.TabType2.EPISODES }
            content?.kind == "MOVIE" && hasReviews -> tabs.indexOfFirst { it.type == ContentDetailTab.TabType2.REVIEWS }
            else -> -1 }
        // indexOfFirst yields -1 when the wanted tab is absent, so that case also falls back to
        // the first tab.
        vp.setCurrentItem(if (index >= 0) index else 0)
    }

    override fun showToast(pvAction: String) {
        if (!isOnTop()) return
        // A page view is recorded only while isOnTop() is true.
        trackViewModel.logPageView(
            pageName = getScreenName().getName(),
            domain = "discover",
            pvAction = pvAction,
            assetId = currentContentId(),
        )
    }

    override fun setLoading(isLoading: Boolean) {
        val appBar=binding.appBar
        // The bar is expanded (animated) while loading and collapsed afterwards. The scroll is
        // reset without animation only when loading starts.
        appBar.setExpanded(isLoading, true)
        if (isLoading) {
            resetScroll(animate = false)
        }

    }

    override fun dismissDialog() {
        // A missing argument means no scroll to the reviews. The scroll runs 300 ms later on the
        // content layout.
        val goToReview = arguments?.getBoolean("KEY_CDP_GO_TO_REVIEW") ?: false
        binding.contentLayout.postDelayed({ scrollToReviewIfRequested(goToReview) }, 300)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        runIfAttached {
            reviewUIHelper.handleActivityResult(
                requestCode,
                resultCode,
                data,
                binding.root,
                null,
                v = { QueryApplier(it) })
        }
        // The review helper sees every result first. Only request 1001 with RESULT_OK counts as a
        // completed purchase.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) onPurchaseCompleted()
    }

     override fun onBackStackChanged() {
        // This listener is registered on the activity's fragment manager, so it can fire while
        // this fragment is not added. Those calls are ignored.
        if (!isAdded || isDetached) return
        if (isOnTop()) {showToast("entry")

            setFullscreenRequested(true)
            refreshPlaybackState()
        } else {showToast("exit")
            setupDetailViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
    }

    override fun onDestroy() {
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        // Any failure while checking the host state is swallowed so that super.onDestroy() is
        // still reached.
        try {
            if (hostState().shouldRefreshOnExit()) EventBus.getDefault().post(RefreshEvent)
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
        // The player is released from its container and download updates stop while the screen is
        // not visible.
        fullscreenController.releasePlayer(binding.playerContainer)
        downloadViewModel.stopUpdates()
        startButtonAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Playback is disabled before the base class sets up the view, so nothing starts playing
        // during creation.
        setPlayWhenReady(false)
        super.onViewCreated(view, savedInstanceState)
        initializeContent()
    }

    override fun updateReviewSection(
        content: Content?,
        hasWatchingProgress: Boolean,
        hasEpisodes: Boolean
    ) {
        // While reviews are visible, the existing review fragment is refreshed instead of
        // reloading the review status.
        if (isReviewVisible()) {
            tabAdapter?.reviewFragment?.refresh()
            return
        }
        if(content==null) return
        reviewViewModel.loadReviewStatus(
            (ReviewContent(content.backgroundId,content.backgroundIdValue,content.kind,(content.rounds?.userRatingSummary?.average) ?: 0.0f,(content.rounds?.userRatingSummary?.total) ?: 0L)),
            isContentReviewable = true,
            hasWatchingProgress,
            hasEpisodes
        )
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshReviewSection(event: ReviewUpdateEvent) {
        // The sticky event is removed first so that re-registering the subscriber does not deliver
        // the same review update again.
        EventBus.getDefault().removeStickyEvent(event)
        Logger.log("refreshReviewSection")
        tabAdapter?.reviewFragment?.showEpisode(event.review)
        if (!revampViewModel.isLoggedIn) updateReviewSection(revampViewModel.content)

        if (event.highlightedReviewId.isNotEmpty())
            openMyReviews(event.highlightedReviewId)
    }

    /**
     * A null freeContentFlag counts as false.
     */
    override fun isReviewVisible(): Boolean = (revampViewModel.getLiveStatus((liveStatusObserver.liveStatus)).let { state ->
        state == StreamableState.LIVE_UPCOMING_NO_EPISODE || state == StreamableState.VOD_UPCOMING_NO_EPISODE
    }) || (revampViewModel.freeContentFlag == true)

    private fun postPlayerEvent(it: Deeplink) {
        EventBus.getDefault().post(DeepLinkEvent(it))
    }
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
                    // Assigning the params back applies the changed margins to the view.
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
                // Only the bottom padding changes, and the other three sides keep their current
                // values.
                root.setPadding(root.paddingLeft,root.paddingTop,root.paddingRight,resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.sizing_spacing_250))
            }
        }
    }
    private fun dismissBottomSheet2() = (bottomSheet)?.dismiss()

    private fun observeAppBar() {
        runIfAttached{
        val appbar=binding.appBar
            appbar.addOnOffsetChangedListener( AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->

                when {
                    // Offset is 0 when fully expanded and grows negative while scrolling up. The
                    // collapsed check must come before the general abs(offset) > 0 branch, since
                    // both match a fully collapsed bar.
                    offset == 0 -> {

                        // appBarState only changes, and is only logged, on a transition, so
                        // repeated offsets at the same position log nothing.
                        if (appBarState != AppBarState.EXPANDED) {
                            Logger.tag(TAG).log("Expanded")
                            appBarState = AppBarState.EXPANDED
                        }
                    }

                    abs(offset) >= appBarLayout.totalScrollRange -> {

                        if (appBarState != AppBarState.COLLAPSED) {
                            Logger.tag(TAG).log("Collapsed")
                            appBarState = AppBarState.COLLAPSED
                            // When collapsing, progress is reported once on the transition. In the
                            // middle range it is reported on every offset change.
                            if (appBarExpanded) onTabProgress(appBarLayout.totalScrollRange, offset)
                        }
                    }

                    abs(offset) > 0 -> {

                        if (appBarState != AppBarState.IDLE) {
                            Logger.tag(TAG).log("Idle")
                            appBarState = AppBarState.IDLE
                        }
                        if (appBarExpanded) onTabProgress(appBarLayout.totalScrollRange, offset)
                    }
                }
            })


        scheduleAppBarSetup()
        }
    }


    private fun scrollToTop() {
        val currentFragment = tabAdapter?.getFragmentAt(selectedTabIndex)
        currentFragment?.clearReviews()
    }

    private fun bindReviewCountClick() = binding.detailContainer.ratingView.setOnReviewCountClicked {
        showReviewSection()
    }
}
