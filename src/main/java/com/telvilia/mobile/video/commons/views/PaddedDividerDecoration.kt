/*
 * Draws a divider drawable beneath each visible RecyclerView child. Each divider is inset
 * horizontally by the parent's padding plus an extra padding applied to both sides. The drawable
 * is loaded once at construction, and if it resolves to null, nothing is drawn. Only onDraw is
 * overridden, so no item offsets are reserved and each divider overlaps whatever lies below its
 * child.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R

/**
 * Default Constructor
 * @param context context
 * @param paddingHorizontal (Optional) Horizontal Padding applied to both end. Default is 0.
 * @param dividerDrawableRes (Optional) Divider drawable resource
 * */
class PaddedDividerDecoration @JvmOverloads constructor(
    context: Context, paddingHorizontal: Int = 0,
    @DrawableRes dividerDrawableRes: Int = R.drawable.divider_default
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerDrawableRes)
    private var leftPadding = paddingHorizontal
    private var rightPadding = paddingHorizontal

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // Example: parent padding 8 and paddingHorizontal 16 give left 24. With width 400 and
        // right padding 8, right is 376.
        val left = parent.paddingLeft + leftPadding
        val right = parent.width - parent.paddingRight - rightPadding

        val childCount = parent.childCount
        (0 until childCount).forEach { i ->
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)

            divider?.run {
                setBounds(left, top, right, bottom)
                draw(canvas)
            }
        }
    }
}
