/*
 * A horizontal-layout view that shows one available gamification badge, with a circular icon when
 * the badge has one and a label prefixed with a localized ranking title.
 */
package gamification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.gamification.GamificationInfo
import app.util.gone
import app.util.loadCircularImage
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGamificationLeaderRankGuideComponentBinding
import app.util.show

class GamificationRankGuideView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as parent and attach set to true makes the layout's views children
     * of this LinearLayout.
     */
    private val binding= LayoutGamificationLeaderRankGuideComponentBinding.inflate(LayoutInflater.from(context), this, true)
    private val context = binding.root.context


    fun setup(
        availableBadge: GamificationInfo.BadgeInfo.AvailableBadge
    ) {
        // An empty icon string hides the image with gone, so it takes no space, instead of trying
        // to load an image.
        if (availableBadge.icon.isNotEmpty()) {
            binding.badgeImageView.show()
            binding.badgeImageView.loadCircularImage(availableBadge.icon)
        } else {
            binding.badgeImageView.gone()
        }

        // The text is the localized title, one space, then the badge label.
        binding.rankTextView.text =
            context.getString(R.string.gamification_ranking_title) + " " + availableBadge.label
    }
}
