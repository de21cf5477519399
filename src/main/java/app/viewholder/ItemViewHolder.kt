package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.poster.EpisodeSelectionView
import app.roomtitle.RoomTitleListItem
import app.roomtitle.TitleClickListener

class ItemViewHolder(itemView: EpisodeSelectionView,
                     private val listener: TitleClickListener) : RecyclerView.ViewHolder(itemView) {

  fun bind(item: RoomTitleListItem?, position: Int) {
    (this.itemView as EpisodeSelectionView).apply {
      data = item
      // All fields are set before bindData() so it draws the new item, not the recycled one.
      this.position = position
      clickListener = listener
      bindData()
    }
  }
}
