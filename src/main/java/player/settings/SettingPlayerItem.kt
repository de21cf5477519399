package player.settings

/**
 * value alone can't separate Korean from Korean SDH, so isSdh goes with clicks.
 */
data class SettingPlayerItem(
    val displayText: String,
    val displaySubText: String = "",
    val value: String,
    val isChecked: Boolean,
    val isSdh: Boolean = false // Differentiates SDH from regular subtitles.

)
