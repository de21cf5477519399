/*
 * Feeds the player's episode rows, keeping one highlighted row and each episode's download
 * progress. Download states arrive through updateDownloadState and are cached by backgroundId, so
 * onBindViewHolder can restore progress when a row is rebound. Click callbacks are wired once per
 * holder in onCreateViewHolder. The attached RecyclerView is kept so progress can be pushed
 * straight into a visible row.
 */
package app.player.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Content
import app.poster.EpisodeItemView
import app.ticket2.DownloadItem

class EpisodeListAdapter(private val episodes: MutableList<Content>, val onEpisodeClicked: ((Content, String?) -> Unit)?, val onDownloadClicked: ((Content, EpisodeItemView, DownloadItem?) -> Unit)?, private val isContentAvailable: Boolean) : RecyclerView.Adapter<EpisodeListAdapter.EpisodeViewHolder>() {
    /**
     * Keyed by backgroundId and filled only for episodes present in the list. It is read at bind
     * time and again when a download button is tapped.
     */
    private val downloadItems: HashMap<String, DownloadItem> = hashMapOf()
    private var recyclerView: RecyclerView? = null
    /**
     * -1 means no row is highlighted. Only updateEpisodes and selectPosition change it.
     */
    var selectedPosition = -1
        private set

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////
    class EpisodeViewHolder(private val context: Context) : RecyclerView.ViewHolder(EpisodeItemView(context)) {
        fun bind(episode: Content, position: Int, isSelected: Boolean, downloadItem: DownloadItem?) {
            val itemView: EpisodeItemView = itemView as EpisodeItemView
            itemView.bind(episode, false, false, false, false,
                false, null, false, true, false)
            itemView.setHighlighted(isSelected)
            downloadItem?.apply { itemView.setDownloadProgress(downloadStatus, progress) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : EpisodeViewHolder {
        return EpisodeViewHolder(parent.context).apply {
            with (itemView as EpisodeItemView) {
                // The cached download item is looked up at tap time, so it reflects the latest
                // updateDownloadState call rather than the state when the holder was created.
                onDownloadClickEvent = { content, itemView: EpisodeItemView ->
                    onDownloadClicked?.invoke(content, itemView, downloadItems[content.backgroundId])
                }
                onPlayClicked = onEpisodeClicked
            }
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val item :Content = episodes[position]
        holder.bind(item, position, selectedPosition == position, downloadItems[item.backgroundId])
    }

    override fun getItemCount(): Int = episodes.size
    ///////////////////////////////////////////////////////////////////////////
    // Functions
    ///////////////////////////////////////////////////////////////////////////

    fun updateEpisodes(episodes: List<Content>, position: Int) {
        this.selectedPosition = position
        this.episodes.clear()
        this.episodes.addAll(episodes)
        notifyDataSetChanged()
    }

    fun updateDownloadState(download: DownloadItem) {
        var position = episodes.indexOfFirst { it.backgroundId == download.title.backgroundId }
        if (position > -1) downloadItems[download.title.backgroundId] = download
        (recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as EpisodeItemView?)?.apply {
            setDownloadProgress(download.downloadStatus, download.progress)
        } ?: notifyItemChanged(position)
    }

    fun selectPosition(position: Int) {
        // Negative positions and the already selected row are ignored. Otherwise both the new and
        // the old row are rebound, so only one stays highlighted.
        if (position < 0 || selectedPosition == position) return
        val prePos = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(prePos)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept for the holder lookup in updateDownloadState. Until attachment it is null, and
        // every update falls back to notifyItemChanged.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }
}
