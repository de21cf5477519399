/*
 * Three event phases, each paired with a lowercase id string kept private to the enum.
 */
package app.model

enum class EventStatus(private val statusId: String) {
    BEFORE("before"),
    LIVE("live"),
    AFTER("after");
}
