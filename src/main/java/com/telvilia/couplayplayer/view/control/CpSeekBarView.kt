/*
 * Wraps a ScrubTimeBar that fills this view and turns its scrub events into PlaybackTimeCallback
 * calls through ScrubListenerAdapter. Playback code pushes position, duration and buffer through
 * setProgress. A callback set with setCpScrubberListener then hears the scrub start, each move
 * with the touched x, and the stop.
 */
package com.telvilia.couplayplayer.view.control

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.TimeBar
import com.telvilia.mobile.play.R

class CpSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val playedColor = ContextCompat.getColor(context, R.color.played)
    private val bufferedColor = ContextCompat.getColor(context, R.color.buffered)
    private val unplayedColor = ContextCompat.getColor(context, R.color.unplayed)

    private val scrubListener: ScrubListenerAdapter = ScrubListenerAdapter()

    private val timeBar: ScrubTimeBar = ScrubTimeBar(context, attrs, 0).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setColors(playedColor, unplayedColor)
        setPlayedColor(playedColor)
        setBufferedColor(bufferedColor)
        refresh()
    }

    init {
        timeBar.addListener(scrubListener)
        timeBar.isFocusable = false
        addView(timeBar)
    }

    /**
     * Reset seekbar to initial location
     */
    fun reset() {
        setProgress(0, 0, 0)
    }

    /**
     * Sets duration first, then position, then buffered position; reset passes zero for all three.
     */
    fun setProgress(position: Long, duration: Long, bufferedPosition: Long) {
        timeBar.setDuration(duration)
        timeBar.setPosition(position)
        timeBar.setBufferedPosition(bufferedPosition)
    }

    fun setCpScrubberListener(scrubberListener: PlaybackTimeCallback) {
        scrubListener.setListener(scrubberListener)
    }

    class ScrubListenerAdapter : TimeBar.OnScrubListener {
        private var listener: PlaybackTimeCallback? = null
        /**
         * Stays -1 until the first scrub starts, so a move or stop reported before that passes -1
         * as the start.
         */
        private var scrubStartPosition: Long = -1

        /**
         * Reports the start position, then keeps it so that later move and stop calls can pass it
         * together with the current position.
         */
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            listener?.onTimeChanged(position)
            scrubStartPosition = position
        }

        fun setListener(cpScrubberListener: PlaybackTimeCallback) {
            listener = cpScrubberListener
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            // The cast assumes the events come from a ScrubTimeBar, which holds for the bar this
            // view adds to itself.
            listener?.onProgressUpdate(scrubStartPosition, position, (timeBar as ScrubTimeBar).touchedX)
        }

        /**
         * Reported the same way whether or not the scrub was canceled.
         */
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            listener?.onBufferUpdate(scrubStartPosition, position)
        }
    }
}
