package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView displaying the top fading edge only; the bottom fading edge is disabled.
 */
class TopFaddingEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Always 0, so no fade is drawn at the bottom at any scroll position.
     */
    override fun getBottomFadingEdgeStrength(): Float = 0f
}
