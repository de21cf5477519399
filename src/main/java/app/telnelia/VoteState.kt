/*
 * Lists the stages of a vote, and each stage carries a string label.
 */
package app.telnelia

enum class VoteState(val label: String) {
    NOT_STARTED("vote_not_started"),
    STARTED("vote_started"),
    ENDED("vote_ended")
}
