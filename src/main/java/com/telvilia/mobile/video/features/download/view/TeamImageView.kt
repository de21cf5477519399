/*
 * A circular team badge view that inflates its logo layout into itself and starts with a white
 * circle background. Callers then set the background and the logo separately, so changing one
 * never touches the other. The background can become a solid oval from a color resource or any
 * drawable resource. The logo loads from a URL with optional callbacks, or is cleared.
 */
package com.telvilia.mobile.video.features.download.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import logging.Logger
import app.util.getColorCompat
import app.util.getDrawableCompat
import app.util.loadImageWithTag
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewTeamImageBinding

/**
 * 팀로고/기본컬러/배경 설정을 피쳐의 필요대로 할 수 있도록 제작
 */
class TeamImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewTeamImageBinding

    init {
        background = context.getDrawableCompat(R.drawable.bg_team_circle_white)
        // Passing this as the parent attaches the inflated layout directly as a child of this
        // FrameLayout.
        binding = ViewTeamImageBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Takes a resolved color int, not a resource id, and fills an oval GradientDrawable with it.
     */
    private fun createCircleDrawable(color: Int): Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.shape = GradientDrawable.OVAL
        return gradientDrawable
    }

    fun loadLogo(url: String, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        Logger.log("Load Url Team Logo : $url")
        // The view's current width is passed as the target size, and before the first layout pass
        // that width is 0. Each callback is optional and is invoked only when it is non-null.
        binding.logoImage.loadImageWithTag(
                context = context,
                imageUrl = url,
                width = width,
                onSuccess = {
                    onSuccess?.invoke()
                },
                onFailure = {
                    onError?.invoke()
                }
        )
    }

    fun clearImage() {
        // Removes only the logo drawable and leaves the background in place.
        binding.logoImage.setImageDrawable(null)
    }

    fun setColorBackground(@ColorRes colorRes : Int) {
        // Resolves the color resource to an int first, because createCircleDrawable expects a
        // color value.
        background = createCircleDrawable(context.getColorCompat(colorRes))
    }

    fun setImageBackground(@DrawableRes drawableRes : Int) {
        background = context.getDrawableCompat(drawableRes)
    }
}
