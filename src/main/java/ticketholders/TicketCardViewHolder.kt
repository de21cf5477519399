package ticketholders

import app.util.loadImage
import cards.CardItem
import cards.TicketCardItem
import com.telvilia.mobile.video.databinding.ItemTicketCardBinding
import ticketcard.TicketCardListener

/**
 * A ticket's card: the content's poster and name; a tap reports the ticket to the listener.
 */
class TicketCardViewHolder(
    private val binding: ItemTicketCardBinding,
    private val listener: TicketCardListener
) : TicketViewHolder(binding.root) {

    override fun bind(position: Int, item: CardItem?) {
        val ticket = (item as? TicketCardItem)?.data?.ticket ?: return
        binding.contentTitle.text = ticket.content.contentName
        binding.imagePoster.loadImage(binding.root.context, ticket.content.imageUrl, binding.imagePoster.width)
        binding.rootContainer.setOnClickListener { listener.onTicketClicked(ticket) }
    }
}
