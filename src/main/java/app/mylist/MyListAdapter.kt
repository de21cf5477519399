/*
 * Shows a paged list of ContentItem values as a grid of posters. PagedListAdapter diffs incoming
 * pages with the callback below, onCreateViewHolder builds one MyListGridViewHolder per inflated
 * grid item, and onBindViewHolder passes each loaded item, its position and the selection callback
 * to that holder's bind.
 */
package app.mylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.ProfileSettings
import app.model.ContentItem
import app.model.EventContent
import app.model.VodContent
import com.telvilia.mobile.video.databinding.LayoutMyListGridItemBinding

class MyListAdapter(private val settingsManager: ProfileSettings,
                    private val onListItemSelected: (ContentItem) -> Unit)
  : PagedListAdapter<ContentItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ContentItem>() {
  /**
   * Equal only when types match and the wrapped data of a VodContent or EventContent is equal. The
   * `&&` keeps the cast from running on a type mismatch, and any other content type always counts
   * as changed, so it is rebound.
   */
  override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem)
      = (oldItem.contentType == newItem.contentType
      && when (newItem) {
    is VodContent -> (oldItem as VodContent).data == newItem.data
    is EventContent -> (oldItem as EventContent).data == newItem.data
    else -> false
  })

  /**
   * Identity is contentType plus id (the title id), so the same title under two types counts as two items.
   */
  override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem)
      = oldItem.contentType == newItem.contentType && oldItem.id == newItem.id
}) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getItem returns null for positions the paged list has not loaded yet, and those holders are
    // left unbound.
    getItem(position)?.let {
      (holder as? MyListGridViewHolder)?.bind(it, position, onListItemSelected)
    }
  }

  // viewType is ignored, so every row uses the same grid-item layout.
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = LayoutMyListGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return MyListGridViewHolder(binding, settingsManager)
  }
}
