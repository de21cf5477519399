/*
 * Renders one ranked poster card: a rank number, a poster image that falls back to a text title,
 * and either image badges or text badges, and it forwards throttled clicks to a listener. The
 * caller sets the public properties (data, imageBadges, badgeVariant, title, pageSource,
 * titleClickEvent) and then calls bind(), which reads them all at that moment. Setting index is
 * the one exception: it updates the rank text right away. The click handler reads data and title
 * at click time, so changes made after bind() still reach the callback.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.Badge
import app.model.BadgePostprocessGuide
import app.model.Content
import app.model.ExperimentalBadgeGroups
import app.model.toViewItem
import app.model.toViewItems
import app.util.getDimenPixelSize
import app.util.hide
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutTopViewedBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import java.util.concurrent.TimeUnit
import ui.clicks.ViewClickObservable

/**
 * 시청자가 가장 많이 본, top-viewed poster
 */
class TopViewedView @JvmOverloads constructor(
    context: Context,
    isGridLayout: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    /**
     * Receives onItemClicked only when a click passes the throttle and data is non-null.
     */
    var contentCallback: ItemClickListener? = null
    var titleClickEvent: ClickEvent? = null
    var pageSource: CharSequence? = null
    var data: Content? = null
    var index: Int = 0
        set(value) {
            field = value
            binding.rank.text = value.toString()
        }
    /**
     * A non-null list, even an empty one, takes the image-badge path in bind(). An empty list
     * hides both badge views and shows neither.
     */
    var imageBadges: List<BadgePostprocessGuide.BadgeGuide.ImageBadge>? = null

    /**
     * getDimension returns pixels as a float, truncated here and used as the target width for the
     * poster load.
     */
    private val posterWidth = context.resources.getDimension(
        R.dimen.default_poster_portrait_width
    ).toInt()

    /**
     * title passed to the content callback when the view is clicked
     */
    @JvmField
    var title: CharSequence = ""

    /**
     * Chooses the branch in renderImageBadges. The default group A and null both fall to the else
     * branch.
     */
    var badgeVariant: ExperimentalBadgeGroups.ExperimentGroup? = ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A

    /**
     * Passing this as the parent attaches the inflated layout directly under this view.
     */
    private val binding = LayoutTopViewedBinding.inflate(LayoutInflater.from(context), this)

    init {
        // throttleFirst lets the first click through and drops any others within the next 500 ms.
        ViewClickObservable.clicks(this)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The title is sent as the deeplink argument; a click while data is null does
                // nothing.
                data?.let { data: Content ->
                    contentCallback?.onItemClicked(
                        item = data,
                        deeplink = title.toString(),
                        trackingEvent = titleClickEvent,
                        sourceName = pageSource?.toString(),
                    )
                }
            }
    }

    /**
     * Both badge views are hidden first. Each entry then sets margins and height for the variant
     * and loads its url into the same topLeftBadgeImageView, so that view is reloaded once per
     * entry.
     */
    private fun renderImageBadges(list: List<BadgePostprocessGuide.BadgeGuide.ImageBadge>) {
        binding.badge.hide()
        binding.topLeftBadgeImageView.hide()
        list.forEach { badge ->
            when (badgeVariant) {
                ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C -> {
                    // Group C moves the badge left by the quarter-xs spacing, using a negative
                    // margin, and moves the poster down by the same amount.
                    val spacingXsPixels = getDimenPixelSize(R.dimen.spacing_quarter_xs)
                    // Assigning layoutParams back to the view makes it request a new layout, so
                    // the margin change takes effect.
                    binding.topLeftBadgeImageView.layoutParams =
                        (binding.topLeftBadgeImageView.layoutParams as ViewGroup.MarginLayoutParams)
                            .also { params ->
                                params.leftMargin = -spacingXsPixels
                            }
                    binding.imagePosterContainer.layoutParams =
                        (binding.imagePosterContainer.layoutParams as ViewGroup.MarginLayoutParams)
                            .also { params ->
                                params.topMargin = spacingXsPixels
                                params.leftMargin = 0
                            }
                    binding.topLeftBadgeImageView.layoutParams =
                        (binding.topLeftBadgeImageView.layoutParams as ConstraintLayout.LayoutParams)
                            .also { params ->
                                params.height = getDimenPixelSize(R.dimen.new_rail_badge_height)
                            }
                }
                // Margins are reset to 0 so that a view which used group C before does not keep
                // its offsets. Group B differs from the else branch only in the badge height.
                ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> {
                    binding.imagePosterContainer.layoutParams =
                        (binding.imagePosterContainer.layoutParams as ViewGroup.MarginLayoutParams)
                            .also { params ->
                                params.topMargin = 0
                                params.leftMargin = 0
                            }
                    binding.topLeftBadgeImageView.layoutParams =
                        (binding.topLeftBadgeImageView.layoutParams as ViewGroup.MarginLayoutParams)
                            .also { params ->
                                params.leftMargin = 0
                            }
                    binding.topLeftBadgeImageView.layoutParams =
                        (binding.topLeftBadgeImageView.layoutParams as ConstraintLayout.LayoutParams)
                            .also { params ->
                                params.height = getDimenPixelSize(R.dimen.new_rail_badge_height)
                            }
                }
                else -> {
                    // Covers group A, null and any other group, using the legacy hero badge
                    // height.
                    binding.imagePosterContainer.layoutParams =
                        (binding.imagePosterContainer.layoutParams as ViewGroup.MarginLayoutParams)
                            .also { params ->
                                params.topMargin = 0
                                params.leftMargin = 0
                            }
                    binding.topLeftBadgeImageView.layoutParams =
                        (binding.topLeftBadgeImageView.layoutParams as ViewGroup.MarginLayoutParams)
                            .also { params ->
                                params.leftMargin = 0
                            }
                    binding.topLeftBadgeImageView.layoutParams =
                        (binding.topLeftBadgeImageView.layoutParams as ConstraintLayout.LayoutParams)
                            .also { params ->
                                params.height = getDimenPixelSize(R.dimen.legacy_hero_badge_height)
                            }
                }
            }
            binding.topLeftBadgeImageView.show()
            binding.topLeftBadgeImageView.loadImageWithTag(context, badge.url, 0)
        }
    }

    /**
     * A null badge hides the text badge view, which clears any badge left over from earlier data.
     */
    private fun bindSingleBadge(badge: Badge?) {
        if (badge == null) {
            binding.badge.hide()
        } else {
            binding.badge.setupBadge(badge.toViewItem())
            binding.badge.show()
        }
    }

    fun bind() {
        // prefer the player's hero image, fall back to its background image
        val image = data?.player?.hero ?: data?.player?.background
        val imageUrl = image?.url

        // The title text is shown first as the fallback, and the success callback hides it once
        // the image loads.
        binding.title.text = data?.backgroundIdValue
        binding.title.show()

        // The placeholder colour is set before the load starts, and the failure callback sets it
        // again.
        binding.imagePoster.setBackgroundColor(context.getColor(R.color.poster_placeholder_base_color))
        binding.imagePoster.loadImageWithPlaceholder(
            context = context,
            imageUrl = imageUrl,
            targetWidth = posterWidth,
            onSuccess = {
                binding.imagePoster.show()
                binding.title.hide()
            },
            onFailure = {
                binding.imagePoster.setBackgroundColor(context.getColor(R.color.poster_placeholder_base_color))
                binding.title.show()
            }
        )
        // Image badges take priority, and the text badge view is hidden in that case. Without them
        // the top-left image view is hidden and text badges are used.
        imageBadges?.let { list: List<BadgePostprocessGuide.BadgeGuide.ImageBadge> ->
            binding.badge.hide()
            renderImageBadges(list)
        } ?: run {
            binding.topLeftBadgeImageView.hide()
            // use multiple badges if provided.
            data?.actors?.takeIf { it.isNotEmpty() }?.let {
                binding.badge.setupBadges(it.toViewItems())
                binding.badge.show()
            } ?: bindSingleBadge(data?.liveState)
        }
        // The rank is shown on every bind, whichever badge path ran.
        showRank()
    }

    private fun showRank() {
        binding.rank.show()
    }
}
