package ticketholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cards.CardItem

/**
 * A row of the my-tickets list. The item may be null while its page is not loaded.
 */
abstract class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, item: CardItem?)
}
