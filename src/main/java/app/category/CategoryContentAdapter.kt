/*
 * Adapts a paged list of Content to a RecyclerView using two kinds of cell: a portrait poster for
 * the header and content types, and a grid card for the full-row type. The view type picks which
 * holder onCreateViewHolder builds, and onBindViewHolder recomputes it to cast the holder to that
 * same class. In init, each holder registers itself as its view's click listener. It then forwards
 * play and card taps to the callback given at bind, with true for play and false for a card tap.
 * DiffUtil treats items as the same by backgroundId and as unchanged by equals.
 */
package app.category

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.StreamableState
import app.model.BadgePostprocessGuide.BadgeGuide.BadgeContext
import app.model.Content
import app.model.MediaItem2
import app.model.resolveBadgeLabel
import app.poster.PosterPortraitView
import com.telvilia.mobile.video.commons.view.TvodGridCardView

/**
 * enablePlay affects only the header poster, and onItemClicked receives the item, a position and
 * the play-or-card flag.
 */
class CategoryContentAdapter(private val enablePlay: Boolean,
                             private val settingsManager: ProfileSettings,
                             private val onItemClicked: (MediaItem2, Int, Boolean) -> Unit) : PagedListAdapter<Content, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    var headerViewType: Int = 0
        private set
    val contentViewType: Int = 1
    val fullRowViewType: Int = 2
    private var isFullRow = false
    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Content> = object :
                DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                // Items sharing a backgroundId count as one row, so a changed item with the same
                // backgroundId is rebound in place rather than removed and reinserted.
                return oldItem.backgroundId == newItem.backgroundId
            }

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With isFullRow false, position 0 gives 0 (header) and position 5 gives 1 (content); with
        // isFullRow true, every position gives 2.
        return if (isFullRow) fullRowViewType else {
            if(position == 0) {
                headerViewType
            } else {
                contentViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val content = getItem(position)
        // Paged placeholders come back as null and are not bound, so the holder is hidden until
        // its item loads.
        if (content == null) {
            holder.itemView.visibility = View.INVISIBLE
            return
        }
        holder.itemView.visibility = View.VISIBLE
        val viewType = getItemViewType(position)
        if(viewType == headerViewType || viewType == contentViewType) {
            (holder as PosterViewHolder).bind(content, position, onItemClicked)
        }
        else if (viewType == fullRowViewType) {
            (holder as GridCardViewHolder).bind(content, position, onItemClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 1 both build a PosterPortraitView, and play is enabled only for the header;
        // any other type builds a TvodGridCardView.
        return if(viewType == headerViewType || viewType == contentViewType) {
            val itemView = PosterPortraitView(parent.context,
                enablePlay = enablePlay && viewType == headerViewType)
            PosterViewHolder(itemView)
        } else {
            val itemView = TvodGridCardView(parent.context)
            GridCardViewHolder(itemView)
        }
    }

    inner class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemClickListener {

        private var clickCallback: ((MediaItem2, Int, Boolean) -> Unit)? = null
        private var position = -1

        init {
            (itemView as PosterPortraitView).contentCallback = this
        }

        fun bind(content: Content, position: Int, onItemClicked: (MediaItem2, Int, Boolean) -> Unit) : PosterPortraitView {
            (itemView as PosterPortraitView).run {
                // This is the position at bind time; clicks report the live adapter position.
                this@PosterViewHolder.position = position
                clickCallback = onItemClicked
                vodContent = content
                // Badges are looked up by the item's region, or by resolveBadgeLabel when region
                // is null, and are set before bind() draws the view.
                badgeVariant = settingsManager.getThemeMode()
                imageBadges = settingsManager.getPlaybackSettings()?.getImageBadges(
                    content.region ?: content.resolveBadgeLabel(), BadgeContext.FEED_POSTER)
                bind()
                return this
            }
        }

        override fun onPlayClicked(content: MediaItem2, sourceType: String, trackId: String?,
            index: Int, elementType: StreamableState?, isClicked: Boolean) {
            // adapterPosition is read at click time and is RecyclerView.NO_POSITION (-1) when the
            // holder is no longer bound to an adapter item.
            clickCallback?.invoke(content, adapterPosition, true)
        }

        override fun onItemClicked(content: MediaItem2, sourceType: String,
            clickEvent: ClickEvent?, trackId: String?, isClicked: Boolean) {
            clickCallback?.invoke(content, adapterPosition, false)
        }
    }

    inner class GridCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemClickListener {

        private var clickCallback: ((Content, Int, Boolean) -> Unit)? = null
        private var position = -1

        init {
            (itemView as TvodGridCardView).contentCallback = this
        }

        fun bind(content: Content, position: Int, onItemClicked: (Content, Int, Boolean) -> Unit) : TvodGridCardView {
            this.position = position
            this.clickCallback = onItemClicked
            (itemView as TvodGridCardView).run {
                data = content
                return this
            }
        }

        override fun onPlayClicked(content: MediaItem2, sourceType: String, trackId: String?,
            index: Int, elementType: StreamableState?, isClicked: Boolean) {
            // Unlike the poster holder, this reports the position saved at bind time, and the cast
            // to Content throws if the view passes back any other MediaItem2 type.
            clickCallback?.invoke(content as Content, position, true)
        }

        override fun onItemClicked(content: MediaItem2, sourceType: String,
            clickEvent: ClickEvent?, trackId: String?, isClicked: Boolean) {
            clickCallback?.invoke(content as Content, position, false)
        }
    }

}
