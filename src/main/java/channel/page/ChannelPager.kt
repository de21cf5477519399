/*
 * Builds each page in code as a FrameLayout holding an image and a title, and diffs the list by
 * channel id, so appending a page of channels adds only new pages and leaves the shown ones bound.
 * Images load through the injected Glide RequestManager.
 */
package channel.page

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Channel2
import com.bumptech.glide.RequestManager

/**
 * Pages of the channel pager: each channel's background art with its title over it. Pages come
 * in by list; addList appends a further page of channels to the ones shown.
 */
class ChannelPager(
    private val imageLoaderProvider: RequestManager,
) : ListAdapter<Channel2, ChannelPager.PageHolder>(DIFF) {

    class PageHolder(val page: FrameLayout, val image: ImageView, val title: TextView) :
        RecyclerView.ViewHolder(page)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val context = parent.context
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
        }
        val title = TextView(context)
        val page = FrameLayout(context).apply {
            // Full width, with height taken from content, so a page is as tall as its image, which
            // adjustViewBounds sizes to its aspect ratio.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            // Added after the image so the title draws over it, pinned to the bottom start corner.
            addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        }
        return PageHolder(page, image, title)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val channel = getItem(position)
        holder.title.text = channel.title
        // A new load runs even for a null URL, replacing any request Glide still had on this
        // recycled image view.
        imageLoaderProvider.load(channel.images?.backgroundUrl).into(holder.image)
    }

    fun addList(entries: List<Channel2>) {
        // Builds a new list instead of changing currentList, which ListAdapter keeps read-only;
        // the diff then inserts only the appended channels.
        submitList(currentList + entries)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Channel2>() {
            // Same channel id means the same page; contents compare by Channel2 equality, so a
            // changed field rebinds that page.
            override fun areItemsTheSame(oldItem: Channel2, newItem: Channel2) = oldItem.channelId == newItem.channelId

            override fun areContentsTheSame(oldItem: Channel2, newItem: Channel2) = oldItem == newItem
        }
    }
}
