/*
 * Shows content as fixed-size landscape poster views. submitContent stores a track id and two
 * display flags, then hands the list to the base adapter. Each bind passes those stored values to
 * every row, so they apply to the whole list, not to single items.
 */
package app.player.list

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.content3.ItemClickListener
import app.model.Content
import app.model.MediaItem2
import app.selection.ui.BaseListAdapter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.player.views.RecoItemView

class PlayContentAdapter(private val contentCallback: ItemClickListener) : BaseListAdapter<MediaItem2, PlayContentAdapter.PlayContentViewHolder>() {

    /**
     * lateinit, so submitContent must run before any row binds; otherwise reading it throws.
     */
    private lateinit var trackId: String
    private var highlighted = false
    private var clickToPlay = false

    inner class PlayContentViewHolder(itemView: RecoItemView) : RecyclerView.ViewHolder(itemView) {
        fun bind(playContent: MediaItem2, trackId: String, highlighted: Boolean, clickToPlay: Boolean) {
            val itemView = this.itemView as RecoItemView
            itemView.clickToPlay = clickToPlay
            itemView.bind(playContent, trackId, highlighted)
        }
    }

    /**
     * Watched state is part of identity, so an item whose isWatched flips counts as removed and
     * added again rather than changed.
     */
    override fun areItemsTheSame(oldItem: MediaItem2, newItem: MediaItem2) = oldItem.backgroundId == newItem.backgroundId && oldItem.isWatched == newItem.isWatched

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayContentViewHolder {
        // Width and height come from dimension resources and are cut to whole pixels.
        val width = parent.resources.getDimension(R.dimen.default_poster_landscape_width).toInt()
        val height = parent.resources.getDimension(R.dimen.default_poster_landscape_height).toInt()
        val view = RecoItemView(parent.context, contentCallback = contentCallback).apply {
            layoutParams = ConstraintLayout.LayoutParams(width, height)
        }
        return PlayContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayContentViewHolder, position: Int) {
        val playContent = items[position]
        holder.bind(playContent, trackId, highlighted, clickToPlay)
    }

    /**
     * The flags are stored before setItems, so rows bound from the new list see them.
     */
    fun submitContent(data: List<Content>, trackId: String, highlighted: Boolean, clickToPlay: Boolean) {
        this.trackId = trackId
        this.highlighted = highlighted
        this.clickToPlay = clickToPlay
        setItems(data)
    }
}
