package cards

/**
 * One card of the ticket list. viewType tells the list which layout the card takes.
 */
abstract class CardItem {
    var viewType: Int = CardType.MY_TICKET_EMPTY_CARD.viewType
}
