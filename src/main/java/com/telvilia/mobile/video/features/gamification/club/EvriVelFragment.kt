/*
 * Shows a gamification club screen: a collapsing header with profile, score, rank and reward
 * buttons above a RecyclerView of sections fed by EvriVelViewModel. onViewCreated builds the views
 * and observers, then asks the view model to load data for the current profile. An Empty state
 * shows the progress bar, a data-list state binds the header and submits sections to the adapter,
 * and an error event opens an error activity and finishes the host. Section callbacks lead to the
 * leaderboard, reward, share, lucky-draw and content-detail flows. A back-stack listener switches
 * full screen and adapter activity depending on whether this fragment is the top visible one, and
 * an impression tracker reports visible titles to TrackViewModel.
 */
package com.telvilia.mobile.video.features.gamification.club

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.widget.SmoothAppBarWithRecyclerViewBehavior
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentEvriVelBinding
import com.telvilia.mobile.video.features.gamification.club.customview.GamificationProfileSectionView
import com.telvilia.mobile.video.features.gamification.club.error.GamificationErrorActivity
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardActivity
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardActivity
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.promotion.PromotionNavigator
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import viewbinding.ViewBindingUtils
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.DeeplinkParser
import app.bindingadapters.ShareLinks
import app.content3.PageName
import app.contentdetail.ContentDetailFragment
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.feed.impression.FeedImpressionTracker
import app.flags.SlowFrameFlags
import app.model.Content
import app.model.ContentV2
import app.model.MediaItem2
import app.model.getDisplayTitle
import app.tracking.PushSourceType
import app.util.enterFullScreen
import app.util.exitFullScreen
import app.util.getDimensionPixelSizeCompat
import app.util.getNavigationBarHeight
import app.util.getStatusBarHeight
import app.util.putSourceType
import app.util.runIfAttached
import app.util.show
import app.util.showSystemUi
import actions.ActionType
import play.section.SectionAdapter
import play.section.SectionItem
import play.section.SectionListener
import logging.Logger
import video.support.isTablet
import kotlin.math.abs
import app.util.hide

/**
 * The adapter gets its own anonymous SectionListener, so section clicks are handled there. The
 * fragment itself is passed to the impression tracker as ExposureListener and is registered on the
 * activity's fragment manager as a back-stack listener.
 */
class EvriVelFragment : BaseEvriVelFragment(R.layout.fragment_player_club), SectionListener, ExposureListener, FragmentManager.OnBackStackChangedListener {
    private val binding by viewBinding(
        FragmentEvriVelBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * These view models are scoped to this fragment, while TrackViewModel below comes from the
     * activity and is shared with the activity's other screens.
     */
    private val evriVelViewModel by viewModels<EvriVelViewModel>()
    private val profileViewModel by viewModels<ProfileViewModel>()
    private val promotionViewModel by viewModels<PromotionViewModel>()
    private val abTestViewModel: ABTestViewModel by viewModels()
    private val trackViewModel by activityViewModels<TrackViewModel>()
    /**
     * Created lazily on first access, normally in setupViews. It uses the base class's
     * fullscreenCallbacks and routes section events to the methods below.
     */
    private val evriVelAdapter by lazy {
        SectionAdapter<SectionItem>(fullscreenCallbacks, object : SectionListener {
            // Only a MOVE action on the RANKING section does anything (it opens the leaderboard);
            // every other section and action pair is ignored.
            override fun onSectionAction(sectionType: SectionItem.TitleSection.TitleSectionType, actionType: SectionItem.TitleSection.TitleRightComponent.TitleActionType) {
                when (actionType) {
                    SectionItem.TitleSection.TitleRightComponent.TitleActionType.MOVE -> {
                        when (sectionType) {
                            SectionItem.TitleSection.TitleSectionType.RANKING -> openLeaderBoard()
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }

            // ContentV2 is converted to Content because openPlayerContent and the detail screen
            // work with Content.
            override fun onContentClicked(content: ContentV2, position: Int) {
                Logger.i("content : $content, position : $position")
                openPlayerContent(content.toContent())
            }

            override fun onContentAction(content: ContentV2, actionType: ActionType) {
                Logger.i("content : $content, actionType : $actionType")
                when (actionType) {
                    ActionType.SHARE -> shareContent(content.toContent())
                    else -> {}
                }
            }

            // There are three cases. Participated with no scheme requests the event's web URL from
            // the promotion view model. Participated with a scheme relaunches MainActivity on the
            // parsed deeplink. Not participated shows the ineligible info dialog.
            override fun onLuckyDraw(isParticipated: Boolean, luckydraw: ContentV2, scheme: String?) {
                when {
                    isParticipated && scheme == null -> {
                        val luckyDrawProgress = luckydraw.gameState
                        // When gameState is null, both the event id and the destination are sent
                        // as empty strings.
                        promotionViewModel.getPromotionEventWebUrl(
                            eventId = luckyDrawProgress?.id.orEmpty(),
                            destination = luckyDrawProgress?.customHandler.orEmpty(),
                            trackingSource = PushSourceType.HERO.value
                        )
                    }
                    isParticipated && scheme != null -> {
                        // context?.run skips the launch when the fragment is detached, so a late
                        // callback does not crash.
                        context?.run {
                            ActivityLauncher.startActivitySafely(this,
                                MainActivity.createIntent(context = this, deeplink = DeeplinkParser.parseDeeplink(scheme, "direct_deeplink")))
                        }
                    }
                    !isParticipated -> {
                        val dialogInfo = DialogHelper.DialogInfo(
                            requireActivity(),
                            getString(R.string.gamification_home_event_inelligible_pop_up_header),
                            getString(R.string.gamification_home_event_inelligible_pop_up_subheader),
                            imgTopRes = R.drawable.img_couple_club_banner,
                            action = getString(R.string.gamification_home_event_inelligible_pop_up_CTA)
                        )
                        DialogHelper.createInfoDialog(dialogInfo)
                    }
                }
            }

            // Retry and leaderboard clicks both open the leaderboard screen.
            override fun onRetry() {
                openLeaderBoard()
            }

            override fun onLeaderboardClicked() {
                openLeaderBoard()
            }

            // A null rank reaches openMyReward, which turns it into -1 for the intent.
            override fun onRankChanged(rank: Int?) {
                openMyReward(rank)
            }
        })
    }

    /**
     * Assigned in setupViews. Reading it before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var promotionPresenter: PromotionNavigator
    /**
     * Null until setupViews creates the tracker, so the null-safe calls in onBackStackChanged and
     * updateVisibilityRange do nothing before then.
     */
    private var visibilityTracker: FeedImpressionTracker? = null
    /**
     * Set inside a posted runnable, so it stays null until that runnable runs after setupViews.
     * While null, animateAppBarOffset reads the offset as 0 and its per-frame scroll calls are
     * skipped.
     */
    private var appBarBehavior: SmoothAppBarWithRecyclerViewBehavior? = null

    /**
     * Stops any ongoing scroll or fling of the section list when the base class asks for a
     * visibility flush.
     */
    override fun onVisibilityFlush() {
        binding.recyclerView.stopScroll()
    }

    /**
     * Stores the player position in the adapter so it can restore the playing item on that index.
     */
    override fun onPlayerScreenChanged(page: Int, position: Int) {
        super.onPlayerScreenChanged(page, position)
        Logger.d("Play position remember: [$page] $position")
        evriVelAdapter.setIndex(position)
    }

    /**
     * Only the title ids are sent, joined with joinToString's default ", " separator. For example,
     * ids "a" and "b" become "a, b".
     */
    override fun reportImpressions(
        impressedData: List<ImpressionData>,
        fromPosition: Int,
        source: ExposureSource
    ) {
        Logger.d("Log Impress")
        trackViewModel.logTitlesImpression(
            assetIds = impressedData.joinToString { it.impressedTitleId },
        )

    }

    // On top when it is the last visible fragment of the activity's fragment manager.
    private fun isOnTop(): Boolean =
        activity?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible } == this

    /**
     * Runs for every back-stack change in the activity's fragment manager. On top, it refreshes
     * player visibility and restores full screen with system UI. Covered by another fragment, it
     * deactivates the adapter's playback and leaves full screen.
     */
    override fun onBackStackChanged() {
        if (isOnTop()) {
            visibilityTracker?.updatePlayerVisibility()
            requireActivity().enterFullScreen()
            requireActivity().showSystemUi()
        } else {
            evriVelAdapter.setActive(false)
            requireActivity().exitFullScreen()
        }
    }

    /**
     * Registered here and removed in onDestroy, so the listener is bound to the fragment's
     * lifetime rather than its view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
    }

    override fun onDestroy() {
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    /**
     * The visible range is recomputed on resume only when no other fragment is showing above this
     * one.
     */
    override fun onResume() {
        super.onResume()

        if (isOnTop()) {
            updateVisibilityRange()
        }
    }

    /**
     * inlineEnabled is turned off before the views are built. The load is started only after the
     * observers are attached, so the first state finds the adapter and binding ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inlineEnabled = false
        setupViews()
        observeViewModels()

        // Data is loaded for the profile that ProfileViewModel reports as current.
        evriVelViewModel.loadEvriVel(profileViewModel.getCurrentProfileId())

        trackScreenEntry(screenName.pageName)
    }

    private fun setupViews() {
        binding.apply {
            requireActivity().enterFullScreen()
            requireActivity().showSystemUi()
            // In full screen the content would otherwise sit under the navigation bar, so the
            // bottom padding equals the bar's height.
            coordinatorLayout.setPadding(0, 0, 0, requireContext().getNavigationBarHeight())
            toolbar.setNavigationOnClickListener { closeScreen() }
            toolbar.updateLayoutParams<CollapsingToolbarLayout.LayoutParams> {
                // Pushes the toolbar below the status bar, which full screen draws over.
                topMargin = requireContext().getStatusBarHeight()

            }

            val collapseToolbarMarginEnd = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing)
            val scoreTitleMarginEnd = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_s)
            val toolbarHeight: Int
            val profileSectionViewHeight: Int
            // measure(0, 0) passes UNSPECIFIED specs, so both views report their natural heights.
            // The .run block just groups the code that uses those heights.
            toolbar.measure(0, 0).run {
                gamificationProfileSectionView.measure(0, 0)
                toolbarHeight = toolbar.measuredHeight
                profileSectionViewHeight = gamificationProfileSectionView.measuredHeight
                coupleClubCollapseImageView.updateLayoutParams<CollapsingToolbarLayout.LayoutParams> {
                    // The collapsed image spans the status bar plus the toolbar, matching what
                    // stays visible when the header is collapsed.
                    height = toolbarHeight + requireContext().getStatusBarHeight()
                }
                headerLayout.updateLayoutParams<CollapsingToolbarLayout.LayoutParams> {
                    // For example, toolbar 56, spacing 16, spacing_s 8, profile section 120 and
                    // status bar 24 give a 224 px header.
                    height = toolbarHeight + collapseToolbarMarginEnd + scoreTitleMarginEnd + profileSectionViewHeight + requireContext().getStatusBarHeight()
                }
            }

            recyclerView.adapter = evriVelAdapter
            // The cast throws ClassCastException if the RecyclerView's layout manager is not a
            // LinearLayoutManager.
            val tracker = FeedImpressionTracker(
                recyclerView.layoutManager as LinearLayoutManager,
                evriVelAdapter,
                this@EvriVelFragment
            )
            recyclerView.addOnScrollListener(tracker)
            visibilityTracker = tracker

            // Initialize AppBar Behavior
            setupAppBarBehavior()
            // Monitor AppBar offset changes to control coupleClubCollapseImageView alpha
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val scrollRange = appBarLayout.totalScrollRange
                // Alpha goes from 0 when fully expanded to 1 when fully collapsed. For example, an
                // offset of -150 with a range of 300 gives 0.5. The zero-range check avoids
                // dividing by zero.
                val alpha = if (verticalOffset == 0 || scrollRange == 0) {
                    0f
                } else {
                    abs(verticalOffset).toFloat() / scrollRange
                }

                // Control coupleClubCollapseImageView's alpha based on header visibility
                coupleClubCollapseImageView.visibility =
                    if (alpha == 0f) View.INVISIBLE else View.VISIBLE
                coupleClubCollapseImageView.alpha = alpha
            })

            promotionPresenter = PromotionNavigator(
                fragment = this@EvriVelFragment,
                promotionViewModel = promotionViewModel,
                abTestViewModel = abTestViewModel
            )
            // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
            promotionPresenter.observeState(viewLifecycleOwner)

        }
    }

    private fun setupAppBarBehavior() {
        // Posting defers the setup until after the AppBarLayout has been laid out. runIfAttached
        // skips it if the fragment is no longer attached.
        runIfAttached {
            binding.appBarLayout.post {
                // Set behavior to AppBarLayout
                appBarBehavior = SmoothAppBarWithRecyclerViewBehavior(listOf(binding.recyclerView))

                binding.appBarLayout.apply {
                    val params = layoutParams as CoordinatorLayout.LayoutParams
                    params.behavior = appBarBehavior
                    // The params are reassigned so the new behavior is applied to the layout.
                    layoutParams = params
                }

                // Index 0 points at the only RecyclerView passed to the behavior above.
                appBarBehavior?.setNestedRecyclerIndex(0)
            }
        }
    }

    private fun observeViewModels() {
        // States other than Empty and EvriVelDataList leave the screen unchanged.
        evriVelViewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is EvriVelState.Empty -> showLoadingState()
                is EvriVelState.EvriVelDataList -> showContentState(it)
                else -> {}
            }
        }

        // ShowErrorPopup is the only event that is acted on.
        evriVelViewModel.eventChannel.observe(viewLifecycleOwner) {
            when (it) {
                is EvriVelEvent.ShowErrorPopup -> openErrorScreen(it)
                else -> {}
            }
        }
    }

    /**
     * The share is logged first, then a share link is built. The poster URL falls back from poster
     * to story art to an empty string, and the title falls back from slug to backgroundIdValue.
     */
    private fun shareContent(content: MediaItem2) {
        trackViewModel.logSharePill(
            sourceType = trackSourceType,
            assetType = "title",
            assetId = content.backgroundId
        )
        val imageUrl = content.player?.poster?.url ?: content.player?.storyArt?.url ?: ""
        ShareLinks.shareTitle(
            context = requireActivity(),
            contentId = content.backgroundId,
            contentTitle = content.slug ?: content.backgroundIdValue,
            description = content.getDisplayTitle(SlowFrameFlags.idleSlow) ?: "",
            contentType = content.kind,
            posterUrl = imageUrl,
            webUrl = content.link ?: "",
            onSuccess = {
                ShareHelper.shareWithUri(
                    requireContext(),
                    "${getString(R.string.sharing_text_message_A)} $it",
                    content.slug ?: content.backgroundIdValue,
                    Uri.parse(imageUrl)
                )
            },
            onError = {
                showError(ErrorInfo(it.errorCode.toString(), it.message))
            })
    }

    /**
     * The error screen replaces this one: the error activity is started, then the host activity is
     * finished with the slide-out transition.
     */
    private fun openErrorScreen(it: EvriVelEvent.ShowErrorPopup) {
        startActivity(
            GamificationErrorActivity.createIntent(
                context = requireContext(),
                errorMessage = it.errorMessage
            )
        )
        closeScreen()
    }

    /**
     * The app bar is scrolled by the remaining distance to topOffset. For example, topOffset 400
     * with a current offset of -150 gives 400 - 150 = 250, animated from 0 to 250 over 500 ms with
     * deceleration. A negative result scrolls the other way.
     */
    private fun animateAppBarOffset(topOffset: Int) {
        val currentVerticalOffset = abs(appBarBehavior?.topAndBottomOffset ?: 0)
        val targetOffset = topOffset - currentVerticalOffset
        val animator = ValueAnimator.ofInt(0, targetOffset).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            var previousOffset = 0
            // Scroll the app bar by the delta since the previous frame
            addUpdateListener { animation ->
                val currentOffset = animation.animatedValue as Int
                // Each frame sends only the change since the previous frame as a non-touch nested
                // pre-scroll, so the behavior receives a total equal to the target. previousOffset
                // is local to this animator.
                val delta = currentOffset - previousOffset
                appBarBehavior?.onNestedPreScroll(
                    binding.coordinatorLayout,
                    binding.appBarLayout,
                    binding.recyclerView,
                    0,
                    delta,
                    intArrayOf(0, 0),
                    ViewCompat.TYPE_NON_TOUCH
                )
                previousOffset = currentOffset
            }
        }

        animator.start()
    }

    /**
     * The default -1 equals LinearSmoothScroller.SNAP_TO_START, which aligns the target item's
     * start with the list's start. The same preference is used for both axes.
     */
    private fun scrollToPosition(recyclerView: RecyclerView, position: Int, snapPreference: Int = -1) {
        object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int {
                return snapPreference
            }

            override fun getHorizontalSnapPreference(): Int {
                return snapPreference
            }
        }.apply {
            targetPosition = position
            // With no layout manager nothing scrolls.
            recyclerView.layoutManager?.startSmoothScroll(this)
        }
    }

    private fun openLeaderBoard() {
        startActivity(
            EvriVelLeaderBoardActivity.createIntent(
                context = requireContext(),
                trackId = getTrackId(),
                sourceType = screenName.pageName
            )
        )
    }

    /**
     * A null rank is sent to the reward screen as -1.
     */
    private fun openMyReward(rank: Int?) {
        startActivity(
            MyRewardActivity.createIntent(
                context = requireContext(),
                rank = rank ?: -1,
                trackId = getTrackId(),
                sourceType = screenName.pageName
            )
        )
    }

    /**
     * Resets the tracker's visible range and recomputes it from the current layout.
     */
    private fun updateVisibilityRange() {
        Logger.d("Initialize Visibility Range")
        visibilityTracker?.resetAndUpdate()
    }

    private fun showLoadingState() {
        binding.progressBar.show()
        binding.recyclerView.hide()
    }

    /**
     * The header is bound from this state. The click listeners capture this state's profile
     * section and are replaced with each new data-list state.
     */
    private fun showContentState(data: EvriVelState.EvriVelDataList) {
        val gamificationProfileSection = data.gamificationProfileSection
        binding.gamificationProfileSectionView.apply {
            bindProfiles(
                type = GamificationProfileSectionView.ProfileType.PLAYER_CLUB,
                selectedProfileId = gamificationProfileSection.selectedProfileId,
                profileEntities = gamificationProfileSection.profileEntities,
                score = gamificationProfileSection.score,
                rank = gamificationProfileSection.rank,
                myBadge = gamificationProfileSection.myBadge
            )
            scoreButtonOnClickListener = View.OnClickListener {
                val currentList = evriVelAdapter.currentList
                if (currentList.isNotEmpty()) {
                    // Smooth-scrolls the list to the TIPS section and collapses the app bar
                    // towards the list's top edge. Both run together, so the header moves while
                    // the list scrolls.
                    val scrollIndex = evriVelAdapter.indexOfSection(SectionItem.TitleSection.TitleSectionType.TIPS)
                    scrollToPosition(binding.recyclerView, scrollIndex)
                    animateAppBarOffset(binding.recyclerView.top)
                }
            }
            rankButtonOnClickListener = View.OnClickListener {
                openLeaderBoard()
            }
            myRewardButtonOnClickListener = View.OnClickListener {
                openMyReward(gamificationProfileSection.rank)
            }
        }
        binding.progressBar.hide()
        binding.recyclerView.show()
        // The list is shown before submitList so the new items lay out into a visible
        // RecyclerView.
        evriVelAdapter.submitList(data.dataList)

        // Delayed 500 ms so the visible range is recomputed after the submitted list has had time
        // to lay out.
        Handler(Looper.getMainLooper()).postDelayed({ updateVisibilityRange() }, 500)
    }

    /**
     * Every page view is logged under the "discover" domain with this screen's source type. The
     * default action is "entry", and openPlayerContent logs "exit".
     */
    private fun trackScreenEntry(screenName: String, pvAction: String = "entry") {
        trackViewModel.logPageView(
            pageName = screenName,
            domain = "discover",
            pvAction = pvAction,
            sourceType = getSourceType()
        )
    }

    /**
     * An exit page view is logged before opening. previousPageName is "<pageName>:from" only for a
     * non-empty from. With the default null it stays null, so trackId is empty. nextPageName
     * always appends the source type.
     */
    private fun openPlayerContent(content: Content, from: String? = null) {
        trackScreenEntry(screenName.pageName, "exit")
        val previousPageName = if (!from.isNullOrEmpty()) {
            "${screenName.pageName}:$from"
        } else from
        val nextPageName = "${screenName.pageName}:${getSourceType()}"
        with(content) {
            // MOVIE and TVSHOW open by backgroundId, while other kinds open by season id. When
            // season is null, nothing opens.
            when (kind) {
                "MOVIE", "TVSHOW" -> {
                    // When totalSlow is true, the detail screen is added as a fragment, with the
                    // second argument true only on non-tablets. Otherwise it is opened through
                    // navigateTo.
                    if (SlowFrameFlags.totalSlow == true) {
                        addFragment(
                            ContentDetailFragment.newInstance(
                                backgroundId,
                                pageSource = nextPageName,
                                trackId = previousPageName.orEmpty()
                            ),
                            context?.isTablet() == false,
                            true
                        )
                    } else {
                        navigateTo(
                            ContentDetailFragment.newInstance(
                                backgroundId,
                                pageSource = nextPageName,
                                trackId = previousPageName.orEmpty()
                            )
                        )
                    }
                }

                else -> season?.let {
                    if (SlowFrameFlags.totalSlow == true) {
                        addFragment(
                            ContentDetailFragment.newInstance(
                                it.toString(),
                                pageSource = nextPageName,
                                trackId = previousPageName.orEmpty()
                            ),
                            context?.isTablet() == false, true
                        )
                    } else {
                        navigateTo(
                            ContentDetailFragment.newInstance(
                                it.toString(),
                                pageSource = nextPageName,
                                trackId = previousPageName.orEmpty()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The transition is overridden right after finish so the activity leaves with the horizontal
     * slide-out and no enter animation.
     */
    private fun closeScreen() {
        requireActivity().run {
            finish()
            overridePendingTransition(
                R.anim.anim_none,
                R.anim.anim_activity_horizontal_slide_out_action
            )
        }
    }

    /**
     * PLAYER_CLUB is used for page-view logging and as the source type passed to the leaderboard
     * and reward screens.
     */
    override val screenName: PageName get() {
        return PageName.PLAYER_CLUB
    }

    companion object {
        /**
         * The source type is stored in the arguments, from which getSourceType reads it for
         * tracking.
         */
        fun newInstance(sourceType: String): EvriVelFragment {
            return EvriVelFragment().apply {
                arguments = Bundle().putSourceType(sourceType)
            }
        }
    }
}
