package app.banner2

/**
 * The pricing object of an ad. The app reads none of its values.
 */
class KeyedEntry
