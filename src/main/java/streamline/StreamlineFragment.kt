/*
 * Shows one collection as a snapping list, one page per item, and sends its taps to detail
 * screens, the event screen or playback. The "endpoint" argument decides which view model's items,
 * state and actions are observed: the event one (EDP) or the title one (otherwise). Scroll
 * settling, resume and pause tell the adapter which item is selected and whether the screen has
 * focus. A watch tap stores the content and asks the title view model, which answers with a
 * ContentIdentifier action. That action then plays the stored content.
 */
package streamline

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.handlePlayerEffect
import app.content.action.ContentAction
import app.content.action.FacetResult
import app.content3.PageName
import app.contentdetail.ContentDetailFragment
import app.live.highlights.HighlightAction
import app.live.highlights.HighlightState
import app.model.Content
import app.model.LiveContent
import app.model.isTvod
import app.video.league.LeagueDetailFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.FragmentStreamlineNavigationBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.player.PlayerViewModel
import com.telvilia.mobile.video.features.streamline.cdp.StreamlineCDPNavigationViewModel
import com.telvilia.mobile.video.features.streamline.edp.StreamlineEDPNavigationViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.CouponListState3
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel
import highlight.list.StreamlineAdapter

/**
 * Swipe browsing through the items of one collection, one page per item. The argument keys
 * collection_id, KEY_TARGET_CONTENT_ID and is_collection_not_supported are the ones the streamline
 * view models read from their SavedStateHandle; "endpoint" picks the title (CDP) or event (EDP)
 * view model that feeds the list.
 */
class StreamlineFragment : StreamlineFragmentBase(R.layout.fragment_streamline_navigation) {

    companion object {
        /**
         * sourcePageId is stored under "collection_name" and becomes the toolbar title in
         * onViewCreated.
         */
        fun newInstance(
            endPoint: EndpointStatusTarget,
            collectionId: String,
            sourcePageId: String,
            parentScreen: String,
            targetContentId: String,
            isCollectionNotSupported: Boolean
        ): StreamlineFragment = StreamlineFragment().apply {
            // Every argument is written here, so a fragment made without newInstance reads null
            // for each key.
            arguments = bundleOf(
                "endpoint" to endPoint.name,
                "collection_id" to collectionId,
                "collection_name" to sourcePageId,
                "parent_screen" to parentScreen,
                "KEY_TARGET_CONTENT_ID" to targetContentId,
                "is_collection_not_supported" to isCollectionNotSupported
            )
        }
    }

    override val screenName: PageName
        get() = PageName.STREAMLINE_NAVIGATION

    /**
     * Fragment-scoped title view model. Its items, state and actions are observed only when the
     * endpoint is not EDP, though some adapter callbacks and the coupon observer call it in either
     * mode.
     */
    private val viewModel: StreamlineCDPNavigationViewModel by viewModels()
    /**
     * Fragment-scoped event view model; it is observed only for EDP, but the swipe refresh, the
     * retry button and the highlight callbacks reach it when EDP is set.
     */
    private val edpViewModel: StreamlineEDPNavigationViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by viewModels()
    private val tvodViewModel: TVODContentViewModel by viewModels()
    /**
     * Activity-scoped; read once per view creation for the list-loading flag.
     */
    private val abTestViewModel: ABTestViewModel by activityViewModels()
    /**
     * Activity-scoped; the adapter's content-click callback logs through it.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Nullable and cleared in onDestroyView; methods that can run later read it with an early
     * return on null.
     */
    private var binding: FragmentStreamlineNavigationBinding? = null
    /**
     * Also cleared in onDestroyView; resume and pause use it with safe calls.
     */
    private var adapter: StreamlineAdapter? = null

    // The title whose watch CTA was pressed; the view model answers with its id only.
    private var playRequestedContent: Content? = null

    /**
     * Any other value, including a missing argument, counts as the title (CDP) endpoint.
     */
    private val isEdp: Boolean
        get() = arguments?.getString("endpoint") == EndpointStatusTarget.EDP.name

    /**
     * Example: with collection_id "c1" this is the page name followed by ":streamline:c1"; with no
     * collection_id it ends in ":streamline:".
     */
    private val trackSource: String
        get() = "${screenName.pageName}:streamline:${arguments?.getString("collection_id").orEmpty()}"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is inflated by the base class constructor's layout id; this only binds to it.
        val binding = FragmentStreamlineNavigationBinding.bind(view)
        this.binding = binding
        binding.toolbar.title = arguments?.getString("collection_name")
        // Goes through the activity's back dispatcher, the same path as the system back.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Taps on details and reviews open the detail screen here, data requests go to the view
        // model that owns that data, and focus records the current content on the title view
        // model.
        val adapter = StreamlineAdapter(
            playerCallback = fullscreenCallbacks,
            onStreamlineNavigationItemClicked = { content, position -> openContentDetail(content, position) },
            onStreamlineNavigationEventHighlightClicked = { title, content, position ->
                edpViewModel.emitLiveContent(title, content, position)
            },
            onWatchNowCTAClicked = { content, state, _, _ ->
                playRequestedContent = content
                viewModel.onPlayClicked(content, state)
            },
            onItemPersonalizedDataRequested = { viewModel.getPersonalizedDataFromItem(it) },
            onReviewClicked = { openContentDetail(it, 0, goToReview = true) },
            onItemRelatedHighlightsRequested = { edpViewModel.getRelatedHighlights(it, screenName.pageName) },
            onStreamlineNavigationEventLeagueClicked = { openLeague(it) },
            onTitleCouponDataRequested = { tvodViewModel.getTitleCoupon(it) },
            onGoBackClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onStreamlineItemFocused = { item, _ -> viewModel.currentContent = item?.content },
            onStreamlineItemContentClicked = { item, section, _ ->
                item?.content?.let { trackViewModel.logCtaClick(section, it.backgroundId) }
            }
        )
        // Kept so resume, pause and the state handlers can reach the adapter outside this method.
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
        // One item per page: the snapped item becomes the active one once scrolling settles.
        val snapHelper = PagerSnapHelper()
        // The snap helper only aligns the pages; the scroll listener below picks the selected
        // item.
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a settled scroll selects an item, so items passed over during a fling are
                // never selected.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager ?: return
                // When no view is snapped there is nothing to select and the selection is left as
                // it was.
                snapHelper.findSnapView(layoutManager)?.let { adapter.selectItem(layoutManager.getPosition(it)) }
            }
        })
        binding.swipeRefresh.setOnRefreshListener {
            // The title view model reloads by invalidating its data source; the event view model
            // has its own refresh.
            if (isEdp) edpViewModel.refresh() else viewModel.invalidateDataSource()
        }
        binding.errorLayout.retry.setOnClickListener {
            // Retry runs the same reload as pull-to-refresh.
            if (isEdp) edpViewModel.refresh() else viewModel.invalidateDataSource()
        }

        // When isChromecastEnabled() is true, this screen does not observe player effects at all.
        if (!isChromecastEnabled()) {
            // Null effects are skipped.
            playerViewModel.playerEffects().observe(viewLifecycleOwner) { if (it != null) handlePlayerEffect(it) }
        }
        // Coupon results are matched back to an item by content id; an id not in the list is
        // dropped.
        tvodViewModel.titleCouponState.observe(viewLifecycleOwner) { state ->
            if (state is CouponListState3.CouponListLoaded) {
                // Both the found item and its coupons go to the title view model, whichever
                // endpoint is set.
                adapter.findItemByContentId(state.contentId)?.let { viewModel.handleCinemaPromotion(it, state.couponList) }
            }
        }
        // Only one branch is observed per view creation, matching the endpoint argument.
        if (isEdp) {
            edpViewModel.getItems().observe(viewLifecycleOwner) { adapter.submitList(it) }
            edpViewModel.getState().observe(viewLifecycleOwner) { renderEdpState(it) }
            edpViewModel.getEvents().observe(viewLifecycleOwner) { handleHighlightAction(it) }
        } else {
            // The flag is read once, when the view is created, and the list is loaded with that
            // value.
            viewModel.loadStreamlineItems(abTestViewModel.isPreCdpBestReviewsEnabled())
                .observe(viewLifecycleOwner) { adapter.submitList(it) }
            viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
            viewModel.actions.observe(viewLifecycleOwner) { handleContentAction(it) }
        }
    }

    /**
     * Resume and pause set focus and the selected state together; on pause both change before
     * super.onPause().
     */
    override fun onResume() {
        super.onResume()
        adapter?.focused = true
        adapter?.updateActiveItemSelected(true)
    }

    override fun onPause() {
        adapter?.focused = false
        adapter?.updateActiveItemSelected(false)
        super.onPause()
    }

    override fun onDestroyView() {
        // Detaches the adapter from the RecyclerView before both references are dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Loaded shows the list, an error shows the error layout, idle only stops the spinner, and any
     * other state leaves the screen as it is.
     */
    private fun renderState(state: FacetResult) {
        when (state) {
            is FacetResult.ResultLoaded -> showLoaded(state.isFirstPage, state.targetScrollIndex)
            is FacetResult.ErrorResult -> showLoadError(state.errorInfo)
            is FacetResult.IdleFacets -> binding?.swipeRefresh?.isRefreshing = false
            else -> Unit
        }
    }

    /**
     * Mirrors renderState for the event view model's states, with Empty treated like idle.
     */
    private fun renderEdpState(state: HighlightState) {
        when (state) {
            is HighlightState.ResultLoaded -> showLoaded(state.isFirstPage, state.targetScrollIndex)
            is HighlightState.Error -> showLoadError(state.errorInfo)
            is HighlightState.Empty -> binding?.swipeRefresh?.isRefreshing = false
            else -> Unit
        }
    }

    /**
     * Every loaded page hides the error layout and shows the list again, so a success after an
     * error restores the list.
     */
    private fun showLoaded(isFirstPage: Boolean, targetScrollIndex: Int) {
        val binding = binding ?: return
        binding.swipeRefresh.isRefreshing = false
        binding.errorLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // The first page opens at the target item, which becomes the active one.
        if (isFirstPage) binding.recyclerView.post {
            // post runs this later from the view's message queue rather than inside the state
            // callback; a negative target such as -1 becomes 0.
            val index = targetScrollIndex.coerceAtLeast(0)
            binding.recyclerView.scrollToPosition(index)
            // The adapter starts with position 0 as its active position, so that item is only
            // switched on; any other becomes the selected one.
            adapter?.run { if (index == 0) updateActiveItemSelected(true) else selectItem(index) }
        }
    }

    /**
     * Returns early once the view is gone, so onLoadError is not called then either.
     */
    private fun showLoadError(errorInfo: com.telvilia.mobile.video.core.errors.ErrorInfo) {
        val binding = binding ?: return
        binding.swipeRefresh.isRefreshing = false
        onLoadError(errorInfo)
        binding.recyclerView.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.errorLayout.errorMsg.text = errorInfo.getDisplayMessage(requireContext())
    }

    /**
     * Every purchase-related action opens the detail screen at order 0, carrying a coupon when the
     * action has one.
     */
    private fun handleContentAction(action: ContentAction) {
        when (action) {
            is ContentAction.UpdatePersonalizeData ->
                adapter?.applyItemUpdate(action.contentId, action.parentId, action.personalizeData)
            is ContentAction.ContentIdentifier ->
                playRequestedContent?.let { playerViewModel.playContent(it, trackSource, screenName.pageName) }
            // Purchase and its information are taken on the title's detail screen.
            is ContentAction.OpenCDPScreen -> openContentDetail(action.content, 0, titleCoupon = action.titleCoupon)
            is ContentAction.ShowPaymentConfirmation -> openContentDetail(action.content, 0, titleCoupon = action.coupon)
            is ContentAction.ShowTvodPullUpInformation -> openContentDetail(action.content, 0)
        }
    }

    /**
     * Each highlight action is routed to the adapter or to the event screen.
     */
    private fun handleHighlightAction(action: HighlightAction) {
        when (action) {
            is HighlightAction.UpdateRelatedHighlights ->
                adapter?.updateItemHighlights(action.parentLiveEventId, action.contentId, action.highlights)
            is HighlightAction.OpenEDPScreen ->
                openEventDetail(action.parentLiveEventId, "EVENT", action.index, action.liveContent.backgroundId)
            is HighlightAction.LiveAction.Live -> openEventDetail(action.contentId, action.contentType, 0, null)
        }
    }

    private fun openContentDetail(
        content: Content,
        position: Int,
        goToReview: Boolean = false,
        titleCoupon: app.coupon2.TitleCoupon? = null
    ) {
        // Movies and shows open by their own id, episodes and other kinds by their season.
        val isMovie = content.kind == "MOVIE" || content.kind == "TVSHOW"
        // Example: an EPISODE with season 12 opens with id "12"; one without a season falls back
        // to its backgroundId; a MOVIE or TVSHOW always uses backgroundId.
        val id = if (isMovie) content.backgroundId else content.season?.toString() ?: content.backgroundId
        // goToReview and titleCoupon are passed straight through; goToReview is true only for the
        // review tap.
        navigateTo(
            ContentDetailFragment.newInstance(
                contentId = id,
                trackId = trackSource,
                pageSource = screenName.pageName,
                order = position,
                isTVODContent = content.isTvod,
                titleCoupon = titleCoupon,
                goToReview = goToReview
            )
        )
    }

    private fun openEventDetail(liveEventId: String, liveEventType: String, order: Int, subContentId: String?) {
        // Source tab and module are left empty; directPlaySubContentId is null unless a highlight
        // was tapped.
        startActivity(
            EventDetailActivity.IntentFactory.buildIntent(
                context = context,
                liveEventId = liveEventId,
                liveEventType = liveEventType,
                trackId = trackSource,
                pageSource = screenName.pageName,
                order = order,
                sourcePage = screenName.pageName,
                sourceTab = "",
                sourceModule = "",
                directPlaySubContentId = subContentId
            )
        )
    }

    private fun openLeague(content: LiveContent) {
        // Looks up the league id by the content's label and then its genre; if any step is
        // missing, no screen opens.
        val leagueId = content.sections[content.label]?.get(content.genre)?.leagueId ?: return
        navigateTo(
            LeagueDetailFragment.newInstance(
                leagueId = leagueId,
                pageSource = screenName.pageName,
                sourcePage = screenName.pageName,
                sourceTab = "",
                sourceModule = ""
            )
        )
    }
}
