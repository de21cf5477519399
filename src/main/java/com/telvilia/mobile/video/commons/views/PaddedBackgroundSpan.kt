/*
 * Draws a span's text on top of a filled shape and reserves horizontal padding on both sides of
 * it. getSize reports the text width plus twice the padding, so the layout leaves room for the
 * shape. draw fills a rounded rectangle when a radius is given, or a circle centred on that room
 * when it is not, and then draws the text inset by the padding. The line height hook leaves the
 * line as it is.
 */
package com.telvilia.mobile.video.commons.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class PaddedBackgroundSpan(
        @ColorInt private val backgroundColor: Int,
        @ColorInt private val textColor: Int,
        private val padding: Int = 16,
        private val radius: Float? = null
) : ReplacementSpan(), LineHeightSpan {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.color = backgroundColor
        // The text height plus padding above and below is used only for the circle's radius:
        // ascent -20, descent 5 and padding 16 give 25 + 32 = 57, so the radius is 28.5.
        val width = paint.measureText(text, start, end)
        val heightText = paint.fontMetrics.descent - paint.fontMetrics.ascent
        val height = heightText + padding * 2
        if(radius != null) {
            // The rectangle's width matches getSize, covering the text plus both paddings, and its
            // top is moved down by half the padding while its bottom stays on the line bottom.
            canvas.drawRoundRect(RectF(
                    x,
                    top.toFloat() + padding / 2,
                    x + width + padding * 2,
                    bottom.toFloat()
            ), radius, radius, paint)
        } else {
            canvas.drawCircle(
                    x + (width + padding * 2) / 2,
                    (top + (bottom - top) / 2).toFloat() ,
                    height / 2,
                    paint)
        }
        // The same Paint fills the shape and draws the text, so its colour has to be switched
        // between the two steps.
        paint.color = textColor
        // The text starts one padding to the right of x, which matches the left padding counted in
        // getSize.
        canvas.drawText(text!!, start, end, x + padding, y.toFloat(), paint)
    }

    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?) {
        // line height is left unchanged
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val width = paint.measureText(text, start, end)
        // The width is truncated: text 100.4 px wide with padding 16 gives 132.4, which becomes
        // 132. The font metrics are not changed, so the line keeps its vertical size.
        return (width + padding + padding).toInt()
    }
}
