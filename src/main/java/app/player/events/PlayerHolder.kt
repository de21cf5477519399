/*
 * Lets a player be handed in through setPlayer and lets the holder be reset.
 */
package app.player.events

import com.google.android.exoplayer2.Player

interface PlayerHolder {
    fun setPlayer(player: Player)

    fun reset()
}
