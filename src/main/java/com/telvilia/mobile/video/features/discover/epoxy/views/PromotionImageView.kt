/*
 * Banner image for a row that stays invisible until its image has loaded. loadImage picks the
 * tablet or mobile URL from the row's banner. It requests the image at the screen width and the
 * rail height dimension. The load callback then makes the view visible. Calling loadImage before
 * data is set does nothing.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.telvilia.mobile.play.R
import app.util.loadResizedImage
import app.model.RowMeta
import video.support.getDisplayWidthPixels
import video.support.isTablet

class PromotionImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    var data: RowMeta? = null

    /**
     * When false, loadImage returns without loading.
     */
    private var bindEnabled: Boolean = true

    init {
        adjustViewBounds = true
        // The bounds follow the image's aspect ratio, and the image is aligned to the start rather
        // than centred.
        scaleType = ImageView.ScaleType.FIT_START
        visibility = View.INVISIBLE
    }

    fun loadImage() {
        data?.let {
            if (!bindEnabled) {
                return
            }
            val imageRatio = it.bannerImage
            // This is null when the row has no banner image.
            val imageUrl: String? = if (context.isTablet()) imageRatio?.tabletUrl else imageRatio?.mobileUrl
            val displayWidth: Int = context.getDisplayWidthPixels()
            val displayHeight: Int = context.resources.getDimensionPixelSize(R.dimen.discover_promotion_rail_height)
            // The transparent placeholder keeps the area blank while loading. Only the completion
            // lambda switches the view to VISIBLE.
            this@PromotionImageView.loadResizedImage(context, imageUrl, displayWidth, displayHeight, placeholderResId = android.R.color.transparent) {visibility = View.VISIBLE}
        }
    }

}
