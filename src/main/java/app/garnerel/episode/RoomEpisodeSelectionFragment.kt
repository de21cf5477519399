/*
 * Lets the user choose the episode for a new room: it shows a header for the content picked in the
 * shared RoomCreationViewModel, a season selector and a paged episode list. Data flows from the
 * view model's episodeListState and seasonLabel LiveData into renderState and the season text.
 * User actions go back as view-model calls: season picks, episode taps, and scrolling near the end
 * of the list. A fragment result under REQUEST_GET_EPISODE_LIST starts each refresh by rebinding
 * the header and seasons and then requesting episodes. Episode taps also update the host
 * RoomCreationActivity's buttons and toolbar, so the fragment has to be hosted by that activity.
 */
package app.garnerel.episode

import ui.adapter.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet2.SelectionBottomSheet
import app.content5.ContentItem
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.telvilia.mobile.video.databinding.FragmentRoomEpisodeSelectionBinding
import com.telvilia.mobile.video.features.garnerel.creation.CreationState
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationActivity
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.appbar.AppBarLayout
import logging.Logger
import app.roomtitle.RoomTitleListItem
import app.roomtitle.TitleClickListener
import app.content3.PageName
import app.util.loadImageWithPlaceholder
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class RoomEpisodeSelectionFragment : HiltLayoutFragmentBase(R.layout.fragment_room_episode_selection),
    TitleClickListener, FragmentResultListener {

    private val binding by viewBinding(
        FragmentRoomEpisodeSelectionBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Both view models are activity-scoped, so selection and paging state are shared with the host
     * activity and outlive this fragment's view.
     */
    private val roomViewModel by activityViewModels<RoomCreationViewModel>()
    private val trackViewModel by activityViewModels<TrackViewModel>()

    /**
     * Created once in setupSeasonSelector and reused for every opening; its isAttached flag keeps
     * a second copy from being shown.
     */
    private var seasonSheet: SelectionBottomSheet? = null
    /**
     * Stays null until setupRecycler runs; the safe calls below tolerate that.
     */
    private var episodeAdapter: ItemAdapter? = null

    // Loads the next page once the prefetch row (three before the end) becomes visible
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // setupRecycler sets no layout manager, so this cast depends on the list already
            // having a LinearLayoutManager.
            val layoutManager = binding.episodeList.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            // Reaching or passing the view model's prefetch index triggers paging, so a fast
            // scroll that skips the index still loads more.
            if (lastVisibleItemPosition >= roomViewModel.getTitlePrefetchIndex()) {
                roomViewModel.loadNextPage()
            }
        }
    }

    /**
     * Views are set up before observing, so renderState always finds an adapter; the observer
     * follows the view lifecycle and skips null states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        roomViewModel.episodeListState.observe(viewLifecycleOwner) {
            if (it != null) {
                renderState(
                    state = it
                )
            }
        }
    }

    /**
     * The result listener is registered before any view exists, so a refresh request is not
     * missed; the season label observer follows the fragment lifecycle and writes every non-null
     * label into the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultListener()
        roomViewModel.seasonLabel.observe(this) {
            if (it != null) {
                binding.seasonInfo.text = it
            }
        }
    }

    override val screenName get() = PageName.GROUP_WATCH_ROOM_CREATION_EPISODE_SELECT

    /**
     * Only the episode-list key triggers work; the result bundle is not read.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == REQUEST_GET_EPISODE_LIST) {
            refreshData()
            expandAppBar()
        }
    }

    private fun setupViews() {
        expandAppBar()
        bindAppBarListener()
        setupRecycler()
        setupSeasonSelector()
    }

    /**
     * The list is hidden only while the state is Idle; every other state shows it, but only
     * EpisodeListLoaded changes its rows.
     */
    private fun renderState(state: CreationState) {
        binding.episodeList.visibility = if (state != CreationState.Idle) View.VISIBLE else View.GONE

        when (state) {
            is CreationState.EpisodeListLoaded -> {
                episodeAdapter?.appendPage(state.episodeList, state.isFirstPage)

                // The first episode of a first page is marked selected and routed through
                // onTitleClicked, so the view model, the previous row and the activity toolbar
                // update as if the user had tapped it; an empty first page selects nothing.
                if (state.isFirstPage && state.episodeList.isNotEmpty()) {
                    val firstEpisode = state.episodeList[0]
                    firstEpisode.isSelected = true

                    onTitleClicked(firstEpisode, 0)
                }

                // Every first page scrolls back to the top, even an empty one.
                if (state.isFirstPage) {
                    binding.episodeList.scrollToPosition(0)
                }
            }

            else -> {}
        }
    }

    /**
     * Header and seasons are bound from the current selectedContent before the episode request is
     * sent.
     */
    private fun refreshData() {
        bindHeader()
        bindSeasons()
        roomViewModel.updateEpisodesForContent()
    }

    /**
     * Maps each season number to its label: seasons [1, 2] give keys 1 and 2 with the formatted
     * player_season_x string. The map goes to the view model. Returns early when there is no
     * content or no season list.
     */
    private fun bindSeasons() {
        val content = roomViewModel.selectedContent ?: return
        val seasons = content.seasonList ?: return
        val seasonNames = HashMap<Int, String>()

        seasons.forEach {
            seasonNames[it] = getString(R.string.player_season_x, it)
        }

        roomViewModel.updateSeasonNames(seasonNames)

        // Exactly one season removes the dropdown arrow, matching the click handler that opens the
        // sheet only for more than one item; any other count, zero included, shows the arrow.
        if (seasons.size == 1) {
            binding.seasonInfo.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        } else {
            binding.seasonInfo.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_down, 0
            )
        }
    }

    /**
     * Reads different fields for poster, rating, title info and year depending on whether the
     * content is a ContentItem.
     */
    private fun bindHeader() {
        val content = roomViewModel.selectedContent ?: return

        // The poster falls back to the hero image; when both are missing the image view keeps
        // whatever it showed before.
        val posterUrl = when (content) {
            is ContentItem -> {
                content.getImages().poster ?: content.getImages().hero
            }

            else -> {
                (content.player?.poster ?: content.player?.hero)?.url
            }
        }

        if (posterUrl != null) {
            val width = requireContext().resources.getDimension(R.dimen.group_watch_episode_selection_poster_width).toInt()
            binding.imagePoster.loadImageWithPlaceholder(
                requireContext(), posterUrl, width
            )
        }

        // A missing rating becomes 0, which also switches the text to the dimmed overlay color
        // below.
        val rating = when (content) {
            is ContentItem -> { content.getAverageUserRating()?.toFloat() ?: 0f }
            else -> { content.rounds?.userRatingSummary?.average ?: 0f }
        }

        binding.ratingBar.rating = rating
        binding.ratingText.text = rating.toString()
        binding.ratingText.setTextColor(
            ContextCompat.getColor(
                binding.ratingText.context,
                if (rating > 0) R.color.primary else R.color.overlay_light_40
            )
        )

        val kind = when (content) {
            is ContentItem -> { content.description }
            else -> { content.kind }
        }

        // For kind "TVSHOW" the season count comes from score, then the tag count, then 1: score
        // null with three tags gives the plural string for 3. Other kinds show viewCount.
        binding.titleInfo.text =
            if (kind == "TVSHOW") {
                val numberOfSeason = content.score ?: content.tags?.size ?: 1
                resources.getQuantityString(R.plurals.season, numberOfSeason, numberOfSeason)
            } else {
                content.viewCount
            }

        val year =
            when (content) {
                is ContentItem -> { content.getReleaseYear() }
                else -> { content.rounds?.releaseYear }
            }

        // A null year clears the field rather than leaving an earlier value.
        binding.releaseYear.text = if (year != null) "  •  $year" else ""
    }

    private fun isViewAvailable(): Boolean = view != null && activity != null

    /**
     * Only the two ends of the scroll range change state. Offset 0 marks the header expanded and
     * single-line; an offset whose magnitude reaches totalScrollRange marks it collapsed and
     * multi-line. With a range of 300, -150 changes nothing and -300 collapses.
     */
    private fun onAppBarOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // The listener can still fire when the fragment has no view or activity, and it returns
        // early in that case.
        if (!isViewAvailable()) {
            return
        }
        Logger.log("addOnOffsetChangedListener called")
        if (verticalOffset == 0) {
            roomViewModel.setHeaderExpanded(true)
            (activity as RoomCreationActivity).updateMultiLineLayout(false)
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            roomViewModel.setHeaderExpanded(false)
            (activity as RoomCreationActivity).updateMultiLineLayout(true)
        }
    }

    private fun setupRecycler() {
        episodeAdapter = ItemAdapter(this)
        binding.episodeList.adapter = episodeAdapter
        // With no item animator, the notifyItemChanged calls for selection changes redraw rows
        // without change animations.
        binding.episodeList.itemAnimator = null
        binding.episodeList.addItemDecoration(
            PaddedDividerDecoration(requireContext())
        )
        binding.episodeList.addOnScrollListener(scrollListener)
    }

    private fun setupSeasonSelector() {
        // The attach and dismiss callbacks do nothing; a pick passes the position to selectSeason
        // and closes the sheet.
        seasonSheet = SelectionBottomSheet().apply {
            setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onAttached() {
                }

                override fun onDismiss() {
                }

                override fun onItemSelected(position: Int) {
                    roomViewModel.selectSeason(position)
                    dismiss()
                }
            })
        }

        // Only the first click in each 500 ms window passes. The sheet opens only when there is
        // more than one season item and it is not already attached, so repeated taps cannot stack
        // sheets.
        ViewClickObservable.clicks(binding.seasonInfo)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (roomViewModel.seasonSelectionItems.size > 1 &&
                    seasonSheet?.isAttached == false
                ) {
                    showSeasonSheet()
                }
            }
    }

    private fun showSeasonSheet() {
        // The current items are submitted on every opening, so the sheet shows the latest
        // seasonSelectionItems.
        seasonSheet?.submitSelection(roomViewModel.seasonSelectionItems)
        seasonSheet?.show(requireActivity().supportFragmentManager, "BottomSheetSelectionFragment")
    }

    /**
     * Clears the selected flag of the item at position if that index is inside the current list; a
     * null position or one past the end does nothing. Redrawing the row is left to the caller.
     */
    private fun unselectEpisode(position: Int?) {
        val items = episodeAdapter?.getCurrentList() ?: return
        position?.let { position ->
            if (position <= (items.size - 1)) {
                val episode = items[position] as RoomTitleListItem
                if (episode.isSelected) {
                    episode.isSelected = false
                }
            }
        }
    }

    fun unselectAllEpisodes() {
        val items = episodeAdapter?.getCurrentList() ?: return
        // Each cleared row is redrawn at its index in the current list.
        items.map { it as RoomTitleListItem }.filter { it.isSelected }.forEach {episode ->
            episode.isSelected = false
            episodeAdapter?.notifyItemChanged(items.indexOf(episode))
        }
    }

    override fun onTitleClicked(item: RoomTitleListItem, position: Int, isHeroImageClicked: Boolean) {
        // The old index is read before the view model is updated, so the previous row can still be
        // cleared afterwards.
        val oldPosition = roomViewModel.selectedEpisodeIndex

        Logger.log("onTitleClicked episode new position $position || old position $oldPosition")

        // item.isSelected, already set before this call, decides between selecting this episode
        // and clearing the selection.
        if (item.isSelected) {
            roomViewModel.selectEpisode(item.content, position)
        } else {
            roomViewModel.clearEpisodeSelection()
        }

        roomViewModel.updateEpisodeSelection()

        // -1 means there was no previous selection; otherwise the old row's flag is cleared and
        // the row is redrawn.
        if (oldPosition > -1) {
            unselectEpisode(oldPosition)
            episodeAdapter?.notifyItemChanged(oldPosition)
        }

        // The tapped row is redrawn to show its new selected state.
        if (position > -1) {
            episodeAdapter?.notifyItemChanged(position)
        }

        (activity as RoomCreationActivity).refreshButtonsAndTopActionBar()
    }

    private fun bindAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }
    }

    private fun registerResultListener() {
        parentFragmentManager.setFragmentResultListener(REQUEST_GET_EPISODE_LIST, this, this)
    }

    private fun expandAppBar() {
        binding.appBarLayout.setExpanded(true)
    }

    companion object {
        const val REQUEST_GET_EPISODE_LIST = "rc_refresh_episode_list"
    }
}
