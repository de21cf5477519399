/*
 * Shows a paged, swipe-to-refresh list of upcoming titles and live events, with an error panel and
 * a retry button. Two LiveData streams from UpcomingViewModel drive the screen: uiState goes to
 * renderViewState, and pagedList goes to the adapter. Item clicks and share actions come back
 * through the adapter's callbacks and open detail screens or share sheets. Page-view timing relies
 * on pageStartTime, which resets when this fragment returns to the top of the back stack; every
 * "exit" event reports the elapsed seconds and flushes the visibility tracker. The adapter is
 * built in onCreate, and setupList in onViewCreated depends on it already existing.
 */
package app.video.upcoming

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import actions.ActionType
import app.bindingadapters.ShareLinks
import app.content3.PageName
import app.contentdetail.ContentDetailFragment
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.upcoming.Upcoming
import app.flags.SlowFrameFlags
import live.detail.LiveDetailFragment
import logging.Logger
import app.model.Content
import app.model.LiveContent
import app.model.getDisplayTitle
import app.upcoming.feed.UpcomingTrailerAdapter
import app.upcoming.model.UpcomingItem
import app.util.isTablet
import app.util.startActivityWithNoAnim
import app.visibility.VisibilityRangeTracker
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.BottomRatioItemDecoration
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentUpcomingBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.upcoming.UpcomingViewModel
import com.jakewharton.rxbinding.view.RxView
import java.util.Locale
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

class UpcomingFragment : BaseHiltFragment(R.layout.fragment_upcoming), ExposureListener,
    FragmentManager.OnBackStackChangedListener {
    /**
     * Assigned in onCreate, so anything that reads it in view setup or in callbacks runs after
     * creation.
     */
    lateinit var upcomingAdapter: UpcomingTrailerAdapter
    private val binding by viewBinding(
        FragmentUpcomingBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    private val upcomingViewModel by viewModels<UpcomingViewModel>()
    private val abTestViewModel: ABTestViewModel by viewModels()
    val trackViewModel by activityViewModels<TrackViewModel>()
    /**
     * Built in setupList for each new view; it stays null until then, so the reset and flush calls
     * on it do nothing before that.
     */
    var visibilityRangeTracker: VisibilityRangeTracker? = null
    /**
     * Starts true so the spinner shows while the first load is in progress; the first loaded
     * result clears it, and refresh() sets it again.
     */
    private var refreshPending = true
    /**
     * Basis for exit durations. It is set when the fragment is constructed and reset in
     * onBackStackChanged.
     */
    private var pageStartTime = System.currentTimeMillis()

    companion object {
        fun newInstance() = UpcomingFragment()
    }

    override val screenName get() = PageName.UPCOMING

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inlineEnabled = false
        setupToolbar(view)
        setupList()

        // Null emissions are skipped for both streams, so the last rendered state stays on screen.
        upcomingViewModel.uiState.observe(viewLifecycleOwner) {
            it?.let(::renderViewState)
        }

        upcomingViewModel.pagedList.observe(viewLifecycleOwner) {
            it?.let(::submitUpcomingList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports "entry" once per creation, before any view exists.
        trackPageView("entry")
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)

        // LiveContent is tested before Content in both callbacks, so an item that matches both
        // types is treated as a live event.
        upcomingAdapter = UpcomingTrailerAdapter(
            fullscreenCallbacks,
            { episodeItem, itemPosition ->
                trackUpcomingItem(episodeItem, itemPosition)

                when (val content = episodeItem.content) {
                    is LiveContent -> openEventDetail(content, null, itemPosition)
                    is Content -> openPlayer(content, null)
                }
            },
            { upcomingTrailer, actionType ->
                if (actionType == ActionType.SHARE) {
                    when (val content = upcomingTrailer.content) {
                        is LiveContent -> shareEvent(content)
                        is Content -> shareTitle(content)
                    }
                }
            },
            abTestViewModel.isPushOptInPopupForSportsEnabled()
        )
    }

    /**
     * Resets the visibility range, so ranges are counted again from this point.
     */
    override fun onResume() {
        super.onResume()
        initVisibilityRange()
        // Removing the listener before adding it keeps a single registration, even though onCreate
        // has already added it once.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onPause() {
        super.onPause()

        trackPageView("exit")
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Calls the base savePlaybackPosition rather than this class's override, so a back-stack
     * change does not send page-view events or change the selected player's state.
     */
    override fun onBackStackChanged() {
        super.savePlaybackPosition()

        if (isAdded &&
            !isDetached &&
            currentFragment() is UpcomingFragment
        ) {
            // The timer restarts only when currentFragment() is an UpcomingFragment, so the next
            // exit measures time from returning to this screen.
            pageStartTime = System.currentTimeMillis()
        }

        Logger.log("Backstack change, startTime = ${pageStartTime}")
    }

    override fun onPlaybackPositionUpdated(index: Int, position: Int) {
        Logger.log("Play position remember: [$index] $position")
        // getOrNull means an index outside the current list, or a null list, changes nothing.
        upcomingAdapter.currentList?.getOrNull(index)?.setPlaybackPosition(position)
    }

    override fun savePlaybackPosition() {
        super.savePlaybackPosition()

        // A visible screen that is not casting counts as "entry" and lets the selected item play.
        // A hidden screen, or one that is casting, counts as "exit" and stops it.
        if (isScreenVisible && !CastHelper.isCasting()) {
            trackPageView("entry")
            upcomingAdapter.setSelectedPlaying(true)
        } else {
            trackPageView("exit")
            upcomingAdapter.setSelectedPlaying(false)
        }
    }

    override fun onPageHidden() {
        super.onPageHidden()

        trackPageView("exit")
    }

    override fun reportImpressions(
        impressedData: List<ImpressionData>,
        index: Int,
        source: ExposureSource
    ) {
        Logger.log("Log Impress")
        // Only the title ids are sent, joined with the default ", " separator, so ids a and b
        // become "a, b". The index and source arguments are not used.
        trackViewModel.logTitlesImpression(assetIds = impressedData.joinToString { it.impressedTitleId })
    }

    /**
     * Stopping the scroll keeps the list still while the tracker flushes.
     */
    override fun onVisibilityFlush() {
        binding.upcomingList.stopScroll()
    }

    /**
     * An "exit" sends whole seconds since pageStartTime, using integer division: 12,750 ms becomes
     * 12. It also flushes the visibility range first. Any other action sends a duration of 0.
     */
    fun trackPageView(pvAction: String) {
        val duration = if (pvAction == "exit") {
            val duration = (System.currentTimeMillis() - pageStartTime) / 1000
            reportVisibilityRange()
            duration
        } else {
            0L
        }

        Logger.log("Page View Duration: $duration s, Page View Start Time: $pageStartTime")
        trackViewModel.logPageView(
            screenName.pageName,
            domain = "discover",
            position = duration,
            pvAction = pvAction
        )
    }

    /**
     * Each view flag is worked out on its own. A loaded result shows the list; an error hides the
     * refresh layout and shows the error panel; an empty state shows the spinner only while
     * refreshPending is true.
     */
    fun renderViewState(viewState: LoadResult) {
        binding.upcomingList.isVisible = viewState is LoadResult.ResultLoaded
        binding.swipeRefresh.isRefreshing = viewState is LoadResult.Empty && refreshPending
        binding.swipeRefresh.isGone = viewState is LoadResult.Error
        binding.errorLayout.root.isVisible = viewState is LoadResult.Error

        when {
            viewState is LoadResult.Idle -> Logger.log("Empty result")
            viewState is LoadResult.Error -> {
                Logger.log("Error")
                context?.let {
                    binding.errorLayout.errorMsg.text =
                        (viewState as LoadResult.Error).errorInfo.getDisplayMessage(it)
                }
            }
            viewState is LoadResult.Empty -> Logger.log("Loading")
            viewState is LoadResult.ResultLoaded -> {
                refreshPending = false
                Logger.log("Loaded")

                // On the first page, re-initialize the visibility range once the list has settled
                if (viewState.isFirstPage) {
                    // Posted on the main looper without being tied to the view lifecycle. It runs
                    // 500 ms later and resets the tracker if one exists.
                    Handler(Looper.getMainLooper()).postDelayed({ initVisibilityRange() }, 500)
                }
            }
        }
    }

    private fun initVisibilityRange() {
        Logger.log("Initialize Visibility Range")
        visibilityRangeTracker?.reset()
    }

    private fun reportVisibilityRange() {
        Logger.log("Report Visibility Range")
        visibilityRangeTracker?.flush()
    }

    /**
     * The current range is flushed before the reload so impressions from the old list are
     * reported, and refreshPending makes the next empty state show the spinner.
     */
    private fun refresh() {
        refreshPending = true
        reportVisibilityRange()
        upcomingViewModel.refresh()
    }

    private fun setupList() {

        // Any spinner left over from an earlier view is cleared; renderViewState decides when it
        // shows again.
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }

        binding.upcomingList.apply {
            val layoutManager = (binding.upcomingList.layoutManager as LinearLayoutManager)
            // The fragment is passed as the tracker's ExposureListener, so reportImpressions and
            // onVisibilityFlush receive its callbacks.
            visibilityRangeTracker = VisibilityRangeTracker(layoutManager, upcomingAdapter, this@UpcomingFragment)
            addOnScrollListener(visibilityRangeTracker!!)
            adapter = upcomingAdapter
            addItemDecoration(
                SpacingItemDecoration2(
                    resources.getDimensionPixelSize(R.dimen.spacing),
                    resources.getDimensionPixelSize(R.dimen.spacing_s)
                )
            )
            addItemDecoration(BottomRatioItemDecoration())
        }

        // throttleFirst lets the first tap through and drops any further taps for the next 500 ms,
        // so a double tap triggers only one refresh.
        RxView.clicks(binding.errorLayout.retry)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                refresh()
            }
    }

    private fun trackUpcomingItem(upcoming: Upcoming, itemPosition: Int) {
        // The content type is lowercased with Locale.ENGLISH before logging.
        trackViewModel.logAssetClick(
            upcoming.contentId,
            upcoming.contentType.lowercase(Locale.ENGLISH),
            itemPosition
        )
    }

    /**
     * The adapter diffs the PagedList and loads further pages as the user scrolls.
     */
    private fun submitUpcomingList(pagedList: PagedList<UpcomingItem>) {
        Logger.log("Get upcoming, data size=${pagedList.size}")
        upcomingAdapter.submitList(pagedList)
    }

    /**
     * On a phone this opens EventDetailActivity. On a tablet, or when the context is null, it adds
     * LiveDetailFragment. Both receive the tracking id as "pageName:trackId".
     */
    private fun openEventDetail(eventContent: LiveContent, sectionName: String?, itemPosition: Int = 0) {
        trackPageView("exit")
        // The context is checked for null first, so the !! cannot fail at this point.
        if (context != null && !context!!.isTablet()) {
            startActivityWithNoAnim(
                EventDetailActivity.IntentFactory.buildIntent(
                    requireContext(), eventContent.backgroundId,
                    eventContent.kind, "${screenName.pageName}:$trackId",
                    sectionName ?: screenName.pageName,
                    itemPosition, sourcePage = screenName.pageName, sourceTab = "", sourceModule = screenName.pageName
                )
            )
        } else {
            addFragment(
                LiveDetailFragment.newInstance(
                    eventContent.backgroundId,
                    trackId = "${screenName.pageName}:$trackId",
                    pageSource = sectionName ?: screenName.pageName,
                    sourcePage = screenName.pageName
                )
            )
        }
    }

    private fun openPlayer(content: Content, sectionName: String?) {
        trackPageView("exit")
        val newSectionName = if (sectionName.isNullOrEmpty()) {
            sectionName
        } else {
            "${screenName.pageName}:$sectionName"
        }
        // The screen's page name and trackId are joined with a colon, for example "pageName:abc".
        val trackingId = "${screenName.pageName}:$trackId"
        // MOVIE and TVSHOW open by backgroundId. Any other kind opens its parent title and does
        // nothing when parentId is null.
        if (content.kind == "MOVIE" || content.kind == "TVSHOW") {
            // Only an explicit true adds the detail screen over this one (with back stack); any
            // other value adds it plainly.
            if (SlowFrameFlags.totalSlow == true) {
                // The second argument is true only on a non-tablet with a context; it is false
                // when the context is null.
                addFragment(
                    ContentDetailFragment.newInstance(
                        content.backgroundId, trackId = trackingId, pageSource = newSectionName
                    ),
                    context?.isTablet()?.not() ?: false,
                    true
                )
            } else {
                addFragment(
                    ContentDetailFragment.newInstance(
                        content.backgroundId,
                        trackId = trackingId,
                        pageSource = newSectionName
                    )
                )
            }
        } else {
            // For these kinds, parentId stands in for backgroundId as the id of the opened screen.
            content.parentId?.let { seasonId ->
                if (SlowFrameFlags.totalSlow == true) {
                    addFragment(
                        ContentDetailFragment.newInstance(
                            seasonId, trackId = trackingId, pageSource = newSectionName
                        ),
                        context?.isTablet()?.not() ?: false,
                        true
                    )
                } else {
                    addFragment(
                        ContentDetailFragment.newInstance(
                            seasonId,
                            trackId = trackingId,
                            pageSource = newSectionName
                        )
                    )
                }
            }
        }
    }

    private fun setupToolbar(rootView: View) {
        val textTitle = rootView.findViewById<AppCompatTextView>(R.id.textTitle)
        (textTitle.layoutParams as ConstraintLayout.LayoutParams).run {
            marginStart = textTitle.resources.getDimensionPixelSize(R.dimen.spacing_normal)
            textTitle.layoutParams = this
        }
        textTitle.text = textTitle.resources.getString(R.string.menu_upcoming)
        val buttonLeft = rootView.findViewById<ImageView>(R.id.buttonLeft)
        val iconCast = rootView.findViewById<CpgCastButton>(R.id.iconCast)
        // The left toolbar button is always hidden on this screen.
        buttonLeft.visibility = View.GONE
        setupCastButton(iconCast)
        // The cast icon is set up in every case but shown only when CastHelper reports that
        // casting is available.
        iconCast.isVisible = CastHelper.isCastAvailable()
    }

    private fun shareEvent(content: LiveContent) {
        // Logs the share with type "event" before the link is built, so the event is recorded even
        // if link creation fails.
        trackViewModel.logSharePill(trackSourceType, "event", content.backgroundId)

        // The poster URL is used first, then the story art URL, then an empty string.
        val imageUrl = content.player?.poster?.url ?: content.player?.storyArt?.url ?: ""
        // The slug falls back to backgroundIdValue, and the title falls back to an empty string.
        // On success the built URL is appended to the share message; on failure the error code is
        // turned into a string and shown.
        ShareLinks.shareChannel(requireContext(), content.backgroundId, content.slug
            ?: content.backgroundIdValue, content.getDisplayTitle(SlowFrameFlags.idleSlow) ?: "", imageUrl,
            onSuccess = { shareURL ->
                ShareHelper.shareWithUri(
                    requireContext(),
                    "${getString(R.string.sharing_text_message_A)} $shareURL",
                    content.slug ?: content.backgroundIdValue, Uri.parse(imageUrl)
                )
            }, onError = {
                showError(ErrorInfo(code = it.errorCode.toString(), errorMessage = it.message))
            })
    }

    /**
     * Follows the same route as shareEvent, but logs type "title", uses ShareLinks.shareTitle with
     * the activity and also passes content.title.
     */
    private fun shareTitle(content: Content) {
        trackViewModel.logSharePill(trackSourceType, "title", content.backgroundId)

        val imageUrl = content.player?.poster?.url ?: content.player?.storyArt?.url ?: ""

        ShareLinks.shareTitle(requireActivity(), content.backgroundId, content.slug
            ?: content.backgroundIdValue, content.getDisplayTitle(SlowFrameFlags.idleSlow) ?: "", content.title, imageUrl,
            onSuccess = { shareURL ->
                ShareHelper.shareWithUri(
                    requireContext(),
                    "${getString(R.string.sharing_text_message_A)} $shareURL",
                    content.slug ?: content.backgroundIdValue, Uri.parse(imageUrl)
                )
            }, onError = {
                showError(ErrorInfo(code = it.errorCode.toString(), errorMessage = it.message))
            })
    }
}
