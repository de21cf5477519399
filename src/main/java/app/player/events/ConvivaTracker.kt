package app.player.events

import com.google.android.exoplayer2.Player

/**
 * A player event listener that also reports to Conviva, so it needs the player it measures while
 * one is attached.
 */
interface ConvivaTracker : PlayerEventListener {
    fun setPlayer(player: Player)

    fun releasePlayer()
}
