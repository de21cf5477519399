/*
 * A seek bar drawn and touched vertically. It swaps width and height when measuring and resizing,
 * and rotates the canvas by -90 degrees when drawing. Its own touch handling replaces the
 * parent's: it maps the y coordinate straight to progress and sends start and stop tracking calls
 * to a stored copy of the listener. Every setProgress call re-runs onSizeChanged, which hands the
 * parent the swapped dimensions.
 */
package com.telvilia.mobile.video.commons.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

class VerticalSeekBar(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    defStyleRes: Int
) : AppCompatSeekBar(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    private var changeListener: SeekBar.OnSeekBarChangeListener? = null

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(ROTATION_DEGREES.toFloat())
        // After a -90 degree rotation about the origin, translating by -height along the rotated x
        // axis brings the drawing back inside the view's bounds.
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
        canvas.restore()
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent measures with the specs swapped, and the result is swapped back so the layout
        // sees a tall, narrow view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        // Down, move and up all map y this way: the top maps to max and the bottom to 0. For
        // example, max 100, height 400 and y 100 give 100 - 25 = 75.
        val touchProgress = max - (max * event.y / height).toInt()
        // A touch outside the view gives out-of-range values, for example y -40, height 400 and
        // max 100 give 110; ProgressBar's setProgress clamps that to max.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                progress = touchProgress
                changeListener?.onStartTrackingTouch(this)
            }
            MotionEvent.ACTION_MOVE -> progress = touchProgress
            MotionEvent.ACTION_UP -> {
                progress = touchProgress
                changeListener?.onStopTrackingTouch(this)
            }
            // A cancel keeps the current progress and only ends tracking.
            MotionEvent.ACTION_CANCEL -> changeListener?.onStopTrackingTouch(this)
        }
        return true
    }

    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        // The listener is kept here so that onTouchEvent, which does not call the parent's touch
        // handling, can report start and stop tracking itself.
        changeListener = listener

        super.setOnSeekBarChangeListener(listener)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        onSizeChanged(width, height, 0, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Width and height are swapped before the parent sees them, in line with the swapped
        // measurement.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    companion object {
        private const val ROTATION_DEGREES = -90
    }
}
