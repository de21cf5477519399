package app.ticket3

import cards.CardItem

/**
 * State of the ticket list: emptied while the first page loads, or a loaded page of cards that
 * replaces the list when it is the first page and is appended otherwise.
 */
sealed class TicketListState {
    object Empty : TicketListState()
    data class TicketListLoaded(val ticketList: List<CardItem>, val isFirstPage: Boolean) : TicketListState()
}
