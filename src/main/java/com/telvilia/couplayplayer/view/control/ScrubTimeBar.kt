package com.telvilia.couplayplayer.view.control

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * The player's seek bar: ExoPlayer's time bar that also keeps the x position, in pixels, of the
 * last touch, which the scrub listener reports with each move so a preview can follow the finger.
 */
class ScrubTimeBar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    DefaultTimeBar(context, attrs, defStyleAttr) {

    var touchedX: Int = 0
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchedX = event.x.toInt()
        return super.onTouchEvent(event)
    }

    /** Sets the played part and the scrubber to one colour and the unplayed part to another. */
    fun setColors(playedColor: Int, unplayedColor: Int) {
        setPlayedColor(playedColor)
        setScrubberColor(playedColor)
        setUnplayedColor(unplayedColor)
    }

    /** Redraws the bar with the colours set. */
    fun refresh() {
        invalidate()
    }
}
