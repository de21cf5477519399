package cards

/**
 * The kinds of card the ticket list shows, each with its own view type.
 */
enum class CardType(val viewType: Int) {
    MY_TICKET_EMPTY_CARD(0),
    TICKET_CARD(1)
}
