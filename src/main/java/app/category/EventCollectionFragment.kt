/*
 * Shows a grid of live content for one collection and routes taps either to playback or to an
 * event detail screen. onCreate reads the arguments into EventCollectionViewModel and observes its
 * paged items, list state and player effects. onViewCreated then builds the header and the grid.
 * Each CollectionState that arrives drives renderState, which toggles the placeholder, list and
 * error views. An ExposureScrollListener reports visible items back through reportImpressions.
 * Observers registered by list items are kept in the view model's eventsByKey and are reset or
 * notified together on resume, pause and the first loaded page.
 */
package app.category

import app.base.handlePlayerEffect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import app.content3.PageName
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.lifecycle.ExposureLifecycleObserver
import app.lifecycle.LifecycleListenerRegister
import app.model.LiveContent
import app.model.isLive
import app.model.isLiveNow
import app.util.loadImageWithTag
import app.util.putTrackId
import app.util.startActivityWithNoAnim
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentEventCollectionBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.collection.EventCollectionViewModel
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import exposure4.ExposureScrollListener
import live.detail.LiveDetailFragment
import logging.Logger
import ui.clicks.ViewClickObservable
import video.support.isTablet
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

class EventCollectionFragment : EventCollectionFragmentBase(R.layout.fragment_event_collection),
    ExposureListener, LifecycleListenerRegister {
    private val binding by viewBinding(
        FragmentEventCollectionBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Scoped to the activity, so impression logging goes to the same instance the host activity
     * and sibling fragments use; the other two view models belong to this fragment alone.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()

    private val eventCollectionViewModel by viewModels<EventCollectionViewModel>()
    private val livePlayerViewModel by viewModels<LivePlayerViewModel>()
    /**
     * Set only in setupRecyclerView, so the tracking helpers use safe calls and do nothing before
     * the grid exists.
     */
    private var paginationListener: ExposureScrollListener? = null
    private var titleView: TextView? = null

    override var screenName: PageName = PageName.COLLECTION

    /**
     * A card tap always plays the item; any other tap goes through handleContentClick, which plays
     * only content that is live now.
     */
    private val adapter = ContentAdapter(lifeCycleListenerRegister = this) { item, position, isCard ->
        if (isCard) navigateToItem(item, position) else handleContentClick(item, position)
    }

    private fun openEventDetail(content: LiveContent) {
        pauseImpressionTracking()

        // A null context makes this comparison false, so the fragment branch is taken. Only a
        // phone with content whose isLive is true opens the activity.
        if (context?.isTablet() == false && content.isLive) {
            startActivityWithNoAnim(
                EventDetailActivity.IntentFactory.buildIntent(
                    context = context,
                    liveEventId = content.backgroundId,
                    liveEventType = content.kind,
                    trackId = "${screenName.pageName}:collection:${eventCollectionViewModel.collectionId}",
                    pageSource = "",
                    sourcePage = "",
                    sourceTab = "",
                    sourceModule = "",
                )
            )
        } else {
            addFragment(
                LiveDetailFragment.newInstance(
                    liveEventId = content.backgroundId,
                    liveEventType = content.kind,
                    trackId = "${screenName.pageName}:collection:${eventCollectionViewModel.collectionId}",
                )
            )
        }
    }

    private fun handleContentClick(content: LiveContent, position: Int) {
        if (content.isLiveNow) {
            playContent(content, "collection")
        } else {
            openEventDetail(content)
        }
    }

    private fun renderState(state: CollectionState) {
        Logger.log("view state: $state")

            // Loading view
        setPlaceholderVisible(state is CollectionState.Loading)
        // The placeholder shows only while Loading, and the list only for ResultLoaded, so Error
        // and Empty hide both and rely on errorGroup.
        binding.listFeed.isVisible = state is CollectionState.ResultLoaded

        when (state) {
            is CollectionState.ResultLoaded -> {
                eventCollectionViewModel.searchQuery = state.trackId
                // Later pages only refresh searchQuery; the title and the tracking reset below
                // apply to the first page alone.
                if (state.isFirstPage) {
                    state.title?.let { title ->
                        if (titleView?.text.isNullOrBlank()) {
                            titleView?.text = title
                        }
                    }

                    // Runs 500 ms later on the main thread, restarting exposure tracking and
                    // resetting the registered observers once the first page has been submitted.
                    Handler(Looper.getMainLooper()).postDelayed({
                        resetImpressionTracking()

                        resumeEventListeners()
                    }, 500)
                }
            }

            is CollectionState.Error -> {
                handleError(state.errorInfo)

                binding.errorGroup.isVisible = true
                binding.textErrorMessage.text = state.errorInfo.getDisplayMessage(requireContext())
            }

            is CollectionState.Empty -> {
                binding.errorGroup.isVisible = true
                binding.textErrorMessage.text = resources.getString(com.telvilia.mobile.play.R.string.search_no_results)
            }

            else -> {}
        }
    }

    private fun setupHeader(view: View) {
        titleView = view.findViewById<TextView>(R.id.textTitle)?.apply { isSelected = true }
        val leftButton = view.findViewById<ImageView>(R.id.buttonLeft)
        val filterButton = view.findViewById<ImageView>(R.id.buttonIconRight)
        val logo = view.findViewById<ImageView>(R.id.logo)

        leftButton.isVisible = true
        // throttleFirst passes the first tap and drops any further taps within the next 500 ms, so
        // a double tap triggers only one back press.
        ViewClickObservable.clicks(leftButton).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                requireActivity().onBackPressed()
            }

        filterButton.isVisible = false
        arguments?.getString("collection_name")?.let {
            titleView?.text = it
        }
        arguments?.getString("collection_logo")?.let { logoUrl ->
            if (logoUrl.isNotEmpty()) {
                resources.getDimensionPixelSize(R.dimen.action_bar_icon_size).let { imageSize ->
                    logo.loadImageWithTag(requireContext(), logoUrl, imageSize)
                    logo.isVisible = true
                }
            }
        }

        setupCastButton(view.findViewById<CpgCastButton>(R.id.iconCast))
    }

    private fun setupRecyclerView() {
        val context = context ?: return
        // The view model decides the column count, and that same count is passed to the exposure
        // listener so its row calculations match the grid.
        val itemsPerRow = eventCollectionViewModel.getLandscapeItemsPerRow(context)
        val gridLayoutManager = GridLayoutManager(context, itemsPerRow)
        binding.listFeed.adapter = adapter
        binding.listFeed.layoutManager = gridLayoutManager
        // The guard adds the two spacing decorations only once, so running setup again on the same
        // RecyclerView does not stack extra spacing.
        if (binding.listFeed.itemDecorationCount == 0) {
            binding.listFeed.addItemDecoration(
                SpacingItemDecoration(requireContext(), R.dimen.spacing_super_tiny)
            )
            binding.listFeed.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.spacing_tiny,
                    SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM
                )
            )
        }

        // The fragment is passed as the ExposureListener, so visible items come back through
        // reportImpressions.
        paginationListener = ExposureScrollListener(
            gridLayoutManager,
            adapter,
            this@EventCollectionFragment,
            itemsPerRow,
        )
        binding.listFeed.addOnScrollListener(paginationListener!!)
    }

    private fun setPlaceholderVisible(showContent: Boolean) {
        // hasMore is set from isTablet in onCreate, so tablets toggle collection4Holder and other
        // devices toggle collection2Holder.
        if (eventCollectionViewModel.hasMore) {
            binding.collection4Holder.root.isGone = !showContent
        } else {
            binding.collection2Holder.root.isGone = !showContent
        }
    }

    private fun resumeEventListeners() {
        // Calls onReset on each observer stored through registerFeedObserver.
        eventCollectionViewModel.eventsByKey.values.forEach {
            it.onReset()
        }
    }

    private fun pauseEventListeners() {
        // Calls onResumed on each stored observer when the fragment pauses.
        eventCollectionViewModel.eventsByKey.values.forEach {
            it.onResumed()
        }
    }

    private fun navigateToItem(content: LiveContent, position: Int) {
        playContent(content, "collection")
    }

    private fun playContent(content: LiveContent?, source: String) {
        // A null item ends the call without a request; otherwise the track id becomes
        // "<pageName>:<source>".
        content ?: return
        livePlayerViewModel.requestLivePlayback(
            content,
            trackId = "${screenName.pageName}:$source"
        )
    }

    private fun submitList(list: PagedList<LiveContent>) {
        adapter.submitList(list)
    }

    private fun resetImpressionTracking() {
        paginationListener?.refreshExposure()
    }

    private fun pauseImpressionTracking() {
        paginationListener?.reportVisibility()
    }

    override fun reportImpressions(
        impressedData: List<ImpressionData>,
        tabPosition: Int,
        source: ExposureSource
    ) {
        // Impressions may arrive after the fragment has left its activity; they are dropped then,
        // before any view model is touched.
        if (!isAdded || isDetached) {
            return
        }
        // page holds the "collection_display_type" argument. Value 1 logs a collection impression,
        // and any other value, including 0 when the key is missing, logs a results view. Title ids
        // are joined with ", ".
        if (eventCollectionViewModel.page != 1) {
            trackViewModel.logResultsView(
                sourceType = trackSourceType,
                categoryId = eventCollectionViewModel.collectionId,
                resultIds = impressedData.joinToString { it.impressedTitleId },
                position = tabPosition.toLong()
            )
        } else {
            trackViewModel.logCollectionImpression(
                sourceType = trackSourceType,
                collectionId = eventCollectionViewModel.collectionId,
                resultTitleIds = impressedData.joinToString { it.impressedTitleId },
                position = tabPosition.toLong()
            )
        }
    }

    override fun registerFeedObserver(eventId: String, observer: ExposureLifecycleObserver) {
        // Empty event ids are ignored. A later registration under the same id replaces the earlier
        // observer in eventsByKey.
        if (eventId.isNotEmpty() && observer != null) {
            Logger.log("registerEventLifeCycleListener $eventId ${observer.hashCode()}")
            eventCollectionViewModel.eventsByKey[eventId] = observer
        }
    }

    /**
     * Position-based registrations are dropped; only id-based observers are tracked.
     */
    override fun registerPositionObserver(position: Int, observer: ExposureLifecycleObserver) {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hasMore here only records whether the device is a tablet, which setPlaceholderVisible
        // uses to pick the placeholder layout.
        eventCollectionViewModel.hasMore = context?.isTablet() == true
        arguments?.getString("collection_id")?.let {
            eventCollectionViewModel.collectionId = it
        }
        // Bundle.getInt yields 0 for a missing key, so this block runs whenever arguments exist.
        // Only 1 gives COLLECTION; any other value, 0 included, gives CATEGORY.
        arguments?.getInt("collection_display_type")?.let {
            eventCollectionViewModel.page = it
            screenName = if (it == 1) PageName.COLLECTION else PageName.CATEGORY
        }
        // The observers use the fragment's own lifecycle, so values are delivered only once it is
        // started, after onViewCreated has bound the views that renderState touches.
        eventCollectionViewModel.pagedItems.observe(this) { list ->
            list?.let(::submitList)
        }
        eventCollectionViewModel.listState.observe(this) { state ->
            state?.let(::renderState)
        }
        livePlayerViewModel.playbackMetadataEvents.observe(this) { effect ->
            effect?.let(::handlePlayerEffect)
        }
    }

    override fun onPause() {
        super.onPause()
        // The visibility report runs before the observers are notified, so it still covers the
        // items shown at the moment of pausing.
        pauseImpressionTracking()
        pauseEventListeners()
    }

    override fun onResume() {
        super.onResume()
        // Mirrors the first-page handling in renderState, restarting exposure tracking and
        // resetting the observers each time the screen returns.
        resetImpressionTracking()

        resumeEventListeners()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader(view)
        setupRecyclerView()
        // The close button shares the back button's 500 ms throttle and also performs a back
        // press.
        ViewClickObservable.clicks(binding.buttonClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                requireActivity().onBackPressed()
            }
    }

    override fun onVisibilityFlush() {
        // Stopping the fling fixes the set of visible items before exposure is flushed.
        binding.listFeed.stopScroll()
    }

    companion object Factory {
        /**
         * defaultDisplayMode is stored as "collection_display_type"; the default of 1 makes
         * onCreate choose COLLECTION and collection-impression logging.
         */
        fun newInstance(
            collectionId: String,
            collectionName: String,
            collectionLogo: String = "",
            defaultDisplayMode: Int = 1,
            trackId: String
        ): EventCollectionFragment {
            return EventCollectionFragment().apply {
                // putTrackId stores trackId, and the remaining keys are the ones that onCreate and
                // setupHeader read back.
                arguments = Bundle().putTrackId(trackId).apply {
                    putString("collection_id", collectionId)
                    putString("collection_name", collectionName)
                    putString("collection_logo", collectionLogo)
                    putInt("collection_display_type", defaultDisplayMode)
                }
            }
        }
    }
}
