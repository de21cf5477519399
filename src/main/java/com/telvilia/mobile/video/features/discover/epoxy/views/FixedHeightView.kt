/*
 * Lets a layout take a fixed height from a dimension resource once applyViewHeight is called.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import app.util.getDimenPixelSize

class FixedHeightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @DimenRes
    var viewHeightRes: Int = R.dimen.spacing_zero

    fun applyViewHeight() {
        // Only an explicit 0 skips this; the default spacing_zero is a real resource id.
        // layoutParams must already be assigned.
        if (viewHeightRes == 0) {
            return
        }
        layoutParams.height = this.getDimenPixelSize(viewHeightRes)
    }
}
