/*
 * Lists the stages of counting, and each stage carries a string label.
 */
package app.telnelia

enum class CountingState(val label: String) {
    NOT_STARTED("counting_not_started"),
    STARTED("counting_started"),
    ENDED("counting_ended")
}
