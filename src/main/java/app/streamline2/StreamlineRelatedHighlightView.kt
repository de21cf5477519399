/*
 * Shows one cell of a related-highlights row, either a poster with a title for a LiveContent item
 * or a view-more cell, and passes taps to callbacks set by the caller. Each bind call resets
 * visibility and the click listener, so a reused view can switch between the two modes.
 */
package app.streamline2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.LiveContent
import app.util.loadImageWithTag
import app.util.setVisible
import com.telvilia.mobile.video.databinding.LayoutStreamlineRelatedHighlightItemBinding
import app.util.gone
import app.util.invisible

class StreamlineRelatedHighlightView constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
	val binding: LayoutStreamlineRelatedHighlightItemBinding =
		LayoutStreamlineRelatedHighlightItemBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * Called with the bound item when the root is tapped in item mode; while it is null, taps do
	 * nothing.
	 */
	var onHighlightItemClicked: ((liveContent: LiveContent) -> Unit)? = null
	var onHighlightMoreClicked: (() -> Unit)? = null

	fun bind(liveContent: LiveContent?, isViewMore: Boolean) {
		binding.viewMoreTextView.gone()
		if (isViewMore) {
			binding.posterImage.invisible()
			binding.highlightsTitleTextView.text = ""
			binding.highlightsTitleTextView.gone()
			binding.viewMoreTextView.setVisible(true)
			binding.root.setOnClickListener { onMoreClicked() }
		} else {
			// Returns after only hiding the view-more text, so the previous poster, title and
			// click listener stay as they were.
			if (liveContent == null) return

			// Story art wins; background is used only when story art is null, and the URL is null
			// if both are.
			val imageUrl = (liveContent.player?.storyArt ?: liveContent.player?.background)?.url
			binding.highlightsTitleTextView.text = liveContent.backgroundIdValue
			binding.highlightsTitleTextView.setVisible(true)

			binding.viewMoreTextView.invisible()
			binding.posterImage.setVisible(true)
			// Uses the poster width measured at bind time.
			binding.posterImage.loadImageWithTag(context, imageUrl, binding.posterImage.width)
			binding.root.setOnClickListener { onItemClicked(liveContent) }
		}
	}

	private fun onMoreClicked() {
		onHighlightMoreClicked?.invoke()
	}

	private fun onItemClicked(liveContent: LiveContent) {
		onHighlightItemClicked?.invoke(liveContent)
	}
}
