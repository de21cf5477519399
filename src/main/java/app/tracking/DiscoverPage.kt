/*
 * Maps the discover feed page to its tracking page name.
 */
package app.tracking

enum class DiscoverPage(val value: String) {
    DISCOVER_FEED("page_discover_feed"),
}
