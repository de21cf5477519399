/*
 * Fills one lineup row from a LineupPlayer: the player name, uniform number and position name go
 * into the binding's three text views.
 */
package app.prevmatch

import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.databinding.LayoutLineupPlayerListItemViewBinding
import app.model.LineupPlayer

class LineupPlayerViewHolder(val binding: LayoutLineupPlayerListItemViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: LineupPlayer) {
        binding.name.text = data.playerName
        binding.backNum.text = data.uniformNumber
        // A null positionName leaves the view's text empty.
        binding.positionName.text = data.positionName.orEmpty()
    }
}
