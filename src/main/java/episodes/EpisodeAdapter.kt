/*
 * Feeds a RecyclerView with episode rows, each an EpisodeItemView built by createEpisodeItemView.
 * setEpisodes replaces the list through a DiffUtil diff and stores display options (current id,
 * divider, progress, season) that every later bind reads. setSelectedIndex, selectEpisode and
 * clearSelection move a single highlighted position. updateDownload keeps one download record per
 * backgroundId. onBindViewHolder joins these, giving each row its episode, highlight state,
 * matching download record and whether it is the last row.
 */
package episodes

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.flags.SlowFrameFlags
import app.model.Content
import app.model.SeasonEpisode
import app.poster.EpisodeItemView
import app.ticket2.DownloadItem

class EpisodeAdapter(
    private val onPlayClicked: Function2<Content, String?, Unit>,
    val onDownloadClicked: Function3<DownloadItem?, Content, EpisodeItemView, Unit>,
    private val useItemDecorator: Boolean = true,
    private val isContentAvailable: Boolean,
    private val useEpisodeAiringDate: Boolean,
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    private var showDivider = false
    /**
     * Compared with each episode's backgroundId in bind to flag the row currently playing.
     */
    private var currentId: String? = null
    private var showProgress = false
    private var selectedOption: SeasonEpisode.Season? = null
    val episodes = ArrayList<Content>()
    /**
     * -1 means no row is highlighted.
     */
    private var selectedIndex = -1
    /**
     * Holds at most one record per backgroundId; entries are only added or replaced, and they
     * outlive setEpisodes, so a record can match an episode loaded later.
     */
    private val downloadItems = ArrayList<DownloadItem>()

    fun clearSelection() {
        val oldIndex = selectedIndex
        selectedIndex = -1
        notifyItemChanged(oldIndex)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        val isSelected = selectedIndex == position
        // Linear search per bind; an episode with no record gets null, and bind then skips setting
        // download progress.
        val downloadItem = downloadItems.firstOrNull { it.title.backgroundId == episodes[position].backgroundId }
        // isLastEpisode holds only for the final position, e.g. position 4 of 5 episodes.
        holder.bind(episode, isSelected, downloadItem, position == episodes.size - 1, showDivider, showProgress, useEpisodeAiringDate)
    }

    fun setEpisodes(
        _episodes: List<Content>,
        currentId: String? = null,
        showDivider: Boolean = false,
        showProgress: Boolean,
        selectedOption: SeasonEpisode.Season? = null,
    ) {
        this.showDivider = showDivider
        this.showProgress = showProgress
        this.currentId = currentId
        this.selectedOption = selectedOption

        // The diff must be computed before the list is cleared, because it reads the old contents;
        // clearing first would leave nothing to compare the new list against.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(EpisodeDiffCallback(episodes, _episodes))
        episodes.clear()
        episodes.addAll(_episodes)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The previously and newly selected rows are redrawn, each only while in range. The stored index
     * is not range-checked.
     */
    fun setSelectedIndex(index: Int) {
        val oldIndex = selectedIndex
        selectedIndex = index
        if (oldIndex > -1 && oldIndex < episodes.size) {
            notifyItemChanged(oldIndex)
        }
        // The index != oldIndex check avoids notifying the same row twice when it is reselected.
        if (index != oldIndex && index > -1 && index < episodes.size) {
            notifyItemChanged(index)
        }
    }

    fun selectEpisode(episodeId: String) {
        // The old row is redrawn before the search, so an unknown episodeId still redraws it but
        // leaves selectedIndex unchanged.
        if (selectedIndex >= 0 && selectedIndex < episodes.size) {
            notifyItemChanged(selectedIndex)
        }
        // With no match, firstOrNull gives null and indexOf(null) returns -1, which the range
        // check rejects.
        val index = episodes.indexOf(episodes.firstOrNull { it.backgroundId == episodeId })
        if (index >= 0 && index < episodes.size) {
            selectedIndex = index
            notifyItemChanged(index)
        }
    }

    fun updateDownload(downloadItem: DownloadItem) {
        val index = downloadItems.indexOfFirst { it.title.backgroundId == downloadItem.title.backgroundId }
        // Upsert: replaces the record with the same backgroundId, otherwise appends a new one.
        when (index < 0) {
            true -> downloadItems.add(downloadItem)
            else -> downloadItems[index] = downloadItem
        }

        // Only a row already in the list is redrawn; otherwise the stored record waits for a later
        // bind.
        val currentEpisodeIndex = episodes.indexOfFirst { it.backgroundId == downloadItem.title.backgroundId }
        if (currentEpisodeIndex > -1) {
            notifyItemChanged(currentEpisodeIndex)
        }
    }

    override fun getItemCount(): Int {
        return episodes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return EpisodeViewHolder(parent.context, onPlayClicked, onDownloadClicked, useItemDecorator)
    }

    /**
     * The view keeps the decorator setting chosen in createEpisodeItemView unless the adapter's
     * flag is off, which forces it to false.
     */
    inner class EpisodeViewHolder(context: Context, onPlayClicked: Function2<Content, String?, Unit>, private val onDownloadClicked: Function3<DownloadItem?, Content, EpisodeItemView, Unit>, private val useItemDecorator: Boolean) : RecyclerView.ViewHolder(createEpisodeItemView(context, onPlayClicked)) {
        init {
            if (!useItemDecorator) {
                (itemView as EpisodeItemView).useDividerItemDecorator = false
            }
        }
        fun bind(
            content: Content,
            isSelected: Boolean,
            downloadItem: DownloadItem?,
            isLastEpisode: Boolean,
            showDivider: Boolean,
            showProgress: Boolean,
            useEpisodeAiringDate: Boolean,
        ) {
            val itemView = itemView as EpisodeItemView
            // As an inner class, the holder reads the adapter's currentId, selectedOption and
            // isContentAvailable directly.
            itemView.bind(content, content.backgroundId == currentId, isLastEpisode, showDivider, showProgress, false, selectedOption, false, isContentAvailable, useEpisodeAiringDate)
            itemView.setHighlighted(isSelected)
            if (downloadItem != null) {
                itemView.setDownloadProgress(downloadItem.downloadStatus, downloadItem.progress)
            }
            // The listener is reassigned on every bind so a recycled view reports the download
            // record of its current episode, which may be null.
            itemView.onDownloadClickEvent = {
                    selectedContent, downloadIconView -> this@EpisodeAdapter.onDownloadClicked(downloadItem, selectedContent, downloadIconView)
            }
        }
    }

    private inner class EpisodeDiffCallback(private val adapterList: List<Content>, private val newList: List<Content>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return adapterList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows are matched by backgroundId alone.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return adapterList[oldItemPosition].backgroundId == newList[newItemPosition].backgroundId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Always false, so every row kept across setEpisodes is reported as changed and
            // rebound.
            return false
        }
    }
}

private fun createEpisodeItemView(context: Context, onPlayClicked: Function2<Content, String?, Unit>): EpisodeItemView {

    return EpisodeItemView(context).apply {
        this.onPlayClicked = onPlayClicked
        // The decorator stays on unless totalSlow is exactly true; null counts as not slow.
        useDividerItemDecorator = SlowFrameFlags.totalSlow != true
    }

}
