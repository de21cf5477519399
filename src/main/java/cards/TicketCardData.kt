package cards

import app.lantetor.model.Ticket

/**
 * The ticket a ticket card shows.
 */
data class TicketCardData(val ticket: Ticket)
