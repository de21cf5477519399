/*
 * Section kinds, each paired with a lowercase label string.
 */
package app.deeplink

enum class SectionType(val label: String) {
    SCHEDULE("schedule"),
    RANKING("ranking"),
    VOTE("vote"),
    CLIP("clip"),
    CONCERT("concert"),
    TICKETING("ticketing")
}
