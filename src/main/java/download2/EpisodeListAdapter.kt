/*
 * Shows downloaded episodes grouped by season, one RecyclerView row per EpisodeDownloadItem, each
 * drawn by an EpisodeDownloadListView that lists that season's episodes. Callers load data with
 * setEpisodes, then change it with updateDownloadItem or removeDownloadItem, and switch edit mode
 * with setEditing; every change calls notifyDataSetChanged so all rows rebind. Each row's click
 * and checkbox callbacks pass the season row position captured at bind time, which is the
 * seasonPosition removeDownloadItem expects, along with the affected DownloadItem.
 */
package download2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ticket2.DownloadItem
import app.ticket2.EpisodeDownloadItem
import video.episode.download.EpisodeDownloadListView

internal class EpisodeListAdapter(private val isNewUIEnabled:Boolean,
    onContentClicked: (Int, DownloadItem) -> Unit, onActionClicked: (Int, DownloadItem) -> Unit, onCheckboxSelectionChanges: (Int, DownloadItem, Boolean) -> Unit) : RecyclerView.Adapter<EpisodeListAdapter.EpisodeViewHolder>() {
    private val onActionClicked: (Int, DownloadItem) -> Unit = onActionClicked
    private val onContentClicked: (Int, DownloadItem) -> Unit = onContentClicked
    private val onCheckboxSelectionChanges: (Int, DownloadItem, Boolean) -> Unit = onCheckboxSelectionChanges
    /**
     * Shared by all rows; bind pushes it into each view, so setEditing must rebind every row for
     * the change to show.
     */
    private var isEditing: Boolean = false
    private val episodes = arrayListOf<EpisodeDownloadItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val context = parent.context
        return EpisodeViewHolder(EpisodeDownloadListView(context, isNewUIEnabled = isNewUIEnabled))
    }

    /**
     * 아이템을 삭제 할 때 사용
     */
    fun removeDownloadItem(seasonPosition: Int, downloadItem: DownloadItem) {
        // Looks up the season by list index, not by season number, and the episode by title.id; an
        // out-of-range index or an unknown id leaves the list untouched and skips the redraw.
        var itemPosition = -1

        if(seasonPosition > -1 && seasonPosition < episodes.size) {
            val season = episodes[seasonPosition]
            for (index in season.episodes.indices) {
                if(season.episodes[index].title.id == downloadItem.title.id) {
                    itemPosition = index
                    break
                }
            }

            if (itemPosition < 0) return
            season.episodes.removeAt(itemPosition)
            // A season emptied by this removal is dropped entirely, shifting later seasons down
            // one index; the full redraw rebinds rows so their callbacks carry the new positions.
            if(season.episodes.size > 0) {
                episodes[seasonPosition] = season
            } else {
                episodes.removeAt(seasonPosition)
            }
            notifyDataSetChanged()
        }
    }

    fun setEpisodes(episodes: List<EpisodeDownloadItem>) {
        this.episodes.clear()
        this.episodes.addAll(episodes)
        notifyDataSetChanged()
    }

    fun setEditing(isEditing: Boolean) {
        this.isEditing = isEditing
        notifyDataSetChanged()
    }

    fun updateDownloadItem(downloadItem: DownloadItem) {
        // Unlike removeDownloadItem, this finds the season by matching title.seasonNumber against
        // each row's season, then replaces the episode with the same title.id in place. If the
        // season exists but the episode does not, nothing changes but the list is still redrawn;
        // if no season matches, nothing happens.
        var seasonPosition = -1
        for (index in episodes.indices) {
            if(episodes[index].season == downloadItem.title.seasonNumber) {
                seasonPosition = index
                break
            }
        }

        if(seasonPosition >= 0) {
            val season = episodes[seasonPosition]

            var itemPosition = -1
            for (index in season.episodes.indices) {
                if(season.episodes[index].title.id == downloadItem.title.id) {
                    itemPosition = index
                    break
                }
            }

            if(itemPosition > -1) {
                season.episodes[itemPosition] = downloadItem
                episodes[seasonPosition] = season
            }

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(episodes[position], position)
    }

    override fun getItemCount() = episodes.size

    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(episodeItem: EpisodeDownloadItem, position: Int) {
            val v = itemView as EpisodeDownloadListView
            v.showSeason(episodeItem.season, episodeItem.episodes)
            v.setOnContentClicked {
                onContentClicked(position, it)
            }
            v.setOnActionClicked {
                onActionClicked(position, it)
            }
            v.setOnCheckboxCheckedChanged { downloadItem, isChecked ->
                onCheckboxSelectionChanges(position, downloadItem, isChecked)
            }
            v.setIsEditing(isEditing)
        }
    }
}
