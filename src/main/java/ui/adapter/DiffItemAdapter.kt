/*
 * Shows a list of RoomTitleListItem as SelectionPosterView rows, letting ListAdapter compute list
 * changes with diffCallback. Items with the same content id count as the same row, and their
 * contents count as unchanged when their hash codes match. Each row is bound with its item and
 * position, and clicks go to the shared TitleClickListener.
 */
package ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.poster.SelectionPosterView
import app.roomtitle.RoomTitleListItem
import app.roomtitle.TitleClickListener
import app.viewholder.AltItemViewHolder

class DiffItemAdapter(private val itemListener: TitleClickListener)
  : ListAdapter<RoomTitleListItem, AltItemViewHolder>(diffCallback) {

  override fun onBindViewHolder(holder: AltItemViewHolder, position: Int) {
    holder.bind(getItem(position), position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AltItemViewHolder {
    // Every row is built as a popular-titles row.
    val view = SelectionPosterView(parent.context, isPopularTitles = true)
    return AltItemViewHolder(view, itemListener)
  }

  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<RoomTitleListItem>() {
      override fun areItemsTheSame(oldItem: RoomTitleListItem, newItem: RoomTitleListItem): Boolean {
        // Matching by content id lets a row be moved or updated in place rather than removed and
        // re-inserted.
        return oldItem.content.id == newItem.content.id
      }

      override fun areContentsTheSame(oldItem: RoomTitleListItem, newItem: RoomTitleListItem): Boolean {
        // Equal hash codes skip rebinding.
        return oldItem.hashCode() == newItem.hashCode()
      }
    }
  }

}
