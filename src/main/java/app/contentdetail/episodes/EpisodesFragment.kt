/*
 * Runs the episodes tab of a content detail page: a paged RecyclerView of episodes with a season
 * header, season and sort bottom sheets, download icons and impression logging. onViewCreated
 * calls loadEpisodes, which assigns the episodes view model, builds the adapter, tracker and
 * sheets, attaches observers, and then asks that view model to load. From then on its state stream
 * drives renderState, and its event stream drives the progress bar and scroll focus. The adapter,
 * impressionTracker and both sheets persist until releaseSheets clears them in onDestroyView or
 * onContentChanged; setupAdapter then builds new ones on the next load.
 */
package app.contentdetail.episodes

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics7.AnalyticsEvent
import app.bottomsheet2.SelectionBottomSheet
import app.detail.tabs.ContentDetailTab
import app.ticket2.DownloadItem
import app.ticket2.EpisodeDownloadItem
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.impression.EpisodeAdapter
import app.impression.VisibilityTracker
import logging.Logger
import app.analytics6.PlayTrigger
import app.bindingadapters.ContentRightsChecker
import app.model.isLiveNow
import app.model.isTvod
import app.content3.PageName
import app.content3.SortOrder
import app.util.getDimensionPixelSizeCompat
import app.util.hide
import app.util.runDelayed
import app.util.runIfAttached
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.DownloadIcon
import com.telvilia.mobile.video.databinding.FragmentConetntDetailEpisodesBinding
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchActivity
import app.contentdetail2.DetailState
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailInterface
import app.contentdetail2.ReviewSectionView
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import viewbinding.ViewBindingUtils

/**
 * 에피소드 탭 화면 프래그먼트
 */
class EpisodesFragment : HiltFragmentBase(R.layout.fragment_conetnt_detail_episodes), SeasonListener {

    /**
     * Binds to the layout passed to the base constructor, so binding is only usable while the
     * fragment's view exists.
     */
    private val binding by viewBinding(FragmentConetntDetailEpisodesBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback())

    /*
     ViewModels
     */
    private val parentViewModel by viewModels<RevampContentDetailViewModel>({ requireParentFragment() })
    /**
     * Assigned at the start of loadEpisodes. The scroll listener, the sheet listeners and the
     * exposure listener all read it, so none of them may fire before the first loadEpisodes call.
     * ViewModelProvider(this) returns the same instance on later calls while this fragment's store
     * is alive.
     */
    private lateinit var viewModel: ContentDetailEpisodesViewModel
    /**
     * Activity-scoped, so download state is shared with other fragments of the same activity
     * rather than reset with this tab.
     */
    private val downloadViewModel by activityViewModels<DownloadViewModel>()
    private val trackViewModel by activityViewModels<TrackViewModel>()
    private val abTestViewModel by activityViewModels<ABTestViewModel>()

    /*
     Bottom Sheets
     */
    private var seasonSheet: SelectionBottomSheet? = null
    /**
     * Both sheets are created lazily by setupSheets and set back to null by releaseSheets; the
     * header button callbacks do nothing while the matching sheet is null.
     */
    private var sortSheet: SelectionBottomSheet? = null

    /*
     RecyclerView
     */
    private var adapter: EpisodeAdapter? = null
    /**
     * Built together with the adapter in setupAdapter and cleared with it, so every use goes
     * through a null-safe call.
     */
    private var impressionTracker: VisibilityTracker? = null
    /**
     * Set in onAttach only when the parent fragment implements the interface; otherwise it stays
     * null and every call through it is skipped.
     */
    private var parentInterface: RevampContentDetailInterface? = null

    /*
     getLocalVisibleRect() val
     */
    private val hitRect = Rect()

    /*
     변수
     */
    private var impressed = false
    /**
     * onViewCreated passes this to loadEpisodes as force, so the view's initial load is forced
     * while it is true.
     */
    private var firstLoad = true

    companion object {
        /**
         * Plain factory; it passes no arguments, and the fragment reads its content from the
         * parent's view model.
         */
        fun create(): EpisodesFragment {
            return EpisodesFragment()
        }

        // 뷰가 아직 붙어 있을 때만 지정한 위치로 스크롤
        private fun postScrollAction(episodesFragment: EpisodesFragment, position: Int, offset: Int) {
            // The delayed scroll in handleEpisodeEvent uses this. The season header's measured
            // height is added to the offset, so the target row lands below the header rather than
            // under it.
            episodesFragment.runIfAttached {
                if (episodesFragment.view != null) {
                    val view = episodesFragment.view
                    if (view == null || view.isAttachedToWindow) {
                        (episodesFragment.binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            position,
                            offset + episodesFragment.binding.episodeSeasonSection.root.measuredHeight
                        )
                    }
                }
            }
        }
    }

    /**
     * The parent fragment is only available once attached, so the interface is captured here and
     * released in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is RevampContentDetailInterface) {
            this.parentInterface = parentFragment as RevampContentDetailInterface
        }
    }

    /**
     * The adapter, tracker and sheets are tied to the view being destroyed and are dropped before
     * super. The next view gets fresh ones from setupAdapter, because adapter is null again.
     */
    override fun onDestroyView() {
        releaseSheets()
        super.onDestroyView()
    }

    override fun onDetach() {
        this.parentInterface = null
        super.onDetach()
    }

    /**
     * Download state is refreshed on every resume so that icons reflect downloads made on other
     * screens.
     */
    override fun onResume() {
        super.onResume()

        downloadViewModel.clearLiveData()
        // This check reads tvShowDownloads after clearLiveData has run, and the refetch also needs
        // a contentId; with either missing, nothing is requested.
        if (downloadViewModel.tvShowDownloads.value != null) {
            parentViewModel.contentId?.let { contentId ->
                downloadViewModel.getDownloadedTvShow(contentId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // firstLoad is passed as force, so this load goes through even when the view model already
        // holds data.
        loadEpisodes(firstLoad)
    }

    /**
     * Called when the page switches content. Releasing first makes loadEpisodes build a new
     * adapter and sheets, and the load then runs without force.
     */
    fun onContentChanged() {
        releaseSheets()
        loadEpisodes()
    }

    /**
     * Listeners are detached so that a sheet still on screen cannot call back into this fragment.
     * Resetting impressed lets the next scroll trigger the first impression flush again.
     */
    private fun releaseSheets() {
        adapter = null
        impressionTracker = null
        seasonSheet?.setListener(null)
        seasonSheet = null
        sortSheet?.setListener(null)
        sortSheet = null
        impressed = false
    }

    /**
     * viewModel must be assigned before anything else here, because the early return below still
     * leaves other members able to run.
     */
    private fun loadEpisodes(force: Boolean = false) {
        // viewModel is assigned before this check so members that read it work even when loading
        // stops here.
        viewModel = ViewModelProvider(this).get(ContentDetailEpisodesViewModel::class.java)
        // While the parent is reloading or the content is restricted for kids, the tab reports
        // loaded but not shown, and adapter, observers and load are all skipped.
        if (parentInterface?.isReloading() == true || parentViewModel.isKidsContentRestricted()) {
            parentViewModel.selectTab(ContentDetailTab.TabType2.EPISODES, DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(true, false))
            return
        }

        setupAdapter()
        observeViewModels()

        val contentId = parentViewModel.contentId
        val content = parentViewModel.getContent()
        val isAiring = content?.isLiveNow == true
        // Season 3 gives 3 and season 0 gives -1. A null season first becomes -1, then falls to
        // the else branch, which returns content?.season, so the result is null.
        val eocIndex = (content?.season ?: -1).let {
            if (it == 0) -1
            else content?.season
        }
        val seasonCount = content?.seasons
        // With seasons 4 and season 2 this gives 2; with seasons 0 or null it gives null, and the
        // call below falls back to content.season.
        val airingSeason = (seasonCount ?: 0).let {
            if (it > 0) {
                content?.season
            } else null
        }

        // Without a contentId or content no load starts, but the adapter and observers set up
        // above stay in place.
        if (contentId != null && content != null) {
            viewModel.load(
                contentId,
                content,
                eocIndex,
                airingSeason ?: content.season,
                seasonCount,
                isAiring,
                abTestViewModel.isCdpEpisodeBrowsingEnabled(),
                abTestViewModel.isCdpEpisodeGroupEnabled(),
                force
            )
        }
    }

    /**
     * force = true makes the parent select the tab again even when it is already selected.
     */
    override fun refresh() {
        parentViewModel.selectTab(
            contentDetailTabType = ContentDetailTab.TabType2.EPISODES,
            bottomTabStatus = DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(true, false),
            force = true,
        )
    }

    /**
     * true smooth-scrolls to the top. false resets paging, jumps to the top and hides the progress
     * bar; handleEpisodeEvent uses this path when an event asks to scroll to the top.
     */
    override fun setReviewsVisible(visible: Boolean) {
        if (visible) {
            binding.recyclerView.smoothScrollToPosition(0)
        } else {
            viewModel.resetPaging()
            binding.recyclerView.scrollToPosition(0)
            setProgressVisible(false)
        }
    }

    override fun recyclerView(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * Passes the shared hitRect to the tracker's onScrolled; scheduleImpressionCheck calls this
     * when a season is loaded.
     */
    override fun scrollToTop() {
        impressionTracker?.onScrolled(hitRect)
    }

    /**
     * Posting defers the tracker's idle flush until after the current layout pass. runIfAttached
     * guards against the fragment having detached in the meantime.
     */
    override fun clearReviews() {
        view?.post {
            runIfAttached { impressionTracker?.onScrollIdle(hitRect) }
        }
    }

    /**
     * This value is the page name in every tracking call below.
     */
    override val screenName: PageName get() {
        return PageName.NO_NAME
    }

    /**
     * Delegates to scheduleImpressionCheck, so reload either flushes impressions after a delay or
     * reports a scroll, depending on whether a season is loaded.
     */
    override fun reload() {
        scheduleImpressionCheck()
    }

    /**
     * Forwards one download item to the adapter, and is a no-op when no adapter exists.
     */
    override fun showSeason(downloadItem: DownloadItem) {
        adapter?.updateDownloadItem(downloadItem)
    }

    private fun setProgressVisible(show: Boolean) {
        // bringToFront keeps the bar drawn above the list rows that share its parent.
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.bringToFront()
    }

    private fun showSeasonSheet() {
        // 추가됐으면 보여주지 말고 리턴
        if (seasonSheet?.isAdded == true) return

        // Nothing is shown when the view model has no options or the sheet is null; both sheets
        // use the same fragment tag.
        viewModel.options()?.let { options ->
            seasonSheet?.submitSelection(options.seasonItems())
            seasonSheet?.show(requireActivity().supportFragmentManager, "BottomSheetSelectionFragment")
        }
    }

    /**
     * Same flow as showSeasonSheet, but it fills the sheet with sort items.
     */
    private fun showSortSheet() {
        // 추가됐으면 보여주지 말고 리턴
        if (sortSheet?.isAdded == true) return

        // 정렬 바텀시트
        viewModel.options()?.let { options ->
            sortSheet?.submitSelection(options.sortItems())
            sortSheet?.show(requireActivity().supportFragmentManager, "BottomSheetSelectionFragment")
        }
    }

    /**
     * The adapter and tracker are created only once per release cycle. Attaching the adapter, the
     * listeners, hitRect and the sheets runs on every call.
     */
    private fun setupAdapter() {
        val binding = binding
        if (adapter == null) {
            this.adapter = EpisodeAdapter(
                onEpisodeSearchButtonClicked = {
                    parentInterface?.setHeaderLocked(false)
                    openEpisodeSearch()
                    trackSearchClick()
                },
                onSeasonButtonClicked = {
                    seasonSheet?.let { sheet ->
                        if (!sheet.isAttached) {
                            // The header is unlocked before the sheet opens, and the isAttached
                            // check above prevents a second open while the sheet is showing.
                            parentInterface?.setHeaderLocked(false)
                            showSeasonSheet()
                        }
                    }
                },
                onSeasonSortingButtonClicked = {
                    sortSheet?.let { sheet ->
                        if (!sheet.isAttached) {
                            // Same guard and header unlock as the season button.
                            parentInterface?.setHeaderLocked(false)
                            showSortSheet()
                        }
                    }
                },
                onPlayClicked = { content, liveStatus ->
                    parentViewModel.playTrackedContent(content, referrer, liveStatus, PlayTrigger.Channel)
                    adapter?.let { trackPlayClick(it.indexOfEpisode(content.id)) }
                },
                onDownloadClicked = { downloadItem, episodeContent, itemView ->
                    val icon = itemView.findViewById<DownloadIcon>(R.id.buttonDownloadEpisode)
                    (parentFragment as? ReviewSectionView)?.bindDownloadIcon(downloadItem, episodeContent, icon)
                },
                enableCdpEpisodeGroup = abTestViewModel.isCdpEpisodeGroupEnabled(),
                useEpisodeAiringDate = abTestViewModel.isEpisodeUseAiringDateEnabled()
            )

            // Impressions are logged only while the fragment is visible and a season is loaded.
            // Title ids are joined with joinToString's default ", " separator.
            val exposureSource = object : ExposureListener {
                override fun reportImpressions(impressedData: List<ImpressionData>, position: Int, source: ExposureSource) {
                    if (isVisible && viewModel.loadedSeason() != null) {
                        Logger.debug("detail episodes impress $impressedData")
                        trackViewModel.logTitlesImpression(impressedData.joinToString { it.impressedTitleId })
                    }
                }

                override fun onVisibilityFlush() {
                    // A flush stops any fling in progress, so the visible set does not change
                    // while it is being reported.
                    this@EpisodesFragment.binding.recyclerView.stopScroll()
                }
            }

            // The cast assumes the layout uses a LinearLayoutManager and throws with any other
            // type.
            impressionTracker = this.adapter?.let { VisibilityTracker(binding.recyclerView.layoutManager as LinearLayoutManager, it, exposureSource) }
        }

        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.setHasFixedSize(false)
        // Removing before adding keeps a single registration, even though setupAdapter runs on
        // every loadEpisodes call.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.addOnScrollListener(scrollListener)
        // Seeds hitRect with the list's bounds in parent coordinates; getLocalVisibleRect below
        // overwrites it.
        binding.recyclerView.getHitRect(hitRect)
        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            if (impressed) return@setOnScrollChangeListener
            // The first scroll change with any part of the list on screen sets impressed and posts
            // the idle flush. Later changes return early until releaseSheets clears the flag.
            if (binding.recyclerView.getLocalVisibleRect(hitRect)) {
                impressed = true
                clearReviews()
            }
        }
        // The sheets are built after the adapter, because the button callbacks passed to it look
        // them up at click time.
        setupSheets()
    }

    /**
     * Created with the fragment but only fired after setupAdapter registers it, by which time
     * viewModel is assigned.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // 스크롤 in
            // RecyclerView 최상단 도달
            if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewModel.loadMore(ContentDetailEpisodesViewModel.Direction.PREVIOUS, adapter?.getEpisodeIdAt(0))
                binding.episodeSeasonSection.root.hide()
            } else {
                binding.episodeSeasonSection.root.show()
            }

            // At the bottom and idle, the next page loads. A list too short to scroll in either
            // direction can request both pages on the same idle event.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewModel.loadMore(ContentDetailEpisodesViewModel.Direction.NEXT)
            }

            // impression 리로드
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scheduleImpressionCheck()
            }
        }
    }

    /**
     * With no season loaded, the idle flush runs after 500 ms. Otherwise the tracker is told about
     * a scroll straight away.
     */
    private fun scheduleImpressionCheck() {
        if (viewModel.loadedSeason() == null) {
            runDelayed(this, 500L) {
                clearReviews()
            }
        } else {
            scrollToTop()
        }
    }

    private fun onDownloadListChanged(contents: List<EpisodeDownloadItem>) {
        // An empty list is ignored, so a download list that became empty leaves the existing icons
        // as they are.
        if (contents.isEmpty()) return
        updateDownloads(contents)
    }

    private fun updateDownloads(contents: List<EpisodeDownloadItem>) {
        // Every episode of every show entry goes to the adapter; with no adapter, nothing happens.
        val adapter = adapter ?: return
        for (content in contents) {
            for (download in content.episodes) {
                adapter.updateDownloadItem(download)
            }
        }
    }

    private fun renderState(state: SeasonState.EpisodesLoaded) {
        val binding = binding
        val contentId = parentViewModel.getContent()?.nextLiveEpisodeId
        // && binds tighter than ||. With group browsing on, the value is (selectedGroup set and
        // not on the first page) or not on the last page. So selectedGroup set, pageFirst false
        // and pageEnded true gives true, while off it is just !pageEnded.
        val isLoading = if (abTestViewModel.isCdpEpisodeGroupEnabled()) state.seasonData.selectedGroup != null && !state.pageInfo.pageFirst || !state.pageInfo.pageEnded else !state.pageInfo.pageEnded
        // seasonId receives the content's nextLiveEpisodeId, and emptyItemHeight falls back to 0
        // when the parent interface is missing.
        adapter?.submitList(
            newList = state.episodeDataList,
            seasonId = contentId,
            isSeasonLoaded = isLoading,
            emptyItemHeight = parentInterface?.reviewCount() ?: 0,
            sortOption = parentViewModel.getContent()?.stringFormats?.season
        )

        // The parent is told about each Episode row; loading, empty and other rows are skipped.
        state.episodeDataList.forEach {
            if (it is SeasonState.EpisodesLoaded.ListItem.Episode) {
                parentInterface?.updateEpisode(episodeId = it.content.id)
            }
        }

        // The header is shown and bound after the list is submitted, with the same season data.
        binding.episodeSeasonSection.root.show()
        adapter?.bindSeasonHeader(binding.episodeSeasonSection, state.seasonData)
    }

    private fun handleEpisodeEvent(event: EpisodeListEvent.FocusEpisode) {
        // A negative paddingTop offset lines the target row up with the list's top edge inside its
        // padding.
        val offset = -binding.recyclerView.paddingTop
        val itemCount = (adapter?.itemCount ?: 0)

        // updateLastWatchedEpisode yields (index, actualFocus), or null, in which case no scroll
        // happens. With focusEpisode false, nothing scrolls either.
        adapter?.updateLastWatchedEpisode(event.lastWatchedEpisodeId)?.let { (index, actualFocus) ->
            if (event.scrollToTop) {
                setReviewsVisible(false)
            } else {
                if (event.focusEpisode) {
                    val (index, offset, delay) = when {
                        // Index 1 locks the header. On the first page it scrolls to row 0.
                        // Otherwise, when the focus is actual, it loads the previous page anchored
                        // at the last watched episode and scrolls to row 2 without delay.
                        index == 1 -> {
                            parentInterface?.setHeaderLocked(true)
                            if (event.pageFirst) {
                                Triple(0, 0, false)
                            } else {
                                if (actualFocus) {
                                    viewModel.loadMore(ContentDetailEpisodesViewModel.Direction.PREVIOUS, event.lastWatchedEpisodeId)
                                }
                                Triple(2, offset, false)
                            }
                        }

                        !event.pageEnded -> {
                            // If the page is not ended and the index lies in the last five rows,
                            // the next page loads. For example, with 20 items, index 16 passes 15
                            // ≤ 16 < 20.
                            if ((adapter?.let { it.itemCount - 5 } ?: 0) <= index && index < itemCount)
                                viewModel.loadMore(ContentDetailEpisodesViewModel.Direction.NEXT)
                            val nextIndex = index + 1
                            val focusItem = adapter?.getEpisodeAt(index) as? SeasonState.EpisodesLoaded.ListItem.Episode
                            Triple(
                                if (adapter?.getFirstEpisode() != focusItem && adapter?.getEpisodeAt(nextIndex) is SeasonState.EpisodesLoaded.ListItem.LoadingItem) {
                                    nextIndex
                                } else index, offset, true
                            )
                        }

                        // On the ended page, an index in the last five rows but not the last row
                        // scrolls at once; with 20 items that is 15 to 18. When the focus is
                        // actual, the previous page also loads.
                        index < itemCount - 1 && itemCount - 5 <= index -> {
                            if (actualFocus) {
                                viewModel.loadPage(ContentDetailEpisodesViewModel.Direction.PREVIOUS, event.lastWatchedEpisodeId, false)
                            }
                            Triple(index, offset, false)
                        }

                        else -> Triple(index, offset, true)
                    }

                    // Delayed cases scroll after 1000 ms on the main looper. The posted runnable
                    // holds this fragment until it runs, which is why postScrollAction rechecks
                    // attachment.
                    if (delay)
                        Handler(Looper.getMainLooper()).postDelayed({
                            postScrollAction(this, index, offset)
                        }, 1000)
                    else {
                        (binding.recyclerView.layoutManager as? LinearLayoutManager)
                                ?.scrollToPositionWithOffset(index, offset + binding.episodeSeasonSection.root.measuredHeight)
                    }

                    // The header is forced visible, because the scroll listener hides it whenever
                    // the list rests at the very top.
                    binding.episodeSeasonSection.root.show()
                }
            }
        }
    }

    private fun scrollToEpisode(event: EpisodeListEvent.ScrollEpisode) {
        val adapter = adapter ?: return
        // The target comes from the adapter's last-watched index for the event's episode id.
        val position = adapter.indexOfLastWatchedEpisode(event.fixedTargetEpisodeId)
        var sectionHeight = binding.episodeSeasonSection.root.measuredHeight
        // For PREVIOUS pages the offset also skips a top loading row when the event says one is
        // present. The height is 0 without a context.
        if (event.pageDirection == ContentDetailEpisodesViewModel.Direction.PREVIOUS) {
            // 로딩 아이템이 있으면 그 높이만큼 더 내려서 스크롤
            sectionHeight += if (event.needTopLoadingOffset) {
                context?.getDimensionPixelSizeCompat(R.dimen.revamp_content_detail_episode_loading_height) ?: 0
            } else {
                0
            }
        }
        (binding.recyclerView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(position, -binding.recyclerView.paddingTop + sectionHeight)
    }

    /**
     * Old observers are removed first, so repeated loadEpisodes calls keep one observer per source
     * instead of stacking duplicates.
     */
    private fun observeViewModels() {
        parentViewModel.getStateLiveData().removeObservers(this)
        viewModel.state().removeObservers(this)
        viewModel.events().removeObservers(this)
        downloadViewModel.tvShowDownloads.removeObservers(this)
        parentViewModel.getStateLiveData().observe(this) { state ->
            if (state is DetailState.Loaded) {
                val content = state.contentDetail
                val seasonId = content?.season
                // Selection is off when there is no content, follows ownership for TVOD content,
                // and is on otherwise; notifyDataSetChanged rebinds every row to apply it.
                adapter?.selectionMode = if (content == null) false else if (content.isTvod) ContentRightsChecker.isOwnedContent(content) else true
                adapter?.notifyDataSetChanged()
                // The season reloads only when the parent flags a bottom tab refresh and the
                // content has a season.
                if (content != null && seasonId != null && state.isBottomTabRefreshNeed) {
                    viewModel.reloadSeason(content, seasonId, abTestViewModel.isCdpEpisodeBrowsingEnabled())
                }
            }
        }

        viewModel.state().observe(this) { state ->
            when (state) {
                is SeasonState.EpisodesLoaded -> {
                    // Rendering is skipped when the list is exactly one empty item, but the tab is
                    // reported as shown in every loaded case.
                    if (state.episodeDataList.singleOrNull() !is SeasonState.EpisodesLoaded.ListItem.EmptyItem) renderState(state)
                    onEpisodesShown()
                }
                is SeasonState.Error -> requestEpisodes()
                else -> Unit
            }
        }

        viewModel.events().observe(this) { event ->
            when (event) {
                is EpisodeListEvent.Clear -> setProgressVisible(true)
                is EpisodeListEvent.Idle -> setProgressVisible(false)
                is EpisodeListEvent.FocusEpisode -> handleEpisodeEvent(event)
                is EpisodeListEvent.ScrollEpisode -> scrollToEpisode(event)
                else -> Unit
            }
        }

        downloadViewModel.tvShowDownloads.observe(this) { list ->
            if (list != null) {
                onDownloadListChanged(list)
            }
        }
    }

    private fun setupSheets() {
        // The flag chooses which season sheet to build. Both builders only act when seasonSheet is
        // null, so the first kind built stays until releaseSheets.
        if (abTestViewModel.isCdpEpisodeGroupEnabled()) {
            setupSeasonGroupSheet()
        } else {
            setupSeasonSheet()
        }
        setupSortSheet()
    }

    private fun setupSeasonGroupSheet() {
        if (seasonSheet == null) {
            val sheet = SelectionBottomSheet()
            sheet.setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(index: Int) {
                    // Selecting an item logs the season group at that index, then dismisses the
                    // sheet.
                    trackSeasonGroupClick(viewModel.seasonGroupAt(index))
                    sheet.dismiss()
                }

                override fun onDismiss() {}
            })
            seasonSheet = sheet
        }
    }

    private fun setupSeasonSheet() {
        if (seasonSheet == null) {
            val sheet = SelectionBottomSheet()
            sheet.setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(index: Int) {
                    // Same flow as the group sheet, but it logs the season number as text.
                    trackSeasonClick(viewModel.seasonNumberAt(index))
                    sheet.dismiss()
                }

                override fun onDismiss() {}
            })
            seasonSheet = sheet
        }
    }

    private fun setupSortSheet() {
        if (sortSheet == null) {
            val sheet = SelectionBottomSheet()
            sheet.setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(index: Int) {
                    // Logs the sort order's value, then dismisses the sheet.
                    trackSortClick(viewModel.sortOrderAt(index))
                    sheet.dismiss()
                }

                override fun onDismiss() {}
            })
            sortSheet = sheet
        }
    }

    private fun trackSeasonGroupClick(seasonGroup: String) {
        trackViewModel.logFilterChange(screenName.pageName, AnalyticsEvent.EVENT_CLICK_FILTER.eventName, "season_list", seasonGroup)
    }

    private fun trackPlayClick(index: Int) {
        // A negative index, such as an id the adapter cannot find, is reported to ErrorLogger and
        // nothing is logged.
        if (index < 0) {
            ErrorLogger.report(IllegalStateException("[CDP] Episode Play click wrong index error : $index"))
            return
        }
        // The logged id is the page's contentId, with the episode's row index as the position.
        parentViewModel.contentId?.let { contentId ->
            trackViewModel.logAssetClickEvent(
                screenName.pageName,
                AnalyticsEvent.EVENT_CLICK_PLAYBACK.eventName,
                "title",
                contentId,
                pageTab = "tab_episodes_list",
                position = index
            )
        }
    }

    private fun trackSeasonClick(season: Int) {
        trackViewModel.logFilterChange(screenName.pageName, AnalyticsEvent.EVENT_CLICK_FILTER.eventName, "season_list", season.toString())
    }

    private fun trackSortClick(sortOrder: SortOrder) {
        trackViewModel.logFilterChange(screenName.pageName, AnalyticsEvent.EVENT_CLICK_FILTER.eventName, "sort_by", sortOrder.value)
    }

    private fun trackSearchClick() {
        trackViewModel.logScreenButtonClick(screenName, "episode_search")
    }

    private fun openEpisodeSearch() {
        val trackingContent = parentViewModel.getContent()
        // Without content, the search page cannot be built, so the case is reported and nothing
        // opens.
        if (trackingContent == null) {
            ErrorLogger.report(
                IllegalStateException("Try to episode Search page but content is null ${parentViewModel.contentId}")
            )
            return
        }
        // Same rule as the adapter's selectionMode: TVOD content is playable only when owned, and
        // any other content is always playable.
        val isPlayable = if (trackingContent.isTvod) {
            ContentRightsChecker.isOwnedContent(trackingContent)
        } else {
            true
        }
        startActivity(
            EpisodeSearchActivity.createIntent(
                requireContext(),
                trackingContent,
                parentViewModel.getContent()?.nextLiveEpisodeId,
                parentViewModel.getContent()?.stringFormats,
                isPlayable
            )
        )
    }

    private fun requestEpisodes() {
        // Hiding the header before re-selecting the tab leaves no stale season controls over a
        // failed list.
        binding.episodeSeasonSection.root.hide()
        parentViewModel.selectTab(ContentDetailTab.TabType2.EPISODES, DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(true, false))
    }

    /** A loaded season reports the episodes tab as loaded and shown (the detail page shows its tabs once each has reported). */
    private fun onEpisodesShown() {
        parentViewModel.selectTab(ContentDetailTab.TabType2.EPISODES, DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(true, true))
    }
}
