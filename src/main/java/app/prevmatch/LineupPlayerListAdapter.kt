package app.prevmatch

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutLineupPlayerListItemViewBinding
import app.model.LineupPlayer

/**
 * 라인업 선수 리스트를 표현하기 위한 RecyclerView Adapter 입니다.
 *
 *
 */
class LineupPlayerListAdapter : ListAdapter<LineupPlayer, LineupPlayerViewHolder>(
        object : DiffUtil.ItemCallback<LineupPlayer>() {
            /**
             * Players are identified only by name, so two players with the same name are treated
             * as the same item.
             */
            override fun areItemsTheSame(oldItem: LineupPlayer, newItem: LineupPlayer): Boolean {
                return oldItem.playerName == newItem.playerName
            }

            /**
             * The whole item is compared with equals, so changes to other player fields cause
             * DiffUtil to rebind the row.
             */
            override fun areContentsTheSame(oldItem: LineupPlayer, newItem: LineupPlayer): Boolean {
                return oldItem == newItem
            }
        }
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineupPlayerViewHolder {
        // Passing false leaves attaching the row to RecyclerView.
        val binding = LayoutLineupPlayerListItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LineupPlayerViewHolder(binding)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getBindingAdapterPosition] which will
     * have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: LineupPlayerViewHolder, position: Int) {
        val context = holder.binding.root.context
        if (context == null) {
            return
        }
        // Stripes follow the adapter position, so positions 0, 2 and 4 get the tint. Both branches
        // set a colour so a recycled row never keeps a stale stripe.
        if (position % 2 == 0) {
            // 짝수 번째 선수에게만 배경 추가
            holder.binding.root.setBackgroundColor(context.getColor(R.color.overlay_light_10))
        } else {
            // 배경 초기화
            holder.binding.root.setBackgroundColor(Color.TRANSPARENT)
        }

        val lineupPlayer = getItem(position)
        // For a null item only the background is updated, and binding is skipped.
        if (lineupPlayer != null) {
            holder.bind(lineupPlayer)
        }
    }
}
