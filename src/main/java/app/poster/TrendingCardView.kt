/*
 * Draws a ranked trending card with a poster, a rank number, and either image badges or text
 * badges, and reports throttled card taps to an ItemClickListener. Callers set data, rank,
 * imageBadges and badgeVariant, then call bindData. bindData loads the poster, clears old badges,
 * picks one badge path and re-pins the card container to the parent's end. Badge layout changes
 * persist in layout params, so each variant sets or resets them explicitly.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.Badge
import app.model.BadgePostprocessGuide
import app.model.Content
import app.model.ExperimentalBadgeGroups
import app.model.ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A
import app.model.ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B
import app.model.ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C
import app.model.toViewItem
import app.model.toViewItems
import app.util.getDimenPixelSize
import app.util.hide
import app.util.loadImageWithTag
import app.util.loadImageWithTransition
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemTrendingCardBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class TrendingCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SpringTranslationLayout(context, attributeSet, defStyleAttr) {
    var data: Content? = null
    var rank = 0
        set(value) {
            field = value
            binding.rank.text = "$value"
        }
    var titleCallback: ItemClickListener? = null
    var pageSource: CharSequence? = null
    @JvmField
    var label: CharSequence = ""
    var titleClickEvent: ClickEvent? = null
    /**
     * The default is group A, which keeps bindData off the image-badge path until a caller picks
     * another group.
     */
    var badgeVariant: ExperimentalBadgeGroups.ExperimentGroup? = KEY_GROUP_A
    var imageBadges: List<BadgePostprocessGuide.BadgeGuide.ImageBadge>? = null

    private val binding: ItemTrendingCardBinding = ItemTrendingCardBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        // Subscribed once at construction; the handler reads data, label, click event and page
        // source at tap time. Taps within 500 ms of an accepted one are ignored, and nothing is
        // sent while data is null.
        RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                data?.let {
                    titleCallback?.onItemClicked(
                        it,
                        label.toString(),
                        titleClickEvent,
                        pageSource?.toString()
                    )
                }
            }
    }

    fun bindData() {
        // Reads layoutParams.width, so layout params must be assigned before bindData. A null URL
        // becomes an empty string.
        binding.poster.loadImageWithTransition(
            context,
            data?.player?.background?.url ?: "",
            layoutParams.width
        )

        clearBadges()
        // Example: three image badges with group B take the image path. The same badges with group
        // A, or an empty list with any group, fall through to text badges.
        if (!imageBadges.isNullOrEmpty() && badgeVariant != KEY_GROUP_A) {
            renderImageBadges()
        } else {
            // A non-null actors list wins even when it is empty, and renderBadges then hides the
            // badge. Live state is consulted only when actors is null.
            data?.actors?.let {
                renderBadges(it)
            } ?: run {
                if (!data?.liveState?.text.isNullOrEmpty()) {
                    renderBadge(data?.liveState)
                }
            }
        }

        realignRank()
    }

    private fun clearBadges() {
        binding.badge.hide()
        binding.expBadge.hide()
        binding.expBadge.removeAllViews()
    }

    private fun renderImageBadges() {
        clearBadges()
        // Each badge clears the target before adding its image, so only the last image badge in
        // the list stays visible.
        imageBadges?.forEach { imageBadge ->
            var targetLayout: ViewGroup? = null

            when (badgeVariant) {
                KEY_GROUP_C -> {
                    // Group C moves the badge left by the quarter-xs spacing and pushes the poster
                    // down by the same amount. The badge then overhangs the poster's top-left
                    // corner.
                    getDimenPixelSize(R.dimen.spacing_quarter_xs)
                        .let { topOffset ->
                            // Extend outside of poster
                            binding.expBadge.layoutParams =
                                (binding.expBadge.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    leftMargin = -topOffset
                                }
                            // Add exp badge above the poster top
                            binding.cardPoster.layoutParams =
                                (binding.cardPoster.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    topMargin = topOffset
                                    leftMargin = 0
                                }
                            // Set exp badge height
                            binding.expBadge.layoutParams =
                                (binding.expBadge.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    height = getDimenPixelSize(R.dimen.new_rail_badge_height)
                                }
                            targetLayout = binding.expBadge
                        }
                }
                // Group B zeroes the margins that group C set, so a card that earlier rendered
                // group C lines up flush again.
                KEY_GROUP_B -> {
                    // Reset poster margins
                    binding.cardPoster.layoutParams =
                        (binding.cardPoster.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = 0
                            leftMargin = 0
                        }
                    // Reset exp badge margin and set its height
                    binding.expBadge.layoutParams =
                        (binding.expBadge.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            leftMargin = 0
                        }
                    binding.expBadge.layoutParams =
                        (binding.expBadge.layoutParams as ConstraintLayout.LayoutParams).apply {
                            height = getDimenPixelSize(R.dimen.new_rail_badge_height)
                        }
                    targetLayout = binding.expBadge
                }
                else -> {
                    // Any other group hides the container and leaves targetLayout null, so no
                    // image is added.
                    binding.expBadge.hide()
                }
            }

            targetLayout?.run {
                removeAllViews()
                show()

                addView(ImageView(this@TrendingCardView.context).also {
                    // Keep the natural image width, use height to fit the exp box
                    it.layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    it.loadImageWithTag(it.context, imageBadge.url, 0)
                })
            }
        }
    }

    private fun renderBadges(badges: List<Badge>) {
        // An empty list still reaches setupBadges, but the badge view is then hidden.
        binding.badge.setupBadges(badges.toViewItems())
        binding.badge.visibility = if (badges.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun renderBadge(badge: Badge?) {
        if (badge != null) {
            binding.badge.setupBadge(badge.toViewItem())
            binding.badge.show()
        }
        else {
            binding.badge.hide()
        }
    }


    // Shows the rank and applies the cloned constraint set to the layout
    private fun realignRank() {
        binding.rank.show()

        // rootView is the topmost ancestor in the hierarchy, not necessarily this card. The
        // constraint change runs only when that root is a ConstraintLayout.
        binding.cardContainer.rootView.let { rootView ->
            if (rootView is ConstraintLayout) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(rootView)

                constraintSet.connect(R.id.cardContainer, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END)

                // Clearing START after connecting END leaves the container anchored horizontally
                // only to the parent's end.
                constraintSet.clear(R.id.cardContainer, ConstraintSet.START)
                constraintSet.applyTo(rootView)
            }
        }
    }
}
