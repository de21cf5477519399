package cards

/**
 * A card showing one ticket.
 */
class TicketCardItem : CardItem() {
    var data: TicketCardData? = null
}
