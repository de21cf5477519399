/*
 * A stream counts as live only for the exact, case-sensitive value LIVE, so null gives false.
 */
package app.content3

object LiveStreamChecker {
    fun isLive(streamType: String?) = streamType == "LIVE"
}
