/*
 * Shows items from a PagingAdapter as EpisodeSelectionView rows. Each row's ItemViewHolder shares
 * the single TitleClickListener, and viewType is ignored.
 */
package ui.adapter

import android.view.ViewGroup
import app.poster.EpisodeSelectionView
import app.roomtitle.RoomTitleListItem
import app.roomtitle.TitleClickListener
import app.selection.ui.PagingAdapter
import app.viewholder.ItemViewHolder

class ItemAdapter(private val itemListener: TitleClickListener) :
    PagingAdapter<RoomTitleListItem, ItemViewHolder>() {

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    // The holder also receives the position along with the item.
    holder.bind(getItem(position), position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val view = EpisodeSelectionView(parent.context)
    return ItemViewHolder(view, itemListener)
  }
}
