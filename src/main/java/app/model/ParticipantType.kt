/*
 * Enumerates participant kinds, each carrying its lowercase string form in value.
 */
package app.model

enum class ParticipantType(val value: String) {
    TEAM("team"),
    INDIVIDUAL("individual")
}
