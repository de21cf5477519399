package com.telvilia.mobile.video.features.player

/**
 * Counts the living instances of one full-screen player, so that other screens can tell whether
 * it is up: inline playback stays off while it runs.
 */
class ScreenRunState {

    private var instances = 0

    fun onCreated() {
        instances++
    }

    fun onDestroyed() {
        if (instances > 0) instances--
    }

    fun isActive(): Boolean = instances > 0
}
