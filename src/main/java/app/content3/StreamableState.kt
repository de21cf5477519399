/*
 * States of whether and when content can be streamed, split by live versus on-demand and by
 * whether an episode exists.
 */
package app.content3

enum class StreamableState {
    DEFAULT_NOT_STREAMABLE,
    LIVE_UPCOMING_NO_EPISODE,
    LIVE_UPCOMING_HAS_EPISODE,
    VOD_UPCOMING_NO_EPISODE,
    VOD_UPCOMING_HAS_EPISODE,
    NOW_LIVE,
    LIVE_ENDED_NO_EPISODE,
    LIVE_ENDED_HAS_EPISODE,
    DEFAULT_STREAMABLE
}
