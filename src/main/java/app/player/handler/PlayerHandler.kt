package app.player.handler

import app.content2.PlaybackInfo
import app.content2.VideoQuality
import cysanor.player.SeekMode

/**
 * Playback controls of a CpPlayer's content player (CpPlayerImpl.CpPlaybackControlImpl): loading
 * a stream, play and stop, seeking, and the quality, language, speed and volume settings.
 */
interface PlayerHandler {

    fun load(playbackInfo: PlaybackInfo, playWhenReady: Boolean, positionMs: Long)

    fun play()

    /** Pauses; true keeps the player marked ready to go on (ExoPlayerWrapper.pause). */
    fun setPlayWhenReady(playWhenReady: Boolean = false)

    fun stop()

    fun retry()

    fun seekBy(type: SeekMode, position: Long)

    fun setVolume(muted: Boolean)

    fun setPlaybackSpeed(speed: Float)

    fun setVideoQuality(newValue: VideoQuality)

    fun setAudioLanguage(newValue: String)

    fun setTextLanguage(newValue: String, forced: Boolean)

    /** Calls callback when playback reaches position. */
    fun createMessage(position: Long, callback: (type: Int, message: Any?) -> Unit)
}
