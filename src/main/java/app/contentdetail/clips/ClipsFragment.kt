/*
 * Shows a content item's clips in an Epoxy-driven grid and feeds impression tracking from scroll
 * events. setupContent builds the controller, grid and tracker, re-registers the state observer
 * and asks the clips view model to load clips for the parent's content. Observed states are
 * rendered into the controller and reported to the parent view model as tab status. Scroll-idle
 * events, the first on-screen check and the host callbacks all reach the ClipImpressionTracker
 * through the shared hitRect.
 */
package app.contentdetail.clips

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics6.PlayTrigger
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.PageName
import app.content3.StreamableState
import app.contentdetail2.DetailState
import app.contentdetail2.ReviewHost
import app.contentdetail2.ReviewSectionView
import app.detail.tabs.ContentDetailTab
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.model.MediaItem2
import app.util.hide
import app.util.runDelayed
import app.util.runIfViewAttached
import app.util.show
import app.flags.SlowFrameFlags
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentConetntDetailClipsBinding
import com.telvilia.mobile.video.features.contentdetail.epoxy.ClipEpoxyController
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips.ContentDetailClipsViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import exposure3.ClipImpressionTracker
import logging.Logger
import viewbinding.ViewBindingUtils

class ClipsFragment : HiltFragmentBase(R.layout.fragment_conetnt_detail_clips), ReviewHost {

    private val binding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentConetntDetailClipsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Scoped to the parent fragment, so this fragment shares state with the detail screen that
     * hosts it.
     */
    private val parentViewModel: RevampContentDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val clipsViewModel: ContentDetailClipsViewModel by viewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Set only when the parent fragment implements ReviewSectionView; otherwise it stays null.
     */
    private var parentInterface: ReviewSectionView? = null
    /**
     * Filled with the list's hit rect at setup, overwritten by getLocalVisibleRect once the list
     * is visible, and passed to the tracker on every refresh and scroll notification.
     */
    private val hitRect = Rect()
    private var clipsController: ClipEpoxyController? = null
    private var impressionTracker: ClipImpressionTracker? = null
    /**
     * Kept so a repeated setup removes the previous idle listener before adding a new one, leaving
     * one registered.
     */
    private var idleScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Latches true after the first successful visibility check, so that work runs once per
     * fragment instance.
     */
    private var impressionSent = false


    /**
     * Rebuilds the controller, grid and tracker and reloads clips, the same path onViewCreated
     * takes.
     */
    fun refreshContent() {
        setupContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(parentFragment is ReviewSectionView) {
            parentInterface = parentFragment as ReviewSectionView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    /**
     * The list and observer are built before loadClips so that state emitted by the load has a
     * controller to render into.
     */
    private fun setupContent() {
        setupRecyclerView()
        setupObservers()
        clipsViewModel.loadClips(parentViewModel.getContent())
    }

    private fun setupRecyclerView() {
        clipsController = ClipEpoxyController(
            object : ItemClickListener {
                override fun onPlayClicked(
                    content: MediaItem2,
                    sourceType: String,
                    sourceName: String?,
                    index: Int,
                    streamableState: StreamableState?,
                    isAutoPlay: Boolean
                ) {
                    // Notifies the tracker before playback; the source label is the page name
                    // followed by ":trailers_highlights".
                    scrollToTop()
                    parentViewModel.playTrackedContent(
                        content,
                        "${screenName.pageName}:trailers_highlights",
                        null,
                        PlayTrigger.PlayButton
                    )
                }

                // Taps other than the play button are ignored.
                override fun onItemClicked(
                    content: MediaItem2,
                    sourceType: String,
                    clickEvent: ClickEvent?,
                    sourceName: String?,
                    isAutoPlay: Boolean
                ) {}
            },
            SlowFrameFlags.totalSlow == true
        )
        val gridManager = GridLayoutManager(requireContext(), clipsViewModel.columnCount())
        with(binding.recyclerView) {
            layoutManager = gridManager
            adapter = clipsController?.adapter
            // The guard keeps repeated setup calls from stacking spacing decorations.
            if(itemDecorationCount == 0)
                addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_s))
        }
        impressionTracker = ClipImpressionTracker(
            gridManager,
            clipsController,
            object : ExposureListener {
                override fun reportImpressions(impressedData: List<ImpressionData>, index: Int, source: ExposureSource) {
                    val impressedIds = impressedData.joinToString { it.impressedTitleId }
                    // Impressions are logged only while the fragment is visible and clips have
                    // loaded; ids are joined with the default ", " separator.
                    if (isVisible && clipsViewModel.contentStateLiveData.value is ContentState.ContentsLoaded) {
                        Logger.debug("detail track clips $impressedIds")
                        trackViewModel.logClipClick(impressedIds)
                    }
                }

                override fun onVisibilityFlush() {
                    // Halts any fling in progress when the tracker flushes visibility.
                    binding.recyclerView.stopScroll()
                }
            })
        // Captures the list's bounds in its parent's coordinates as the initial hitRect.
        binding.recyclerView.getHitRect(hitRect)
        idleScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchScrollIdle()
                }
            }
        }.also { idleScrollListener = it })
        val listView = binding.recyclerView
        // Every scroll change re-checks visibility, but checkVisibleImpression returns at once
        // after its first success.
        listView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            checkVisibleImpression(listView)
        })
    }

    // Runs the impression check once, the first time the list becomes visible on screen.
    private fun checkVisibleImpression(listView: RecyclerView) {
        if(impressionSent) return
        // True when any part of the list is on screen; the visible part is written into hitRect
        // before the tracker is refreshed.
        if(listView.getLocalVisibleRect(hitRect)) {
            impressionSent = true
            clearReviews()
        }
    }

    private fun dispatchScrollIdle() {
        // With clips loaded the tracker is told about the scroll right away; otherwise a refresh
        // is tried again after 500 ms.
        if (clipsViewModel.contentStateLiveData.value is ContentState.ContentsLoaded) {
            scrollToTop()
        } else {
            runDelayed(this, 500) {
                clearReviews()
            }
        }

    }

    private fun setupObservers() {
        // Drops earlier observers on this view lifecycle so calling setupContent again does not
        // deliver each state twice.
        clipsViewModel.contentStateLiveData.removeObservers(viewLifecycleOwner)
        clipsViewModel.contentStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            state ?: return@Observer
            when (state) {
                is ContentState.ContentsLoaded -> {
                    renderContents(state)
                }
                is ContentState.ErrorState -> {
                    // On error the clips tab is reported with its second flag false, the same as
                    // an empty list.
                    parentViewModel.selectTab(
                            ContentDetailTab.TabType2.CLIPS,
                            DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(true, false)
                    )
                }
                ContentState.IdleState -> Unit
            }
        })
    }

    private fun renderContents(state: ContentState.ContentsLoaded) {
        val hasContent = state.contents.isNotEmpty()
        // An empty list hides the grid, but the tab status is still reported below, with
        // hasContent false.
        if (hasContent) {
            // The track id uses the same page-derived label as play clicks.
            clipsController?.trackId = "${screenName.pageName}:trailers_highlights"
            clipsController?.setData(state.contents)
            binding.recyclerView.show()
        } else {
            binding.recyclerView.hide()
        }
        parentViewModel.selectTab(
                ContentDetailTab.TabType2.CLIPS,
                DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(true, hasContent)
        )
    }

    override fun reload() {
        // Host reload re-runs the idle handling: an immediate tracker update if loaded, else a
        // delayed refresh.
        dispatchScrollIdle()
    }

    override fun clearReviews() {
        // The refresh is skipped when the view is not attached.
        runIfViewAttached {
            impressionTracker?.refresh(hitRect)
        }
    }

    override fun setReviewsVisible(visible: Boolean) {
        // True animates back to the first item; false jumps there without animation.
        if(visible) {
            binding.recyclerView.smoothScrollToPosition(0)
        } else {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun scrollToTop() {
        impressionTracker?.onScrolled(hitRect)
    }

    override fun recyclerView(): RecyclerView {
        return binding.recyclerView
    }

    companion object {

        fun newInstance() = ClipsFragment()
    }

    /**
     * This page name feeds both the play source label and the controller's track id.
     */
    override val screenName get() = PageName.NO_NAME
}
