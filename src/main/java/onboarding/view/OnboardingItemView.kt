/*
 * Displays one onboarding entry as a poster image with a selection overlay inside this
 * ConstraintLayout. Assigning onboardingContent reloads the poster and sets the overlay from the
 * entity's isSelected flag, while updateSelectedOverlay toggles the overlay alone without
 * reloading the image.
 */
package onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.OnboardingItemViewBinding
import app.model.MediaItem2
import onboarding3.OnboardingViewEntity
import app.util.loadImageWithPlaceholder

class OnboardingItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views directly to this view.
     */
    private var binding = OnboardingItemViewBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    private var posterWidth: Int = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()

    /**
     * Setting null stores it but leaves the current poster and overlay unchanged, since
     * refreshContent does nothing without content.
     */
    var onboardingContent: OnboardingViewEntity? = null
        set(value) {
            field = value
            refreshContent()
        }

    var position: Int = 0

    var onTitleSelected: (
        (item: MediaItem2, position: Int, isSelect: Boolean) -> Unit
    )? = null


    fun refreshContent() {
        onboardingContent?.let {
            val posterUrl = it.content.imagesUrl.poster ?: ""
            binding.imagePoster.loadImageWithPlaceholder(context, posterUrl, posterWidth)
            updateSelectedOverlay(it.isSelected)
        }
    }

    fun updateSelectedOverlay(show: Boolean) {
        binding.selectedOverlay.visibility = if (show) VISIBLE else GONE
    }
}
