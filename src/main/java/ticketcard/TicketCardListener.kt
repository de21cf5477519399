package ticketcard

import app.lantetor.model.Ticket

/**
 * Told when a ticket card in the my-tickets list is tapped.
 */
interface TicketCardListener {
    fun onTicketClicked(ticket: Ticket)
}
