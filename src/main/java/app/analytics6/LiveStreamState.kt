/*
 * Maps live stream states to the lowercase strings held in value.
 */
package app.analytics6

enum class LiveStreamState(val value: String) {
    UPCOMING("upcoming"),

    BLACKOUT("blackout"),
    BREAKTIME("breaktime"),
    LIVE("live"),
    ENDED("ended"),
}
