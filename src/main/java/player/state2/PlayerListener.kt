/*
 * Translates ExoPlayer listener callbacks into PlayerState values, each built from a fresh
 * PlayerInfo snapshot, and hands them to the holder, which applies each one only if the current
 * state allows that move.
 */
package player.state2

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import player.state.PlayerState as PlayerInfoGetter
import player.state.toPlayerInfo

class PlayerListener(
    private val holder: PlayerStateHolder,
    private val infoGetter: PlayerInfoGetter
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying)
            holder.update(PlayerState.Playing(infoGetter.toPlayerInfo()))
        else {
            // When playback stops, Paused is sent only if the published state is Playing, so a
            // stop while buffering, ended or failed leaves that state alone.
            if (holder.state.value.isPlaying())
                holder.update(PlayerState.Paused(infoGetter.toPlayerInfo()))
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> holder.update(PlayerState.Idle(infoGetter.toPlayerInfo()))
            Player.STATE_BUFFERING -> holder.update(
                PlayerState.Buffering(infoGetter.toPlayerInfo())
            )
            // Ready while seeking is not treated as paused
            Player.STATE_READY -> if (!infoGetter.isSeeking)
                holder.update(PlayerState.Paused(infoGetter.toPlayerInfo()))
            Player.STATE_ENDED -> holder.update(PlayerState.Ended(infoGetter.toPlayerInfo()))
        }
    }

    /**
     * Every playback error is forwarded, and the transition table accepts Error from any state.
     */
    override fun onPlayerError(cause: PlaybackException) {
        holder.update(PlayerState.Error(infoGetter.toPlayerInfo(), cause))
    }
}
