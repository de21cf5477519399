/*
 * Matches names against each value ignoring case, so "custom" gives CUSTOM_ACTION, while
 * "CUSTOM_ACTION" or any unmatched name gives DEEPLINK.
 */
package app.deeplink

enum class LinkType(val value: String) {
    DEEPLINK("DEEPLINK"),
    WEB("WEB"),
    CUSTOM_ACTION("CUSTOM");

    companion object LinkTypeParser {
        fun fromTypeName(type: String): LinkType {
            return values().firstOrNull {
                it.value.equals(type, ignoreCase = true)
            } ?: DEEPLINK
        }
    }
}
