/*
 * Enlarges the see-more card's poster: after the base sizing, it sets the poster to the big
 * portrait width and height.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import com.telvilia.mobile.play.R

class BigPosterCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SeeMoreCardView(context, attrs, defStyleAttr) {

    /**
     * Both dimensions are read once, in pixels, and truncated to Int when applied.
     */
    private val portraitWidth = context.resources.getDimension(R.dimen.big_poster_portrait_width)
    private val portraitHeight = context.resources.getDimension(R.dimen.big_poster_portrait_height)

    override fun updateLayoutSize() {
        super.updateLayoutSize()
        binding.cardPoster.layoutParams.apply {
            width = portraitWidth.toInt()
            height = portraitHeight.toInt()
            // Reassigning layoutParams requests a new layout, so the new size takes effect.
            binding.cardPoster.layoutParams = this
        }
    }
}
