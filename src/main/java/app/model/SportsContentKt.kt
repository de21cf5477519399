package app.model

/**
 * A sports event names its league in the item's sports metadata; other live items have none.
 */
val MediaItem2.isSports: Boolean
    get() = leagueName.isNotEmpty()
