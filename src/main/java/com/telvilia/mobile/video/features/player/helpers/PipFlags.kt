package com.telvilia.mobile.video.features.player.helpers

/**
 * Process-wide state; allFlagsSet is true only once all three are set.
 */
object PipFlags {
    var isEnabled = false
    var isForced = false
    var isLocked = false

    // Whether the screen holding the inline player is showing.
    var screenVisible = false

    // Cleared by any tap on the player (PlayerShowHideHelper.toggle).
    var active = false

    fun resetFlags() {
        isEnabled = false
        isForced = false
        isLocked = false
    }

    fun allFlagsSet(): Boolean {
        return isEnabled && isForced && isLocked
    }
}
