/*
 * Shows a paged list of highlight items for an event detail screen that shares its view model with
 * the parent fragment. The list comes from the view model's loaded state, and tapping an item or
 * loading the first page asks the view model to switch what plays. Scrolling near the end requests
 * the next page, and `prefetchIndex` stops repeat requests. Side effects from the view model move
 * the selection and scroll, or show an error with a retry button. The selected position is saved
 * across recreation and passed back into `renderState` when the view is rebuilt.
 */
package app.injection

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.HighlightListItemContent
import app.model.HighlightsItems
import app.util.fromHtml
import app.util.gone
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.FragmentEventDetailHighlightBinding
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import eventdetail.HighlightsRequestError
import eventdetail.ReqLoadMoreHighlights
import eventdetail.SportsDetailLoadedState
import eventdetail.SwitchHighlightContentToPlay
import eventdetail.ReqSwitchPlayContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import ui.clicks.clicks
import java.util.concurrent.TimeUnit

class EventDetailHighlightFragment : BaseInjectedDialogFragment(R.layout.fragment_event_detail_highlight) {

    companion object {
        /**
         * The tab id goes into the arguments under "TAB_ID", so it survives when the system
         * recreates the fragment.
         */
        fun newInstance(tabId: String) =
            EventDetailHighlightFragment().apply {
                val bundle = Bundle()
                bundle.putString("TAB_ID", tabId)
                arguments = bundle
            }
    }

    // Shared with the parent fragment
    private val viewModel by viewModels<EventDetailViewModel>(ownerProducer = { requireParentFragment() })

    lateinit var binding: FragmentEventDetailHighlightBinding
    private var highlightAdapter: HighlightsAdapter? = null
    /**
     * Holds -1 when there is no restored selection, so `renderState` picks the item to play
     * itself. Otherwise it holds the saved adapter position, or the last visible position when
     * more items are requested.
     */
    private var highlightIndex = -1
    /**
     * The page number of the last load-more request; it starts at 1, the first page.
     */
    private var prefetchIndex = 1

    private fun renderState(detail: HighlightsItems, needToPlayId: String?, selectIndex: Int, isFirstLoad: Boolean) {
        // Hides every state view, then shows only the list or only the empty layout.
        showLoading()
        binding.recyclerView.isVisible = detail.items.isNotEmpty()
        binding.emptyResultLayout.isVisible = detail.items.isEmpty()
        if (detail.items.isEmpty()) return

        // The order is: an explicit index first, then the item whose backgroundId matches
        // needToPlayId, then 0. For example, with selectIndex -1 and a match at position 4, the
        // target is 4; with no match it falls back to 0.
        val targetPosition = if (selectIndex == -1) {
            if (needToPlayId.isNullOrEmpty()) {
                0
            } else {
                detail.items
                    .indexOfFirst { it is HighlightListItemContent && it.content.backgroundId == needToPlayId }
                    .let { if (it >= 0) it else 0 }
            }
        } else {
            selectIndex
        }

        highlightAdapter?.run {
            val itemList = ArrayList(detail.items)
            submitList(itemList)
            selectedPosition = targetPosition
            val content = (itemList[targetPosition] as HighlightListItemContent).content
            // Only a fresh first page switches playback. Later pages keep the current item, and a
            // restored view (isFirstLoad true) does not post again.
            if (isFirstLoad.not() && detail.currentPage == 1) {
                viewModel.postAction(ReqSwitchPlayContent(content, targetPosition, true))
            }
        }
    }

    override fun showLoading() = binding.run {
        shimmerContainer.root.gone()
        errorGroup.isVisible = false
        recyclerView.isVisible = false
        emptyResultLayout.isVisible = false
    }

    private fun setupRecyclerView() = binding.run {
        // The adapter outlives the view, so a rebuilt RecyclerView reuses it and keeps its list
        // and selection.
        if (highlightAdapter == null) {
            highlightAdapter = HighlightsAdapter { content, position ->
                viewModel.postAction(ReqSwitchPlayContent(content, position, true, true))
            }
        }
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = highlightAdapter
        recyclerView.addItemDecoration(
            SpacingItemDecoration(requireContext(), R.dimen.spacing_lg, SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM)
        )
        recyclerView.itemAnimator = null
        // Runs on every scroll change, so `loadMoreIfNeeded` must be cheap and guard against
        // repeat requests.
        recyclerView.setOnScrollChangeListener { _, _, _, _, _ -> loadMoreIfNeeded() }
        emptyResultMessagePrimary.text =
            getString(R.string.description_highlight_empty_state).fromHtml()
    }

    private fun loadMoreIfNeeded() {
        val detailState = viewModel.states.value as? SportsDetailLoadedState ?: return
        val highlightsDetail = detailState.highlightsDetail ?: return
        // While the next page is requested but not yet in state, currentPage + 1 equals
        // prefetchIndex, so later scrolls return here. The guard clears only once currentPage
        // moves forward.
        if (prefetchIndex == highlightsDetail.currentPage + 1) {
            // 프리페치 중복 발생 방지
            return
        }
        if (highlightsDetail.hasNextPage()) {
            val lastVisible = (binding.recyclerView.layoutManager as? LinearLayoutManager)
                ?.findLastVisibleItemPosition() ?: return
            val itemCount = highlightAdapter?.itemCount ?: return
            // Request the next page once the last three items come into view
            if (itemCount - 3 <= lastVisible) {
                prefetchIndex = highlightsDetail.currentPage + 1
                highlightIndex = lastVisible
                viewModel.postAction(
                    ReqLoadMoreHighlights(
                        detailState.basicDetail.content.backgroundId,
                        prefetchIndex
                    )
                )
            }
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.states
                    .collect {
                        if (it is SportsDetailLoadedState) {
                            // Skips the render when highlightsDetail equals the cached one, so
                            // unrelated state changes do not reset the list and selection.
                            if (it.highlightsDetail != null && (it.highlightsDetail == loadedState()?.highlightsDetail)) {
                                Logger.tag("Tab").log(
                                    "[HighlightTabFragment] Same State"
                                )
                            } else {
                                it.highlightsDetail?.let { detail ->
                                    renderState(
                                        detail,
                                        it.basicDetail.needToPlaySubContentId,
                                        -1,
                                        false
                                    )
                                }
                                // The cache is updated even when highlightsDetail is null, so the
                                // next compare uses the newest state.
                                updateLoadedState(it)
                            }
                        }
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop below STARTED and start again on return, so each restart
            // collects the current state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sideEffects.collect {
                    when (it) {
                        is SwitchHighlightContentToPlay -> {
                            highlightAdapter?.selectPosition(it.selectIndex)
                            scrollToItem(it.selectIndex)
                        }
                        is HighlightsRequestError -> showError(it)
                        else -> {}
                    }
                }
            }
        }
    }

    private fun scrollToItem(selectIndex: Int) {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 500 ms before scrolling, and the view's lifecycle scope cancels the wait if
            // the view is destroyed first.
            delay(500)
            layoutManager?.scrollToPositionWithOffset(selectIndex, 0)
        }
    }

    private fun showError(error: HighlightsRequestError) {
        context?.let { context ->
            binding.run {
                shimmerContainer.root.gone()
                errorGroup.isVisible = true
                recyclerView.isVisible = false
                emptyResultLayout.isVisible = false
                textErrorMessage.text = error.errorInfo.getDisplayMessage(context)
                buttonRetry.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { viewModel.postAction(error.retryAction) }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves -1 when there is no adapter, which `renderState` treats as "pick the item to play
        // itself".
        outState.putInt("HIGHLIGHT_STATE_PLAY_INDEX_EXTRA", highlightAdapter?.selectedPosition ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEventDetailHighlightBinding.bind(view)

        // The binding must exist before this call, and the adapter must be attached before
        // `restoreStateIfSaved` submits a list to it.
        setupRecyclerView()
        // Must be set before `restoreStateIfSaved`, which passes it to `renderState` as the index
        // to select.
        highlightIndex = savedInstanceState?.getInt("HIGHLIGHT_STATE_PLAY_INDEX_EXTRA") ?: -1
        restoreStateIfSaved()

        // Starts collecting after the restore render, so a state equal to the cached one is
        // skipped rather than drawn again.
        observeState()
    }

    override fun restoreStateIfSaved() {
        super.restoreStateIfSaved()
        // Draws the cached state right away with isFirstLoad true, so the list comes back without
        // asking the view model to switch content.
        loadedState()?.let { detailState ->
            detailState.highlightsDetail?.let { detail ->
                renderState(detail, loadedState()?.basicDetail?.needToPlaySubContentId, highlightIndex, true)
            }
        }
    }
}
