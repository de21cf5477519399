/*
 * Shows a background image for a rail. Assigning imageUrl starts a load into the inner image view,
 * and hides that view when there is nothing to show.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.loadImageWithTag
import com.telvilia.mobile.video.databinding.LayoutExclusiveRailBackgroundBinding
import app.util.hide
import app.util.show

class ExclusiveRailBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutExclusiveRailBackgroundBinding =
        LayoutExclusiveRailBackgroundBinding.inflate(LayoutInflater.from(context), this)

    var imageUrl: String? = null
        set(value) {
            field = value
            val loaded = if (value != null) {
                binding.imageView.show()
                // The view's current width is passed as the target size, so it is 0 if the url is
                // assigned before this view has been laid out.
                binding.imageView.loadImageWithTag(context, value, width)
            } else {
                null
            }
            // hidden when there is no url or the image could not be loaded
            if (loaded == null) {
                binding.imageView.hide()
            }
        }
}
