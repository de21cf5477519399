/*
 * Shows one trending-search card with a rank number, a background poster and one of two badge
 * styles. bind() is the entry point: it fills the rank and poster, clears all badges, then picks
 * image badges from the playback settings when the theme group allows them, or else the item's own
 * badge list or single badge. It stores the data last and re-pins the card container. Setting
 * contentCallback subscribes to clicks, and the handler reads trendingData at click time, so
 * clicks before the first bind() are dropped.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.config.ProfileSettings
import app.content3.ItemClickListener
import app.model.Badge
import app.model.BadgePostprocessGuide.BadgeGuide.BadgeContext
import app.model.BadgePostprocessGuide.BadgeGuide
import app.model.ExperimentalBadgeGroups
import app.model.toViewItem
import app.model.toViewItems
import app.search2.SearchTrendingData
import app.util.getDimenPixelSize
import app.util.hide
import app.util.loadImageWithTag
import app.util.loadImageWithTransition
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemTrendingCardBinding
import ui.clicks.clicks
import java.util.concurrent.TimeUnit

class TrendingCardView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ItemTrendingCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until bind() finishes.
     */
    private var trendingData: SearchTrendingData? = null

    var contentCallback: ItemClickListener? = null
        set(value) {
            field = value
            // Each assignment of contentCallback adds another click subscription.
            clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val data = trendingData ?: return@subscribe
                    val callback = contentCallback ?: return@subscribe
                    // Trending clicks always pass an empty subtitle and the stored
                    // titleClickEvent.
                    callback.onItemClicked(data.content, "", trendingData?.titleClickEvent)
                }
        }

    init {
        // Inside this class LayoutParams resolves to ConstraintLayout.LayoutParams.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setupImageBadges(settingsManager: ProfileSettings, imageBadges: List<BadgeGuide.ImageBadge>) {
        // Clears the badge row, hides expBadge and removes its old image views, so badges from a
        // previous bind() don't pile up.
        resetBadges()
        val badgeGroup = settingsManager.getThemeMode()
        imageBadges.forEach { item ->
            // Only the B and C groups show image badges; any other group hides the container
            val container: ViewGroup? = when (badgeGroup) {
                ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> {
                    // Layout changes are applied again for each badge item; the result is the same
                    // each time.
                    binding.cardPoster.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = 0
                        leftMargin = 0
                    }

                    binding.expBadge.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = 0
                    }

                    // The badge height matters because each added ImageView matches its parent's
                    // height.
                    binding.expBadge.updateLayoutParams<LayoutParams> {
                        height = getDimenPixelSize(R.dimen.legacy_rail_badge_height)
                    }

                    binding.expBadge
                }

                ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C -> {
                    // The same dimension gives the poster's top margin and, negated, pulls the
                    // badge left by that amount.
                    val startMargin = getDimenPixelSize(R.dimen.spacing_quarter_xs)

                    binding.expBadge.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = -startMargin
                    }

                    binding.cardPoster.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = startMargin
                        leftMargin = 0
                    }

                    binding.expBadge.updateLayoutParams<LayoutParams> {
                        height = getDimenPixelSize(R.dimen.new_rail_badge_height)
                    }

                    binding.expBadge
                }

                else -> {
                    binding.expBadge.hide()
                    null
                }
            }

            // With no matching group nothing is added, and expBadge stays hidden.
            container ?: return@forEach
            container.show()

            // Both groups use expBadge, so all image badges of one bind() end up side by side in
            // it, each with wrap-content width.
            container.addView(
                ImageView(context).apply {
                    layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    loadImageWithTag(context, item.url, 0)
                }
            )
        }
    }

    private fun setupBadgeList(badges: List<Badge>) {
        binding.badge.setupBadges(badges.toViewItems())
        // An empty list still reaches setupBadges, but the row is hidden.
        binding.badge.isVisible = badges.isNotEmpty()
    }

    private fun setupSingleBadge(badge: Badge?) {
        if (badge == null) {
            binding.badge.hide()
        } else {
            binding.badge.setupBadge(badge.toViewItem())
            binding.badge.show()
        }
    }

    private fun resetBadges() {
        binding.badge.hide()
        binding.expBadge.hide()
        binding.expBadge.removeAllViews()
    }

    private fun adjustRankConstraints() {
        binding.rank.show()
        // Only a ConstraintLayout parent is adjusted; any other parent leaves the constraints as
        // they are, with only the rank shown.
        val rootLayout: ConstraintLayout? = binding.cardContainer.parent as? ConstraintLayout

        rootLayout?.let { layout ->
            ConstraintSet().apply {
                // Cloning first keeps every existing constraint, so only cardContainer's start and
                // end change.
                clone(layout)
                connect(R.id.cardContainer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                clear(R.id.cardContainer, ConstraintSet.START)
                applyTo(layout)
            }
        }
    }

    fun bind(data: SearchTrendingData, settingsManager: ProfileSettings) {
        binding.rank.text = data.rank.toString()

        binding.poster.loadImageWithTransition(
            context,
            url = data.content.player?.background?.url.orEmpty(),
            width = layoutParams.width
        )

        // Clearing here means an item with no badges of any kind shows none, even on a recycled
        // view.
        resetBadges()

        val imageBadges = settingsManager.getPlaybackSettings()
            ?.getImageBadges(data.content.region, BadgeContext.FEED_POSTER)

        // Group A always uses the item's own badges. For example, a group-C profile with two image
        // badges gets both in expBadge, and the regular badge row stays hidden.
        if (!imageBadges.isNullOrEmpty() && settingsManager.getThemeMode() != ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A) {
            setupImageBadges(settingsManager, imageBadges)
        } else {
            val badges = data.content.badges
            // A non-null badges list wins even when empty, in which case the row is hidden and the
            // single badge is never shown.
            if (badges != null) {
                setupBadgeList(badges)
            } else if (data.content.badge?.text?.isNotEmpty() == true) {
                // Reached only with a badge whose text is non-empty, so the null branch of
                // setupSingleBadge is not taken from here.
                setupSingleBadge(data.content.badge)
            }
        }
        trendingData = data
        adjustRankConstraints()
    }
}
