/*
 * Shows the player's episode list and keeps it in step with playback. onAttach gets a CpHandler
 * controller. onViewCreated binds the layout, wires the buttons, registers observers on
 * CpEpisodeViewModel LiveData, starts collecting playback events, and 500 ms later asks the view
 * model to refresh groups. A Loaded event writes the content ID into currentContentId, and that
 * observer highlights and centres the matching row. Order and group choices share one bottom sheet
 * that returns the chosen index to the view model.
 */
package episode2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.couplayplayer.databinding.LayoutCpplayerEpisodesBinding
import com.telvilia.couplayplayer.view.control.dpToPx
import com.telvilia.couplayplayer.view.gone
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.cpplayer.episode.CpEpisodeViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.analytics7.AnalyticsEvent
import app.bottomsheet2.SelectionBottomSheet
import app.content2.CpEpisode
import app.content3.PageName
import app.player.state.ContentState
import app.provider.CpHandler
import app.selection.ui.SelectionItem
import episode.EpisodeListAdapter
import episode.LoadState
import episode.SortOrder
import kotlinx.coroutines.flow.collect
import app.util.setVisible
import app.util.show

class EpisodeFragment : BaseEpisodeFragment() {

    /**
     * Scoped to this fragment, while trackViewModel below is scoped to the hosting activity and
     * shared with it.
     */
    private val episodeViewModel: CpEpisodeViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()
    private val trackViewModel by activityViewModels<TrackViewModel>()
    /**
     * Set in onAttach and cleared in onDetach; every use is a safe call, so actions that need the
     * controller do nothing while it is null.
     */
    private var playerController: CpHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        playerController =
            CpHandler.findController(context, parentFragmentManager, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is discarded; the binding is inflated with attachToParent false
        // because the fragment system adds the returned root itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return LayoutCpplayerEpisodesBinding.inflate(inflater, container, false).root
    }

    override fun onDetach() {
        super.onDetach()
        playerController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind wraps the view already inflated in onCreateView instead of inflating a second copy.
        val viewBinding = LayoutCpplayerEpisodesBinding.bind(view)
        val adapter = EpisodeListAdapter()

        // UI 초기 세팅
        setUpViewBinding(adapter, viewBinding)
        // 구독
        subscribeUI(viewBinding, adapter)
        // 컨트롤러 구독
        observingPlaybackEvent()

        // The refresh is posted 500 ms later on the root view, so it runs after every observer
        // above has been registered.
        viewBinding.root.postDelayed({
            episodeViewModel.refreshGroups()
        }, 500)
    }

    // 플레이어에서 콘텐츠가 로드되면 현재 콘텐츠 ID 갱신
    private fun observingPlaybackEvent() {
        // The coroutine is tied to the view lifecycle; if playerController is null here, nothing
        // is collected and the coroutine finishes at once.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            playerController?.playbackEvents?.collect {
                when (it) {
                    is ContentState.Loaded -> {
                        // return@collect skips only this event when contentMeta is null, and
                        // collection continues with the next one.
                        val content = it.contentMeta ?: return@collect
                        // Writing here fires the currentContentId observer in subscribeUI, which
                        // runs highlightSelected.
                        episodeViewModel.currentContentId.value = content.id
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * UI 초기 세팅
     **/
    private fun setUpViewBinding(
        adapter: EpisodeListAdapter,
        viewBinding: LayoutCpplayerEpisodesBinding
    ) {
        // 에피소드 리사이클러 뷰 설정
        viewBinding.setUpRecyclerView(adapter)
        // 닫기 버튼 설정
        viewBinding.btnClose.setOnClickListener {
            // The same drawer call is made after an episode is picked from the list.
            playerController?.openDrawer()
        }
        // 에피소드 리스트 새로고침
        viewBinding.btnPlay.setOnClickListener { episodeViewModel.refresh() }
        // 리스트 정렬 선택 버튼 설정
        viewBinding.btnSelectOrder.setOnClickListener {
            onSelectOrderButtonClicked()
        }
        // 그룹핑 선택 버튼 설정
        viewBinding.btnSelectGroup.setOnClickListener {
            onSelectGroupButtonClicked()
        }
    }

    private fun LayoutCpplayerEpisodesBinding.setUpRecyclerView(adapter: EpisodeListAdapter) {
        // An A/B test flag decides the adapter's titleOnly mode.
        adapter.titleOnly = abTestViewModel.isEpisodeUseAiringDateEnabled()
        adapter.setOnItemClickListener { episode, index ->
            trackEpisodeClick(episode, index)
            // Without a controller, both position and length fall back to 0. Progress is handed to
            // the adapter before the new content loads, so it reflects what was playing.
            val position = playerController?.position ?: 0L
            val length = playerController?.length ?: 0L
            adapter.updateProgress(position, length)
            // The content ID is sent with the fixed source tag "EPISODE" and the episode's own
            // position.
            playerController?.loadContent(episode.contentId, "EPISODE", episode.position)
            playerController?.openDrawer()
        }
        list.adapter = adapter
    }

    private fun subscribeUI(
        viewBinding: LayoutCpplayerEpisodesBinding,
        adapter: EpisodeListAdapter
    ) {
        // Read once here and reused by every highlightSelected call from the observer below.
        val layoutManager = viewBinding.layoutManager
        // 로딩 상태 관찰
        episodeViewModel.loadState.observe(viewLifecycleOwner) {
            // Each state sets the same four views; the sort button is hidden only in ERROR.
            when (it) {
                LoadState.LOADING -> {
                    // 로딩 표시
                    viewBinding.loading.show()
                    // 리스트 뷰 보여줌
                    viewBinding.list.show()
                    // 에피소드 로드 에러 상태 표시 제거
                    viewBinding.errorLayout.gone()
                    // 정렬 표시 보여줌
                    viewBinding.btnSelectOrder.show()
                }
                LoadState.ERROR -> {
                    // 로딩 표시 제거
                    viewBinding.loading.gone()
                    // 리스트 뷰 안보여줌
                    viewBinding.list.gone()
                    // 에피소드 로드 에러 상태 보여줌
                    viewBinding.errorLayout.show()
                    // 정렬 표시 제거
                    viewBinding.btnSelectOrder.gone()
                }
                LoadState.LOADED -> {
                    // 로딩 표시 제거
                    viewBinding.loading.gone()
                    // 리스트 뷰 보여줌
                    viewBinding.list.show()
                    // 에피소드 로드 에러 상태 제거
                    viewBinding.errorLayout.gone()
                    // 정렬 표시 보여줌
                    viewBinding.btnSelectOrder.show()
                }
            }
        }

        // 컨텐츠 포맷 구독
        episodeViewModel.episodeFormattedString.observe(viewLifecycleOwner) {
            adapter.setSeasonFormat(it)
        }

        // 에피소드 페이징 리스트 구독
        episodeViewModel.pagedEpisodes.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // 선택한 그룹 구독
        observeGroupLabel(viewBinding)

        // 선택한 정렬 방식 구독 (오름차순, 내림차순)
        episodeViewModel.listOrder.observe(viewLifecycleOwner) {
            // The label text comes from sortOrderLabel, so any order other than ASC shows the
            // latest label.
            viewBinding.sortLabel.text = sortOrderLabel(it)
        }

        // 에피소드 리스트 구독
        episodeViewModel.groupEpisodes.observe(viewLifecycleOwner) { episodes ->
            val currentId = episodeViewModel.currentContentId.value
            // Re-setting the value only matters after rows exist. If the current ID is not in the
            // new group, nothing is highlighted until another Loaded event arrives.
            if (episodes.containsContent(currentId)) {
                // 현재 콘텐츠가 리스트에 있으면 같은 값을 다시 설정해 currentContentId 관찰자 동작시키기
                episodeViewModel.currentContentId.value = currentId
            }
        }

        episodeViewModel.currentContentId.observe(viewLifecycleOwner) {
            highlightSelected(it, adapter, layoutManager, viewBinding.list)
        }
    }

    private fun observeGroupLabel(viewBinding: LayoutCpplayerEpisodesBinding) {
        episodeViewModel.selectedGroup.observe(viewLifecycleOwner) {
            viewBinding.groupLabel.text = it.name
            // Visibility is re-checked on each selection change, so the group button shows only
            // when there is more than one group.
            viewBinding.btnSelectGroup.setVisible(episodeViewModel.hasMultipleGroups())
        }
    }

    private fun onSelectGroupButtonClicked() {
        // With a single group there is nothing to choose, so no sheet is shown.
        if (!episodeViewModel.hasMultipleGroups()) {
            return
        }
        val groups = episodeViewModel.episodes
        val currentSelectedGroup = episodeViewModel.selectedGroup.value?.value
        // Items keep the order of episodeViewModel.episodes, so the sheet's index maps straight
        // back through episodes[it]. An item is marked selected when its value equals the current
        // group's value.
        val items = groups.map {
            SelectionItem(
                label = it.name,
                description = it.value,
                selected = currentSelectedGroup == it.value
            )
        }
        showSelectionSheet(items) {
            // The index is looked up when the tap happens, so it assumes the list has the same
            // order as when the sheet was built.
            val episodeGroup = episodeViewModel.episodes[it]
            episodeViewModel.onEpisodeGroupSelected(episodeGroup)
        }
    }

    private fun sortOrderLabel(it: SortOrder): String = when (it) {
        SortOrder.ASC -> getString(R.string.filter_oldest)
        else -> getString(R.string.filter_latest)
    }

    /**
     * Returns true when any element's contentId equals contentId, and false for an empty list or
     * no match.
     */
    private fun List<CpEpisode>.containsContent(contentId: String?) =
        find { it.contentId == contentId }?.run { true } ?: false

    private val LayoutCpplayerEpisodesBinding.layoutManager: LinearLayoutManager
        get() {
            // The cast throws if the RecyclerView has no layout manager or one that is not a
            // LinearLayoutManager.
            return list.layoutManager as LinearLayoutManager
        }

    /**
     * 이전/현재 콘텐츠 항목을 갱신하고 현재 콘텐츠를 리스트 가운데로 스크롤
     **/
    private fun highlightSelected(
        currentContentId: String,
        adapter: EpisodeListAdapter,
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView
    ) {
        // The old position must be read before setCurrentContentId overwrites the adapter's
        // current ID.
        val formerItemPosition = adapter.indexOfContent(adapter.getCurrentContentId() ?: "")
        adapter.setCurrentContentId(currentContentId)
        val currentItemPosition = adapter.indexOfContent(currentContentId)
        // A negative index means the ID is not in the current list, so there is no row to redraw.
        if (formerItemPosition >= 0) {
            adapter.notifyItemChanged(formerItemPosition)
        }
        // When the ID did not change, both positions are equal, and this check keeps the same row
        // from being notified twice.
        if (currentItemPosition >= 0 && formerItemPosition != currentItemPosition) {
            adapter.notifyItemChanged(currentItemPosition)
        }
        if (currentItemPosition >= 0) {
            // Centres the row. For example, a 1000 px list with itemHeight at 164 px gives offset
            // 500 - 82 = 418 px from the top.
            val itemHeight = 82.dpToPx()
            val offset: Int = recyclerView.height / 2 - itemHeight / 2
            layoutManager.scrollToPositionWithOffset(currentItemPosition, offset)
        }
    }

    private fun trackEpisodeClick(episode: CpEpisode, position: Int) {
        // position is the index the adapter passes to its click listener.
        trackViewModel.logAssetClickEvent(
            pageName = PageName.PLAY_PLAYER.pageName,
            eventName = AnalyticsEvent.EVENT_CLICK_PLAYBACK.eventName,
            assetType = "title",
            assetId = episode.contentId,
            pageTab = "tab_episodes_list",
            position = position
        )
    }

    private fun onSelectOrderButtonClicked() {
        // The order of these items matters: index 0 is ASC and index 1 is DESC in the callback
        // below.
        val items = listOf(
            SelectionItem(
                label = getString(R.string.filter_oldest),
                selected = episodeViewModel.listOrder.value == SortOrder.ASC
            ),
            SelectionItem(
                label = getString(R.string.filter_latest),
                selected = episodeViewModel.listOrder.value == SortOrder.DESC
            )
        )
        showSelectionSheet(items) {
            // Any non-zero index is treated as DESC.
            val order = if (it == 0) {
                SortOrder.ASC
            } else {
                SortOrder.DESC
            }
            episodeViewModel.onListOrderChanged(order)
        }
    }

    private fun showSelectionSheet(items: List<SelectionItem>, onClicked: (position: Int) -> Unit) {
        // Each call creates a new sheet, shown in the child fragment manager under a fixed tag.
        SelectionBottomSheet().apply {
            setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(position: Int) {
                    // The callback runs before dismiss, so the view model is updated while the
                    // sheet is still attached.
                    onClicked(position)
                    dismiss()
                }
            })
            submitSelection(items)
        }.show(childFragmentManager, "BottomSheetSelectionFragment")
    }

    /**
     * The values are stored in the fragment's arguments Bundle, which the framework restores when
     * it recreates the fragment.
     */
    companion object EpisodeFragmentFactory {
        fun newInstance(
            parentId: String,
            contentId: String,
            season: Int,
            episode: Int,
            seasonFormat: String?
        ) = EpisodeFragment().apply {
            arguments = Bundle().apply {
                putString("parentId", parentId)
                putString("currentContentId", contentId)
                putInt("currentContentEpisode", episode)
                putInt("currentContentSeason", season)
                // seasonFormat may be null, and it is stored as null under its key.
                putString("episodeFormattedString", seasonFormat)
            }
        }
    }
}
