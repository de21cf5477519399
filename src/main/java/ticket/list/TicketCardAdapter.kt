package ticket.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.ui.PagingAdapter
import ticketitems.TicketListItem
import ticketitems.TicketViewType
import ticketcard.TicketCardListener
import com.telvilia.mobile.video.databinding.ItemMyTicketEmptyBinding
import com.telvilia.mobile.video.databinding.ItemTicketCardBinding
import ticketholders.EmptyTicketViewHolder
import ticketholders.TicketCardViewHolder
import ticketholders.TicketViewHolder

class TicketCardAdapter(
    private val cardListener: TicketCardListener ,
) : PagingAdapter<TicketListItem, TicketViewHolder>() {

    /**
     * A null item or a null countProvider falls back to NONE, which gets the empty layout.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position)?.countProvider?.count ?: TicketViewType.NONE.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Every view type other than TICKET_CARD, NONE included, gets the empty-ticket holder.
        return if (viewType == TicketViewType.TICKET_CARD.value) {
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
        // The item may be null, as getItemViewType allows, and is passed to the holder unchecked.
        holder.bind(position, getItem(position))
    }
}
