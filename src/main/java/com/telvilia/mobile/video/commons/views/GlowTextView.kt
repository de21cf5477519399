/*
 * Draws text with a glow: an optional outline pass in the glow color, then the normal filled text
 * with a shadow layer. The four glow settings are read from XML attributes once, with defaults
 * derived from the text size. Measuring trims the height unless the parent fixes it exactly.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import app.util.getDimenPixelSize
import app.util.pxToDp

class GlowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var verticalOffset = 0

    private var glowColor = 0
    private var strokeWidth = 0f
    private var shadowColor = 0
    private var shadowRadius = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.GlowTextView)
            .apply {
                val defaultColor = ContextCompat.getColor(context, R.color.glow_default)
                // The default stroke is a 25th of the text size, so 50px text gets a 2px outline.
                // A width of 0 skips the outline pass in onDraw.
                strokeWidth = getFloat(R.styleable.GlowTextView_strokeWidth, textSize / 25)
                glowColor = getColor(
                    R.styleable.GlowTextView_glowColor,
                    defaultColor,
                )
                shadowColor = getColor(
                    R.styleable.GlowTextView_shadowColor,
                    defaultColor,
                )
                // The default radius is the dp-converted text size divided by 6.25, so a converted
                // size of 25 gives 4.
                shadowRadius = getFloat(R.styleable.GlowTextView_shadowRadius, textSize.pxToDp() / 6.25f)
            }
            .recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val textPaint = paint
        // The color is saved before the outline pass swaps in the glow color, so the fill pass can
        // restore it.
        val defaultTextColor = currentTextColor

        // Outline pass in the glow color, then the filled text with its shadow on top.
        if (strokeWidth > 0f) {
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeJoin = Paint.Join.MITER
            textPaint.strokeMiter = 10f
            textPaint.strokeWidth = strokeWidth
            setTextColor(this.glowColor)
            super.onDraw(canvas)
        }

        textPaint.style = Paint.Style.FILL
        setTextColor(defaultTextColor)

        textPaint.setShadowLayer(
            shadowRadius,
            shadowDx - getDimenPixelSize(R.dimen.glow_shadow_offset),
            shadowDy,
            this.shadowColor
        )
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is half the gap between measured height and text size, truncated before halving, so
        // 60 height and 40 text size give 10. Unless the parent's height mode is EXACTLY, the view
        // is remeasured with an exact height of 60 - 10 plus the vertical padding.
        verticalOffset = (measuredHeight - textSize).toInt() / 2

        super.onMeasure(widthMeasureSpec, if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            MeasureSpec.makeMeasureSpec(measuredHeight - verticalOffset + (paddingTop + paddingBottom), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        })
    }
}
