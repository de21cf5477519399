/*
 * Paging RecyclerView adapter that shows ticket cards, with an empty-state card for every other
 * view type. View types come from each item's viewType, and onCreateViewHolder maps them to one of
 * two holders.
 */
package ticket.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.ui.PagingAdapter
import cards.CardItem
import cards.CardType
import ticketcard.TicketCardListener
import com.telvilia.mobile.video.databinding.ItemMyTicketEmptyBinding
import com.telvilia.mobile.video.databinding.ItemTicketCardBinding
import ticketholders.EmptyTicketViewHolder
import ticketholders.TicketCardViewHolder
import ticketholders.TicketViewHolder

class TicketCardAdapter(
    private val cardListener: TicketCardListener ,
) : PagingAdapter<CardItem, TicketViewHolder>() {

    /**
     * A position with no loaded item is shown as the empty ticket card.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position)?.viewType ?: CardType.MY_TICKET_EMPTY_CARD.viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Only TICKET_CARD gets a card holder, which receives cardListener, while every other type
        // inflates the empty layout.
        return if (viewType == CardType.TICKET_CARD.viewType) {
            TicketCardViewHolder(
                ItemTicketCardBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ), cardListener
            )
        } else {
            EmptyTicketViewHolder(
                ItemMyTicketEmptyBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // The item may be null, and the holder's bind receives it as it is, along with its
        // position.
        holder.bind(position, getItem(position))
    }
}
