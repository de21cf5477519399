/*
 * A search result card for a highlight clip that fills itself from a content item each time data
 * is assigned. Assigning data runs bindContent, which applies the revamp styling when
 * searchRevampEnabled is true, fills in the view count badge, title, release date and poster, and
 * routes clicks on the card and play icon to contentCallback. searchRevampEnabled is read only
 * while binding, so it must be set before data. contentCallback and query are read when a click
 * happens. After layout, a posted step limits a wrapping title to two lines.
 */
package app.search

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.MediaItem2
import app.util.getDimensionPixelSizeCompat
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import app.content5.ContentItem
import com.telvilia.mobile.video.databinding.LayoutClipHighlightSearchBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

class SearchHighlightCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isGridView: Boolean = false
) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    var contentCallback: ItemClickListener? = null
    var titleClickEvent: ClickEvent? = null
    /**
     * Every assignment, even of the same item again, reruns bindContent.
     */
    var data: MediaItem2? = null
        set(value) {
            field = value
            bindContent()
        }
    /**
     * Nullable; only an explicit true turns on the revamp styling and rounded poster corners, so
     * null behaves like false.
     */
    var searchRevampEnabled: Boolean? = false
    @JvmField
    var query: CharSequence = ""

    /**
     * Passing this as the parent attaches the inflated layout directly to the card.
     */
    private val binding = LayoutClipHighlightSearchBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Poster width in pixels, truncated from the dimension value, passed as the width argument
     * when the image is loaded.
     */
    private val posterWidth = context.resources.getDimension(R.dimen.default_trailer_clip_poster_width).toInt()

    init {
        // In grid mode the card spans its parent's width, and cardView gets height 0, which
        // ConstraintLayout treats as match constraint.
        if (isGridView) {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
            binding.cardView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0)
        }
    }

    /**
     * Changes styling only when the flag is true. When it is false nothing is reset, so revamp
     * styling applied by an earlier bind stays on the views.
     */
    private fun applyRevampStyle() {
        if (searchRevampEnabled == true) {
            binding.apply {
                cardView.radius = context.getDimensionPixelSizeCompat(if (searchRevampEnabled == true) R.dimen.search_highlight_card_corner_radius else R.dimen.default_card_radius).toFloat()
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimensionPixelSizeCompat(R.dimen.text_body3).toFloat())
                airingDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimensionPixelSizeCompat(R.dimen.text_body4).toFloat())
                title.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
                airingDate.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_65))

                // Line heights are given in pixels taken from spacing dimensions.
                title.lineHeight = context.getDimensionPixelSizeCompat(R.dimen.spacing)
                airingDate.lineHeight = context.getDimensionPixelSizeCompat(R.dimen.spacing_s)

                title.layoutParams = (title.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.topMargin = context.getDimensionPixelSizeCompat(R.dimen.spacing_xs)
                }
                airingDate.layoutParams = (airingDate.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.topMargin = context.getDimensionPixelSizeCompat(R.dimen.spacing_half_xs)
                }
                airingDate.layoutParams = (airingDate.layoutParams as ViewGroup.MarginLayoutParams).also {
                    this@SearchHighlightCardView.setPadding(0, 0, 0, context.getDimensionPixelSizeCompat(R.dimen.spacing_sm))
                }
            }
        }
    }

    private fun bindContent() {
        applyRevampStyle()
        // Throws ClassCastException when data is null or not a ContentItem. data must only be
        // assigned a ContentItem.
        val content = data as ContentItem
        with(content) {
            binding.badgeDuration.text = viewCount
            // The badge text is set either way, but the badge is shown only when the view count is
            // not blank.
            binding.badgeDuration.visibility = if (!viewCount.isNullOrBlank()) View.VISIBLE else View.GONE
            // Falls back to backgroundIdValue when slug is null.
            binding.title.text = slug ?: backgroundIdValue
            binding.title.visibility = View.VISIBLE
            binding.airingDate.text = DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD, releaseDate, language)
            // The date line is hidden when the formatter produces null or empty text.
            binding.airingDate.visibility = if (binding.airingDate.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Uses the poster image first, then the background image, and finally an empty URL.
            val imageUrl = getImages().poster ?: getImages().background ?: ""
            // A corner radius is passed only in revamp mode; otherwise it is null.
            binding.imagePoster.loadImageWithTransition(context, imageUrl, posterWidth, cornerRadius = if (searchRevampEnabled == true) R.dimen.search_highlight_card_corner_radius else null)
            // Clicks on the card and on the play icon are each throttled to one per 500 ms. Each
            // click reports the current data and query, and a click while data is null is ignored.
            ViewClickObservable.clicks(this@SearchHighlightCardView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { contentCallback?.onItemClicked(data ?: return@subscribe, query.toString()) }

            ViewClickObservable.clicks(binding.playIcon)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { contentCallback?.onItemClicked(data ?: return@subscribe, query.toString()) }
                binding.playIcon.visibility = View.VISIBLE

            // Posted so that it runs after layout, when lineCount reflects how the title actually
            // wrapped.
            post { adjustTitleLines(this@SearchHighlightCardView) }
        }
    }

    private fun adjustTitleLines(card: SearchHighlightCardView) {
        // maxLines is set only when the title wraps; a one-line title leaves maxLines unchanged.
        if (card.binding.title.lineCount > 1) {
            card.binding.title.maxLines = 2
        }
    }
}
