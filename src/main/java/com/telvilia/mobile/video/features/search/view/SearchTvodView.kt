/*
 * Shows a transactional content item as a search result card. Each assignment to data rebinds the
 * title, an info line, the description and the poster, and sets the root click handler. The info
 * line is built in a SpannableStringBuilder from an optional star icon with the average rating,
 * then the label, sub-category and release year, separated by bullets. contentCallback is passed
 * on to the poster, so the card and the poster share one listener. The width is set once at
 * construction: it fills the parent in a grid, and is a fraction of the screen width otherwise.
 */
package com.telvilia.mobile.video.features.search.view

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.content3.ClickEvent
import app.content3.ItemClickListener
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemSearchTvodBinding
import app.content5.ContentItem
import video.support.isTablet
import app.model.MediaItem2

class SearchTvodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private val isGridLayout: Boolean = false
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ItemSearchTvodBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var contentCallback: ItemClickListener? = null
        set(value) {
            field = value
            binding.poster.contentCallback = value
        }

    var titleClickEvent: ClickEvent? = null

    /**
     * Every assignment, including null, runs bind again.
     */
    var data: ContentItem? = null
        set(value) {
            field = value
            bind()
        }

    var pageSource: CharSequence? = null

    @JvmField
    var title: CharSequence? = ""

    var minRatingThreshold: Double = 0.0

    var minUserRatingThreshold: Int = 10

    /**
     * If the title wraps past one line, the info text is limited to two lines; otherwise it gets
     * three.
     */
    private fun adjustMaxLines() {
        if (binding.titleText.lineCount > 1) {
            binding.info.maxLines = 2
        } else  {
            binding.info.maxLines = 3
        }
    }

    private fun bind() {
        data?.title?.let {
            binding.titleText.text = it
        }

        val spannableStringBuilder = SpannableStringBuilder("")
        data?.getAverageUserRating()?.let { rating ->
            val ratingValue = try { rating.toDouble() } catch (e: Exception) { 0.0 }
            val userRating = data?.getTotalUserRating() ?: 0L

            // The rating shows when the average is at least minRatingThreshold, or when the count
            // of ratings reaches minUserRatingThreshold. With the defaults, an average of 0.0
            // shows, and an average below the threshold still shows with 10 or more ratings.
            val shouldShowRating = !(ratingValue < minRatingThreshold)
                    || userRating >= minUserRatingThreshold

            if (shouldShowRating) {
                // This leading space is the character the ImageSpan replaces over the range 0 to
                // 1.
                spannableStringBuilder.append(" ")
                ContextCompat.getDrawable(context, R.drawable.ic_star_14)?.let { icon ->
                    icon.setBounds(0,0,icon.intrinsicWidth,icon.intrinsicHeight)
                    // ALIGN_CENTER exists only from API 29, so older devices align the star to the
                    // baseline.
                    val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER) else ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE)
                    spannableStringBuilder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                spannableStringBuilder.append(" " + rating)
            }
        }

        // The three-space gap is added only when a rating was written before the label.
        if (spannableStringBuilder.toString().isNotBlank()) {
            spannableStringBuilder.append("   ")
        }

        spannableStringBuilder.append(data?.label.toString())
        data?.subCategory?.let {
            spannableStringBuilder.append("  • $it")
        }
        data?.let {
            val releaseYear = it.getReleaseYear()
            // The year is appended only when getReleaseYear returns a String.
            if (releaseYear is String) {
                spannableStringBuilder.append("  • ${releaseYear}")
            }
        }
        binding.info.text = spannableStringBuilder
        binding.description.text = data?.description
        binding.poster.data = data
        // The call is delayed by 100 ms because the title's lineCount is only known after layout.
        binding.titleText.postDelayed(dly@{ adjustMaxLines() }, 100)
        binding.root.setOnClickListener(onRootClick())
    }

    private fun onRootClick(): OnClickListener {
        return OnClickListener {
            val cachedData = data ?: return@OnClickListener
            // Only MediaItem2 data triggers the callback. Other items ignore the click.
            if (cachedData is MediaItem2) {
                contentCallback?.onItemClicked(cachedData, title.toString(), titleClickEvent, pageSource?.toString())
            }
        }
    }

    init {
        updateLayoutParams()
    }

    /**
     * In a grid the card fills its parent's width. Otherwise it takes 40% of the display width on
     * tablets and 85% elsewhere, for example 918 px on a 1080 px phone. The width comes from the
     * system display metrics, not from the parent.
     */
    fun updateLayoutParams() {
        layoutParams = if (isGridLayout)
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        else LayoutParams(
            (Resources.getSystem().displayMetrics.widthPixels * if(context.isTablet()) 0.4 else 0.85).toInt(),
            LayoutParams.WRAP_CONTENT
        )
    }
}
