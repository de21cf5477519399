package app.model

/**
 * Declares no members, so it is a stateless singleton.
 */
object NullObjects
