/*
 * Listener for playback time, progress and buffer updates, with times given in milliseconds.
 */
package com.telvilia.couplayplayer.view.control

interface PlaybackTimeCallback {
    fun onTimeChanged(timeMs: Long)
    fun onProgressUpdate(timeMs: Long, totalDurationMs: Long, progress: Int)
    fun onBufferUpdate(timeMs: Long, totalDurationMs: Long)
}
