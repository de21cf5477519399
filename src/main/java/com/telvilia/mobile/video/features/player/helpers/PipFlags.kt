package com.telvilia.mobile.video.features.player.helpers

/**
 * Process-wide state; allFlagsSet is true only once all three are set.
 */
object PipFlags {
    var flagOne = false
    var flagTwo = false
    var flagThree = false

    fun resetFlags() {
        flagOne = false
        flagTwo = false
        flagThree = false
    }

    fun allFlagsSet(): Boolean {
        return flagOne && flagTwo && flagThree
    }
}
