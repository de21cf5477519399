/*
 * Shows one clip or highlight search result as a card. Each assignment to data runs bindData,
 * which fills the view-count badge, title, release date and poster, and subscribes throttled
 * clicks on the card and on its play icon. A click reads data, contentCallback and sourceLabel at
 * that moment and forwards the item and the label, so these can be set in any order.
 */
package app.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.MediaItem2
import app.content5.ContentItem
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutRevampClipHighlightSearchBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class ClipHighlightSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isGridView: Boolean = false
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    /**
     * Target width in pixels for loading the poster, read once from a dimension resource; toInt
     * drops the fraction, so 120.7 becomes 120.
     */
    private val posterWidth: Int
    private val binding: LayoutRevampClipHighlightSearchBinding

    var contentCallback: ItemClickListener? = null

    var data: MediaItem2? = null
        set(value) {
            field = value
            bindData()
        }

    /**
     * Exposed to Java as a plain field. Its text is sent with each click, so a click before it is
     * set reports an empty label.
     */
    @JvmField
    var sourceLabel: CharSequence = ""

    init {
        posterWidth = context.resources.getDimension(R.dimen.default_trailer_clip_poster_width).toInt()
        binding = LayoutRevampClipHighlightSearchBinding.inflate(LayoutInflater.from(context), this)

        if (isGridView) {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // A height of 0 in ConstraintLayout means match constraints, so the card's height
            // comes from its constraints rather than from its content.
            binding.cardView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        }
    }

    /**
     * Caps a title that wraps onto more than one line at two lines, so a three-line title is cut
     * to two. A one-line title keeps its current maxLines.
     */
    private fun limitTitleLines() {
        val isMultiLine = binding.title.lineCount > 1
        if (isMultiLine) {
            binding.title.setMaxLines(2)
        }
    }

    fun bindData() {

        // The cast throws if data is null or not a ContentItem, so the setter must only be given
        // ContentItem values.
        val data = this.data as ContentItem

        val updatedTimeText = data.viewCount
        binding.badgeDurationTextView.setText(updatedTimeText)
        // The badge text and its card are hidden together when the view count is null or blank,
        // for example "  ".
        val isEmptyUpdatedTimeText = updatedTimeText.isNullOrBlank()
        binding.badgeDurationTextView.setVisibility(if (isEmptyUpdatedTimeText) View.GONE else View.VISIBLE)
        binding.badgeDurationCardView.setVisibility(if (isEmptyUpdatedTimeText) View.GONE else View.VISIBLE)

        // When the slug is not null, it is shown in place of the title.
        binding.title.text = data.slug ?: data.title
        binding.title.visibility = View.VISIBLE

        binding.airingDate.text = DateTextFormatter.format2(
            context,
            DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
            data.releaseDate,
            data.region
        )
        binding.airingDate.visibility = if (binding.airingDate.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The poster is preferred, then the background, and an empty URL is passed when neither
        // exists.
        val imageUrl = data.getImages().poster ?: data.getImages().background ?: ""
        
        binding.imagePoster.loadImageWithTransition(
            context,
            imageUrl,
            posterWidth
        )

        // throttleFirst lets the first click through and drops further clicks on this view for 500
        // ms, so a quick double tap opens the item once.
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            this@ClipHighlightSearchView.data?.let { data ->
                contentCallback?.onItemClicked(data, sourceLabel.toString())
            }
        }

        RxView.clicks(binding.playIconCardView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            this@ClipHighlightSearchView.data?.let { data ->
                contentCallback?.onItemClicked(data, sourceLabel.toString())
            }
        }

        binding.playIconCardView.visibility = View.VISIBLE

        /**
         * To check the number of lines once the title has been laid out.
         * If the lineCount is more than 1, set maxLines to 2
         */

        post { limitTitleLines() }
    }

    var titleClickEvent: ClickEvent? = null
}
