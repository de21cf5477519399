/*
 * Shows a floating preview above a time bar while scrubbing: a thumbnail image stacked over a time
 * label, hidden when created. The thumbnail size comes from the view's styled attributes and is
 * passed to the thumbnail loader. setThumbnailWEBVTT points the loader at a thumbnail track, and
 * the loader is then asked for the frame matching each progress value. updatePreview sets start
 * margins from the touch position to move the whole view and the label inside it, so the parent
 * must use margin layout params.
 */
package com.telvilia.couplayplayer.view.control

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telvilia.couplayplayer.view.gone
import app.time.TimeFormatter
import com.telvilia.mobile.play.R
import preview.DefaultPreviewThumbnailManager
import preview.PreviewThumbnailManager
import app.media.BorderRoundTransformation

class CpThumbnailPreview(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val edgeInset = 0.dpToPx()
    private val thumbnailLoader: PreviewThumbnailManager =
        DefaultPreviewThumbnailManager(
            context,
            BorderRoundTransformation(
                null,
                R.color.text_color,
                8f,
                1f
            )
        )

    private var thumbnailWidth = 0
    private var thumbnailHeight = 0

    /**
     * Built before init runs, while the size fields are still 0, so it starts at 0 by 0 and init
     * replaces its width and height.
     */
    private val thumbnailView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
        adjustViewBounds = true
        val params = LayoutParams(thumbnailWidth, thumbnailHeight).apply {
            setMargins(0, 0, 0, 8.dpToPx())
        }
        layoutParams = params
    }

    private val timeView = TextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            24.dpToPx()
        )
        gravity = Gravity.CENTER
        includeFontPadding = false
        setTextColor(resources.getColor(R.color.text_color, null))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setBackgroundResource(R.drawable.time_label_background)
        val horizontalPadding = 8.dpToPx()
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    init {
        orientation = VERTICAL
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CpThumbnailPreview, 0, 0)
        // getDimension returns pixels, and when the attributes are absent the 212 and 120 defaults
        // are used as pixel values.
        thumbnailHeight = styledAttrs.getDimension(R.styleable.CpThumbnailPreview_thumbnailHeight, 212f).toInt()
        thumbnailWidth = styledAttrs.getDimension(R.styleable.CpThumbnailPreview_thumbnailWidth, 120f).toInt()
        styledAttrs.recycle()

        thumbnailLoader.setSize(thumbnailWidth, thumbnailHeight)
        val params = thumbnailView.layoutParams.apply {
            width = thumbnailWidth
            height = thumbnailHeight
        }
        thumbnailView.layoutParams = params

        addView(thumbnailView)
        addView(timeView)
        gone()
    }

    // Centers the thumbnail on the touch position while keeping it inside the time bar.
    private fun clampThumbnailLeft(touchedX: Int, timeBarWidth: Int): Int {
        val halfThumb = thumbnailWidth / 2
        // With a 120 px thumbnail and a 1000 px bar, a touch at 30 gives edgeInset, a touch at 970
        // gives 880 minus edgeInset, and a touch at 500 gives 440. A bar width of 0 or less always
        // gives edgeInset.
        val raw = when {
            touchedX < halfThumb || timeBarWidth <= 0 -> edgeInset
            touchedX > timeBarWidth - halfThumb -> timeBarWidth - thumbnailWidth - edgeInset
            else -> touchedX - halfThumb
        }
        return raw.coerceAtLeast(edgeInset)
    }

    // Places the time label under the touch position, kept within the thumbnail's width.
    private fun calculateTimeLabelOffset(touchedX: Int, timeBarWidth: Int): Int {
        val halfThumb = thumbnailWidth / 2
        // timeView.width is 0 until the label has been laid out once, so halfTime is 0 on a first
        // call before that.
        val halfTime = timeView.width / 2
        // With a 120 px thumbnail, a 40 px label and a 1000 px bar, a touch at 30 gives 10 and a
        // touch at 500 gives 40. A touch at 990 with this view 120 px wide gives 90, which the
        // upper bound lowers to 80.
        val raw = when {
            touchedX < halfThumb -> touchedX - halfTime
            touchedX + halfThumb > timeBarWidth -> (width + (touchedX - timeBarWidth)) - halfTime
            else -> halfThumb - halfTime
        }
        return raw.coerceAtLeast(0).coerceAtMost(thumbnailWidth - timeView.width)
    }

    /**
     * Moves the preview to follow the touch position and shows the time and thumbnail for it.
     * @param progress The time of the scrubber in millis
     * @param touchedX The touched x position on the TimeBar
     * @param timeBarWidth Total width of the TimeBar.
     */
    fun updatePreview(progress: Long, touchedX: Int, timeBarWidth: Int) {
        val adjustedLeft = clampThumbnailLeft(touchedX, timeBarWidth)
        // The cast fails unless the parent supplies margin layout params. Assigning layoutParams
        // back after changing the margin is what makes the new position take effect.
        val currentLayoutParams = layoutParams as MarginLayoutParams
        currentLayoutParams.marginStart = adjustedLeft
        layoutParams = currentLayoutParams

        val adjustedTimeLabelLeft = calculateTimeLabelOffset(touchedX, timeBarWidth)
        timeView.text = TimeFormatter.formatClock(progress)
        val timeViewLayoutParams = timeView.layoutParams as MarginLayoutParams
        timeViewLayoutParams.marginStart = adjustedTimeLabelLeft
        timeView.layoutParams = timeViewLayoutParams

        // The frame is requested with the same progress value that the label shows.
        thumbnailLoader.show(progress, thumbnailView)
    }

    fun setThumbnailWEBVTT(webvttUrl: String?) {
        thumbnailLoader.load(webvttUrl, thumbnailView)
    }
}
