package ticketholders

import cards.CardItem
import com.telvilia.mobile.video.databinding.ItemMyTicketEmptyBinding

/**
 * The row shown when there are no tickets; its texts come from its layout.
 */
class EmptyTicketViewHolder(binding: ItemMyTicketEmptyBinding) : TicketViewHolder(binding.root) {
    override fun bind(position: Int, item: CardItem?) = Unit
}
