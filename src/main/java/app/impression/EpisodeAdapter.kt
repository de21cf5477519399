/*
 * Shows a content page's episode list as one RecyclerView with four row kinds (a season header,
 * episode rows, a loading row and an empty row), chosen by each ListItem's type ordinal.
 * submitList is the one entry for new data: it stores per-list state (season id, loaded flag,
 * empty-row height, sort option) that view holders read while binding, diffs the old list against
 * the new one, and resets the download slots. updateLastWatchedEpisode and updateDownloadItem then
 * change the state of single rows and rebind only those positions. updateDownloadItem depends on
 * submitList having sized downloadItems to the current list.
 */
package app.impression

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.content3.SortOrder
import app.contentdetail.episodes.SeasonState
import app.contentdetail.episodes.SeasonState.EpisodesLoaded.ListItem
import app.model.Content
import app.model.SeasonEpisode
import app.model.isLiveNow
import app.poster.EpisodeItemView
import app.ticket2.DownloadItem
import com.telvilia.mobile.video.commons.helpers.FilterHelper
import com.telvilia.mobile.video.databinding.ViewholderContentDetailEpisodeEmptyBinding
import com.telvilia.mobile.video.databinding.ViewholderContentDetailEpisodeLoadingBinding
import com.telvilia.mobile.video.databinding.ViewholderContentDetailEpisodeSeasonBinding
import java.util.concurrent.TimeUnit
import ui.clicks.ViewClickObservable

/**
 * Adapter for the episode list [RecyclerView].
 */
internal class EpisodeAdapter(
    val onEpisodeSearchButtonClicked: () -> Unit,
    val onSeasonButtonClicked: () -> Unit,
    val onSeasonSortingButtonClicked: () -> Unit,
    val onPlayClicked: (Content, String?) -> Unit,
    val onDownloadClicked: (DownloadItem?, Content, EpisodeItemView) -> Unit,
    private val enableCdpEpisodeGroup: Boolean,
    private val useEpisodeAiringDate: Boolean,
) : RecyclerView.Adapter<EpisodeAdapter.BaseViewHolder>() {
    /**
     * Compared with each episode's backgroundId during binding to set the episode view's observing
     * flag.
     */
    private var seasonId: String? = null
    private var isSeasonLoaded: Boolean = false
    /**
     * True only for the submitList call in which isSeasonLoaded flips; the diff callback reads it
     * so that every episode row counts as changed.
     */
    private var isSeasonChanged: Boolean = false
    private var sortOption: SeasonEpisode.Season? = null
    private var emptyItemHeight: Int = 0
    private var lastWatchedEpisodeId: String? = null
    var selectionMode: Boolean = false
    /**
     * An adapter position that counts header and placeholder rows, not an index among episodes;
     * UNKNOWN when no episode matches.
     */
    private var lastWatchedPosition: Int = UNKNOWN
    /**
     * Kept parallel to episodeDataList by adapter position; submitList refills it with one null
     * per row.
     */
    private var downloadItems: ArrayList<DownloadItem?> = ArrayList()
    var episodeDataList: List<ListItem> = listOf()
        private set

    companion object {
        /**
         * Sentinel for "not found"; the code tests positions with "> UNKNOWN" instead of ">= 0".
         */
        private const val UNKNOWN = -1
    }

    /**
     * One shared holder type lets the adapter serve all four row kinds under a single generic
     * parameter.
     */
    abstract class BaseViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView)

    inner class SeasonViewHolder(rootView: View) : BaseViewHolder(rootView) {

        val seasonRoot: View = rootView
        private val seasonBinding: ViewholderContentDetailEpisodeSeasonBinding =
            ViewholderContentDetailEpisodeSeasonBinding.bind(seasonRoot)

        /**
         * Uses the same chip binding as bindSeasonHeader, so an in-list header and an externally
         * bound header render identically.
         */
        fun bindSeasonData(seasonData: SeasonState.SeasonData) {
            bindSeasonChips(seasonBinding, seasonData)
        }

    }

    inner class EpisodeViewHolder(rootView: EpisodeItemView) : BaseViewHolder(rootView) {

        val episodeView: EpisodeItemView = rootView

        /**
         * Reads seasonId, isSeasonLoaded, sortOption and selectionMode from the adapter at bind
         * time, so changes to them reach a row only when that row is rebound.
         */
        fun bindEpisode(
            content: Content,
            isLastWatchedEpisode: Boolean,
            downloadItem: DownloadItem?,
            isShowSeasonContainer: Boolean,
            useEpisodeAiringDate: Boolean
        ) {
            episodeView.useDividerItemDecorator = false
            episodeView.bind(
                episode = content,
                observing = content.backgroundId == seasonId,
                isLoading = isSeasonLoaded,
                showSeasonInfo = isShowSeasonContainer,
                season = sortOption,
                isDownloadEnabled = true,
                showFirstInfo = selectionMode,
                useEpisodeAiringDate = useEpisodeAiringDate,
            )
            episodeView.setHighlighted(isLastWatchedEpisode)
            episodeView.onPlayClicked = onPlayClicked
            // Progress is pushed to the view only when a DownloadItem has been recorded for this
            // position since the last submitList.
            downloadItem?.let {
                episodeView.setDownloadProgress(it.downloadStatus, it.progress)
            }
            // The lambda captures this bind's downloadItem; updateDownloadItem triggers a rebind,
            // which replaces the lambda with one holding the new item.
            episodeView.onDownloadClickEvent =
                { cont, view -> onDownloadClicked(downloadItem, cont, view) }
        }
    }

    inner class LoadingViewHolder(rootView: View) : BaseViewHolder(rootView)

    inner class EmptyViewHolder(rootView: View) : BaseViewHolder(rootView)

    /**
     * Bind view holder
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        /**
         * The holder kind came from getItemViewType for this same item, so the item type checks
         * below normally match; if they don't, the holder is left unbound.
         */
        val item: ListItem = episodeDataList[position]
        when (holder) {
            is SeasonViewHolder -> {
                if (item is ListItem.Season) {
                    holder.bindSeasonData(item.seasonData)
                }
            }
            is EpisodeViewHolder -> {
                // Download checking
                val downloadItem = if (downloadItems.isEmpty() || downloadItems.size <= position) {
                    null
                } else {
                    downloadItems[position]
                }

                if (item is ListItem.Episode) {
                    // The highlight compares positions, so it follows lastWatchedPosition as
                    // computed at the last updateLastWatchedEpisode call.
                    val isLastWatchedEpisode = lastWatchedPosition == position
                    holder.bindEpisode(
                        item.content,
                        isLastWatchedEpisode,
                        downloadItem,
                        item.showSeasonContainer,
                        useEpisodeAiringDate,
                    )
                }
            }
        }
    }

    /**
     * Create view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // View type values are ItemType ordinals, matching what getItemViewType returns.
            ListItem.ItemType.SEASON.ordinal -> {
                val binding = ViewholderContentDetailEpisodeSeasonBinding.inflate(inflater, parent, false)
                SeasonViewHolder(binding.root)
            }
            ListItem.ItemType.EPISODE.ordinal -> {
                // Episode rows are built in code rather than inflated from a layout binding.
                val rootView = EpisodeItemView(parent.context)
                EpisodeViewHolder(rootView)
            }
            ListItem.ItemType.LOADING.ordinal -> {
                val binding = ViewholderContentDetailEpisodeLoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding.root)
            }
            ListItem.ItemType.EMPTY.ordinal -> {
                val binding = ViewholderContentDetailEpisodeEmptyBinding.inflate(inflater, parent, false)
                // The height from the last submitList is applied only here, when the holder is
                // created; binding an empty row does not change it.
                val params = binding.root.layoutParams as RecyclerView.LayoutParams
                params.height = emptyItemHeight
                binding.root.layoutParams = params
                EmptyViewHolder(binding.root)
            }
            else -> {
                // Any view type that is not one of the four ItemType ordinals is rejected.
                throw IllegalArgumentException("Make sure to use EpisodeData.Type corresponding to the ItemViewType.")
            }
        }
    }

    /**
     * Refresh list data
     */
    fun submitList(
        newList: List<ListItem>,
        seasonId: String?,
        isSeasonLoaded: Boolean,
        emptyItemHeight: Int,
        sortOption: SeasonEpisode.Season?
    ) {
        // Must be set before calculateDiff, because areContentsTheSame reads it; for example,
        // going from loading (false) to loaded (true) makes it true for this diff.
        this.isSeasonChanged = this.isSeasonLoaded != isSeasonLoaded // check whether the season loaded state changed.
        this.isSeasonLoaded = isSeasonLoaded
        this.seasonId = seasonId
        this.emptyItemHeight = emptyItemHeight
        this.sortOption = sortOption

        // The diff runs synchronously against the current list, so it has to happen before
        // episodeDataList is replaced.
        val diffResult = DiffUtil.calculateDiff(EpisodeDiffCallback(episodeDataList, newList))
        // A copy, so later changes to the caller's list cannot alter what the adapter displays.
        episodeDataList = ArrayList(newList)

        // One header plus ten episodes gives eleven null slots; progress reappears only after
        // updateDownloadItem fills a slot.
        downloadItems.clear()
        episodeDataList.forEach {
            downloadItems.add(null)
        }

        // Dispatched last, so every rebind it triggers reads the state stored above.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Update last watched episode(highlight)
     */
    fun updateLastWatchedEpisode(lastWatchedEpisodeId: String?): Pair<Int, Boolean> {
        // The flag is true whenever the id differs from the previous call, including the first
        // call with a non-null id, since the stored id starts as null.
        val isForceHighlighted = this.lastWatchedEpisodeId != lastWatchedEpisodeId // Force highlight if last watched episode changed.
        this.lastWatchedEpisodeId = lastWatchedEpisodeId
        // Remove highlight
        val oldPosition = lastWatchedPosition
        lastWatchedPosition = indexOfLastWatchedEpisode(lastWatchedEpisodeId)
        // The old position is re-notified only if it is still inside the current list, which may
        // have shrunk since it was stored.
        if (oldPosition > UNKNOWN && oldPosition < episodeDataList.size) {
            notifyItemChanged(oldPosition)
        }

        // Add highlight
        if (lastWatchedPosition > UNKNOWN) {
            notifyItemChanged(lastWatchedPosition)
        }

        return Pair(lastWatchedPosition, isForceHighlighted)
    }

    override fun getItemCount(): Int {
        return episodeDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return episodeDataList[position].type.ordinal
    }

    /**
     * Binds a season header binding that the adapter did not create, using the same chip logic and
     * click callbacks as in-list headers.
     */
    fun bindSeasonHeader(
        episodeSeasonBinding: ViewholderContentDetailEpisodeSeasonBinding,
        seasonData: SeasonState.SeasonData
    ) {
        bindSeasonChips(episodeSeasonBinding, seasonData)
    }

    /**
     * Despite the name, this returns whatever row sits at the adapter position (header, episode or
     * placeholder), or null when out of range.
     */
    fun getEpisodeAt(position: Int): ListItem? {
        return episodeDataList.getOrNull(position)
    }

    /**
     * The first episode in list order, skipping any header or placeholder rows.
     */
    fun getFirstEpisode(): ListItem.Episode? {
        return getEpisodeItems().firstOrNull()
    }

    fun updateDownloadItem(downloadItem: DownloadItem) {
        var position: Int = UNKNOWN
        // Find the position by download item.
        run loop@{
            // Linear search that stops at the first episode whose backgroundId matches the
            // download's title; later matches are ignored.
            episodeDataList.forEachIndexed { index, data ->
                if (data is ListItem.Episode && data.content.backgroundId == downloadItem.title.backgroundId) {
                    position = index
                    return@loop
                }
            }
        }

        // Because submitList keeps downloadItems the same size as episodeDataList, a found
        // position is a valid slot.
        if (position > UNKNOWN && downloadItems.isNotEmpty()) {
            this.downloadItems[position] = downloadItem
            notifyItemChanged(position)
        }
    }

    /**
     * episodeIndex counts episodes only; with a header at position 0, episode index 0 is adapter
     * position 1.
     */
    fun getEpisodeIdAt(episodeIndex: Int): String? {
        val episodes = getEpisodeItems()
        return if (episodeIndex in episodes.indices) {
            episodes[episodeIndex].content.backgroundId
        } else {
            null
        }
    }

    /**
     * Returns an index among episodes only, unlike indexOfLastWatchedEpisode, which returns an
     * adapter position; with one header row the two differ by one.
     */
    fun indexOfEpisode(episodeId: String): Int {
        getEpisodeItems().forEachIndexed { index, data ->
            if (data.content.backgroundId == episodeId) {
                return index
            }
        }

        return UNKNOWN
    }

    fun indexOfLastWatchedEpisode(lastWatchedEpisodeId: String?): Int {
        episodeDataList.forEachIndexed { index, item ->
            if (item is ListItem.Episode
                && item.content.backgroundId == lastWatchedEpisodeId
            ) {
                return index
            }
        }
        return UNKNOWN
    }

    /**
     * Builds a new filtered list on every call, so each caller that uses it scans the whole list
     * again.
     */
    fun getEpisodeItems(): List<ListItem.Episode> {
        val episodeList = mutableListOf<ListItem.Episode>()
        this.episodeDataList.forEach {
            if (it is ListItem.Episode) {
                episodeList.add(it)
            }
        }
        return episodeList
    }

    private fun bindSeasonChips(
        episodeSeasonBinding: ViewholderContentDetailEpisodeSeasonBinding,
        seasonData: SeasonState.SeasonData
    ) {
        // Set outline clipping for rounded view.
        episodeSeasonBinding.seasonChip.clipToOutline = true
        episodeSeasonBinding.sortingChip.clipToOutline = true
        episodeSeasonBinding.searchChip.clipToOutline = true

        // The season chip is shown only when there are at least two options; with one or none it
        // is hidden.
        episodeSeasonBinding.seasonChip.visibility = if (seasonData.seasonOptionSelectionList.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (seasonData.seasonOptionSelectionList.isNotEmpty()) {
            // The flag decides whether the chip label comes from the selected group index or the
            // selected season index.
            if (enableCdpEpisodeGroup) {
                // The label is set only when the chip is visible and an option is selected (index
                // not -1); otherwise the previous text stays.
                if (episodeSeasonBinding.seasonChip.visibility == View.VISIBLE && seasonData.selectGroupIndex > -1) {
                    val text = seasonData.seasonOptionSelectionList[seasonData.selectGroupIndex].label
                    episodeSeasonBinding.seasonChipTextView.text = text
                }
            } else {
                if (episodeSeasonBinding.seasonChip.visibility == View.VISIBLE && seasonData.selectSeasonIndex > -1) {
                    val text = seasonData.seasonOptionSelectionList[seasonData.selectSeasonIndex].label
                    episodeSeasonBinding.seasonChipTextView.text = text
                }
            }
        }

        // A missing sort order is labelled as ascending.
        val label = FilterHelper.getOrderLabel(
            episodeSeasonBinding.root.context,
            seasonData.selectSortOrder ?: SortOrder.ASCENDING
        )
        episodeSeasonBinding.sortingChipTextView.text = label

        val clickInterval = 500L
        val clickTimeUnit = TimeUnit.MILLISECONDS

        // throttleFirst passes the first click and drops further clicks within the next 500 ms.
        ViewClickObservable.clicks(episodeSeasonBinding.searchChip)
            .throttleFirst(clickInterval, clickTimeUnit)
            .subscribe { onEpisodeSearchButtonClicked.invoke() }

        ViewClickObservable.clicks(episodeSeasonBinding.seasonChip)
            .throttleFirst(clickInterval, clickTimeUnit)
            .subscribe { onSeasonButtonClicked.invoke() }

        ViewClickObservable.clicks(episodeSeasonBinding.sortingChip)
            .throttleFirst(clickInterval, clickTimeUnit)
            .subscribe { onSeasonSortingButtonClicked.invoke() }
    }

    /**
     * Declared inner so that areContentsTheSame can read the adapter's isSeasonChanged.
     */
    private inner class EpisodeDiffCallback(
        private val oldList: List<ListItem>,
        private val newList: List<ListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return when {
                // Any two season headers count as the same row; their data is compared in
                // areContentsTheSame.
                oldItem is ListItem.Season && newItem is ListItem.Season -> {
                    true
                }
                oldItem is ListItem.Episode && newItem is ListItem.Episode -> {
                    oldItem.content.backgroundId == newItem.content.backgroundId
                }
                // Loading rows match each other, but empty rows fall to the else branch, so
                // DiffUtil removes and re-inserts them on every submit.
                oldItem is ListItem.LoadingItem && newItem is ListItem.LoadingItem -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        @Suppress("ComplexCondition")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is ListItem.Season && newItem is ListItem.Season -> {
                    oldItem.seasonData == newItem.seasonData
                }
                oldItem is ListItem.Episode && newItem is ListItem.Episode -> {
                    // isLiveNow is checked on top of content equality, so a row also refreshes
                    // when that value differs for equal content.
                    oldItem.content == newItem.content &&
                            oldItem.content.isLiveNow == newItem.content.isLiveNow &&
                            !this@EpisodeAdapter.isSeasonChanged && // Content is same but if season changed, we should update this item.
                            oldItem.showSeasonContainer == newItem.showSeasonContainer
                }
                oldItem is ListItem.LoadingItem && newItem is ListItem.LoadingItem -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

}
