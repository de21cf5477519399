/*
 * Read-write language, subtitle, audio and mute choices, a read-only default-audio flag, and a
 * reset.
 */
package cysanor.player

interface PlayerSettings {
    var textLanguage: String
    var audioLanguage: String
    var isOriginalAudio: Boolean
    var isAutoSubtitle: Boolean
    /** The player's last mute choice. */
    var isMuted: Boolean
    val isDefaultAudio: Boolean
    fun resetSettings()
}
