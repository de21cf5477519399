package app.player.events

/**
 * Side effects a CpPlayer reports to its trackers when an intro (pre-roll) clip starts and ends.
 */
sealed class TrackEvent : SideEffect {
    object IntroStarted : TrackEvent()

    object IntroEnded : TrackEvent()
}
