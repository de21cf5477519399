/*
 * Binds a title list item to a SelectionPosterView by setting its data, position and click
 * listener, then calling bindData.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.poster.SelectionPosterView
import app.roomtitle.RoomTitleListItem
import app.roomtitle.TitleClickListener

class AltItemViewHolder(itemView: SelectionPosterView,
                        private val listener: TitleClickListener) : RecyclerView.ViewHolder(itemView) {

  fun bind(item: RoomTitleListItem?, position: Int) {
    (this.itemView as SelectionPosterView).apply {
      data = item
      this.position = position
      clickListener = listener
      bindData()
    }
  }
}
