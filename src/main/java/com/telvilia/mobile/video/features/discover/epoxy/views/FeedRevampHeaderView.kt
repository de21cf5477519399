/*
 * Renders a feed collection's header: title, optional subtitle, text button, see-all chevron and a
 * notification count badge. Callers set the public fields and then call bind(), which applies
 * margins and text size from dimen resources and fills each text slot. A literal string takes
 * precedence over its resource id in every slot. bind first hides the subtitle, badge and button,
 * so a reused header does not keep views shown by an earlier bind. A click on the root fires
 * headerClicked only while the chevron is shown. A click on the text button always fires
 * textButtonClicked.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.getDimensionPixelSizeCompat
import com.telvilia.mobile.video.databinding.LayoutFeedCollectionRevampHeaderBinding
import app.util.hide
import app.util.setVisible
import app.util.show

class FeedRevampHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    companion object

    /**
     * The two-argument inflate places the layout's views directly inside this ConstraintLayout.
     */
    private val binding: LayoutFeedCollectionRevampHeaderBinding = LayoutFeedCollectionRevampHeaderBinding
        .inflate(LayoutInflater.from(context), this)

    lateinit var sourceType: CharSequence
    var titleText: String? = null
    var titleTextResId: Int? = null
    var buttonText: String? = null
    var buttonTextResId: Int? = null
    var subtitleText: String? = null
    var subtitleTextResId: Int? = null
    var showSeeAllChevron = false
    var notificationCount: Int? = null
    var hideNumberWhenCountZero = false
    var hideBottomMargin: Boolean? = null
    @DimenRes
    var horizontalMargin: Int? = null
    @DimenRes
    var extraTopMarginResId: Int? = null
    @DimenRes
    var headerTextSizeResId: Int? = null
    @DimenRes
    var extraStartMarginResId: Int? = null
    var headerClicked: (() -> Unit)? = null
    var textButtonClicked: (() -> Unit)? = null

    private fun hideBottomMarginIfNeeded() {
        // Only true hides the spacer; false or null show it.
        binding.emptyView.setVisible(hideBottomMargin != true)
    }

    /**
     * This margin goes on the header's own params, which must be MarginLayoutParams.
     * applyHorizontalMargin, by contrast, moves only the title.
     */
    private fun applyExtraStartMargin() {
        extraStartMarginResId?.also { startMarginResId ->
            context.getDimensionPixelSizeCompat(startMarginResId).also {
                val layoutParams = layoutParams as MarginLayoutParams
                layoutParams.marginStart = it
                setLayoutParams(layoutParams)
            }
        }
    }

    private fun applyTopMargin() {
        extraTopMarginResId?.also { topMarginResId ->
            context.getDimensionPixelSizeCompat(topMarginResId).also {
                val layoutParams = binding.titleTextView.layoutParams as MarginLayoutParams
                layoutParams.topMargin = it
                binding.titleTextView.layoutParams = layoutParams
            }
        }
    }

    private fun applyHorizontalMargin() {
        horizontalMargin?.also { marginResId ->
            context.getDimensionPixelSizeCompat(marginResId).also {
                val layoutParams = binding.titleTextView.layoutParams as MarginLayoutParams
                layoutParams.marginStart = it
                binding.titleTextView.layoutParams = layoutParams
            }
        }
    }

    /**
     * The dimen is read as pixels and set with COMPLEX_UNIT_PX, so the size is not scaled a second
     * time.
     */
    private fun applyHeaderTextSize() {
        headerTextSizeResId?.also { headerTextSizeResId ->
            context.getDimensionPixelSizeCompat(headerTextSizeResId).also {
                binding.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }
        }
    }

    fun bind() {
        // The resets run before the fields are read, so the subtitle, badge and button stay hidden
        // when their fields are null.
        applyExtraStartMargin()
        binding.optionalSubTextView.hide()
        binding.notificationTextView.hide()
        binding.textButton.hide()

        applyTopMargin()
        applyHorizontalMargin()
        hideBottomMarginIfNeeded()
        applyHeaderTextSize()

        horizontalMargin?.let { startMarginResId ->
            context.getDimensionPixelSizeCompat(startMarginResId)
        }

        // If both titleText and titleTextResId are null, the title keeps whatever text it already
        // had.
        titleText?.let {
            binding.titleTextView.text = it
        } ?: run {
            titleTextResId?.let { titleTextRes ->
                val title = context?.getString(titleTextRes)
                binding.titleTextView.text = title
            }
        }

        // An empty buttonText hides the button. With neither a string nor a resource id, the
        // button stays hidden.
        buttonText?.let {
            binding.textButton.text = it
            binding.textButton.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE
        } ?: run {
            buttonTextResId?.let { buttonTextRes ->
                val buttonText = context?.getString(buttonTextRes)
                binding.textButton.text = buttonText
                binding.textButton.visibility =
                    if (binding.textButton.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            } ?: run {
                binding.textButton.hide()
            }
        }

        binding.seeAllImageView.visibility =
            if (showSeeAllChevron) View.VISIBLE else View.GONE

        // If both subtitle fields are null, nothing runs here and the subtitle stays hidden from
        // the earlier reset.
        subtitleText?.let {
            binding.optionalSubTextView.text = it
            binding.optionalSubTextView.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE
        } ?: run {
            subtitleTextResId?.let { subtitleRes ->
                val subtitle = context?.getString(subtitleRes)
                binding.optionalSubTextView.text = subtitle
                binding.optionalSubTextView.visibility =
                    if (binding.optionalSubTextView.text.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        notificationCount?.let { count ->
            if (hideNumberWhenCountZero && count == 0) {
                binding.notificationTextView.hide()
            } else {
                // Worked values: 1500 shows "999+" and -3 shows "0". A count of 0 shows "0" unless
                // hideNumberWhenCountZero is true, in which case the badge is hidden.
                val countText = if (count > 999) {
                    "999+"
                } else if (count < 0) {
                    "0"
                } else {
                    count.toString()
                }
                binding.notificationTextView.text = countText
                binding.notificationTextView.show()
            }
        } ?: run {
            binding.notificationTextView.hide()
        }

        // The listeners are reattached on each bind and read the callbacks at click time, so a
        // callback changed after bind still takes effect.
        binding.root.setOnClickListener {
            onRootClicked(this, it)
        }

        binding.textButton.setOnClickListener {
            onTextButtonClicked(this, it)
        }
    }

    private fun onRootClicked(headerView: FeedRevampHeaderView, it: View) {
        // Without the chevron, taps anywhere on the header do nothing.
        if (!headerView.showSeeAllChevron) return

        headerView.headerClicked?.invoke()
    }

    private fun onTextButtonClicked(headerView: FeedRevampHeaderView, it: View) {
        headerView.textButtonClicked?.invoke()
    }
}
