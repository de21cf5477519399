package cards

/**
 * The card shown in place of tickets when the list has none; it carries no data.
 */
class EmptyCardItem : CardItem() {
    var data: Unit? = null
}
