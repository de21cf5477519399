/*
 * Tracking events, each tied to the name string it reports.
 */
package app.video.tracking

enum class EventType(val eventName: String) {
    TO_GO_EVENT("to_go_event"),
    CLOSE("close")
}
