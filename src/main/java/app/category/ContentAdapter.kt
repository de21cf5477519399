/*
 * Paged RecyclerView adapter that shows each LiveContent as a LiveEventCardView. Taps are reported
 * through onItemClicked with the item, its bound position and whether the play control was tapped.
 * Each holder registers itself as its card's event callback once, at creation. Binding updates the
 * content, position and callback that the holder will report. Live or channel items also register
 * their card with the lifecycle register as a feed observer keyed by backgroundId.
 */
package app.category

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.content3.ClickEvent
import app.content3.LiveItemListener
import app.lifecycle.LifecycleListenerRegister
import app.model.LiveContent
import app.model.isLiveOrChannel
import app.poster.LiveEventCardView

class ContentAdapter(
    private val lifeCycleListenerRegister: LifecycleListenerRegister,
    private val onItemClicked: (LiveContent, Int, Boolean) -> Unit
) :
    PagedListAdapter<LiveContent, ContentAdapter.ContentViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        return ContentViewHolder(LiveEventCardView(parent.context))
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // getItem returns null for paging placeholders; then nothing is rebound, and the holder
        // keeps its earlier content and position.
        getItem(position)?.apply {
            holder.bind(this, position, onItemClicked)
            if(this.isLiveOrChannel){
                // This runs on every bind of a live or channel item, so a recycled card can be
                // registered again under a different backgroundId.
                lifeCycleListenerRegister.registerFeedObserver(this.backgroundId, holder.itemView as LiveEventCardView)
            }
        }
    }


    inner class ContentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), LiveItemListener {
        /**
         * -1 until the first bind; a tap before that reports position -1.
         */
        private var position: Int = -1
        private var onItemClicked: ((LiveContent, Int, Boolean) -> Unit)? = null

        init {
            (itemView as LiveEventCardView).eventCallback = this
        }

        fun bind(
            content: LiveContent,
            position: Int,
            onItemClicked: ((LiveContent, Int, Boolean) -> Unit)
        ) :LiveEventCardView {
            this.position = position
            this.onItemClicked = onItemClicked
            (itemView as LiveEventCardView).eventContent = content
            return (itemView as LiveEventCardView)
        }

        override fun onLiveItemClicked(
            liveContent: LiveContent,
            sourceType: String,
            clickEvent: ClickEvent?,
            sourceId: String?,
            sourceTab: String,
            sourceModule: String,
            autoPlay: Boolean
        ) {
            // false marks a tap on the card itself; the other event parameters are ignored.
            onItemClicked?.invoke(liveContent, position, false)
        }


        override fun onLiveItemPlayClicked(
            liveContent: LiveContent,
            sourceType: String,
            sourceId: String?,
            index: Int,
            sourceTab: String,
            sourceModule: String,
            clickEvent: ClickEvent?
        ) {
            // true marks a tap on the play control, which the click handler can tell apart from a
            // card tap.
            onItemClicked?.invoke(liveContent, position, true)
        }
    }


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveContent>() {
            // Items count as the same when backgroundId matches. areContentsTheSame then uses
            // equals, so a changed item with the same id is rebound in place rather than removed
            // and inserted.
            override fun areItemsTheSame(oldItem: LiveContent, newItem: LiveContent): Boolean {
                return oldItem.backgroundId == newItem.backgroundId
            }

            override fun areContentsTheSame(oldItem: LiveContent, newItem: LiveContent): Boolean {
                return oldItem == newItem
            }
        }
    }

}
