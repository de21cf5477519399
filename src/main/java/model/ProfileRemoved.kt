package model

/**
 * Posted on the event bus when the active profile has been removed; the app leaves it.
 */
object ProfileRemoved
