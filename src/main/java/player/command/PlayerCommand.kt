/*
 * Defines the closed set of commands a player receives: prepare, pause, seek, change quality,
 * languages, speed or mute, release, stop, reset, and register position callbacks. Each command
 * carries a mutable timestamp starting at -1.
 */
package player.command

import app.content2.PlaybackInfo
import app.content2.VideoQuality
import cysanor.player.SeekMode

sealed class PlayerCommand : Timestamped {

    override var timestamp: Long = -1

    /**
     * Only the object commands use this. Data class subclasses still generate their own toString
     * with field values, because this override is not final.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

    data class Preparing(
        val playbackInfo: PlaybackInfo,
        val playWhenReady: Boolean,
        val initialPosition: Long,
    ) : PlayerCommand()

    data class Pause(val causeBySeeking: Boolean = false) : PlayerCommand()

    data class Seek(val seekType: SeekMode, val positionMs: Long) : PlayerCommand()

    data class SetVideoQuality(val videoQuality: VideoQuality) : PlayerCommand()

    data class SetSubtitleLanguage(val languageCode: String, val isSdh: Boolean) : PlayerCommand()

    data class SetAudioLanguage(val languageCode: String) : PlayerCommand()

    data class SetPlaybackSpeed(val playbackSpeed: Float) : PlayerCommand()

    data class SetMute(val isMute: Boolean) : PlayerCommand()

    object Release : PlayerCommand()

    object Stop : PlayerCommand()

    object Reset : PlayerCommand()

    data class AddPositionEvent(
        val position: Long,
        val callback: (eventId: Int, data: Any) -> Unit,
    ) : PlayerCommand() {

        /**
         * Keeps the callback lambda out of the output that the generated toString would print.
         */
        override fun toString(): String {
            return "AddPositionEvent"
        }
    }
}
