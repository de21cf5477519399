/*
 * Callback for a position and duration; fromUser defaults to true.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

/**
 * Listen for time/duration information
 */
interface DurationListener {
    fun onDurationPercentageChanged(position: Long, duration: Long, fromUser: Boolean = true)
}
