/*
 * Enumerates match sections, each carrying the string id used for it.
 */
package app.model

enum class MatchSection(val id: String) {
    GENERAL("general"), LINE_UP("lineup"), SCHEDULE("next-games"),
    PREV_GAMES("prev-games"), HIGHLIGHTS("highlights"), CHAT("chat")
}
