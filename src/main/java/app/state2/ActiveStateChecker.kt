package app.state2

/**
 * An item that can be the active (playing) one in its list, with the position its playback
 * reached.
 */
interface ActiveStateChecker {
    var isActive: Boolean
    var lastPlayPosition: Int
}
