/*
 * A card that inflates its own layout and shows one MediaItem2: story art, title and, for items of
 * kind HIGHLIGHT, a play icon when live. News items of that kind also get a text badge, and the
 * others get the live-status highlight marker. bind stores the item, its position and the click
 * callback before redrawing. The click stream set up once in init reads those fields at tap time,
 * so a tap reports the most recently bound item.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutPrevHighlightCardBinding
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit
import app.model.Badge
import app.model.MediaItem2
import app.model.isNews
import app.util.loadImageWithTransition

class HighlightCardView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Passing this as parent attaches the inflated views directly under the card.
     */
    private val binding = LayoutPrevHighlightCardBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var content: MediaItem2
    private var position: Int = 0
    private var onPlayClicked: ((MediaItem2, Int) -> Unit)? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // throttleFirst lets through only the first tap in each 500 ms window.
        RxView.clicks(binding.root)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onPlayClicked?.invoke(content, position)
            }
    }

    private fun bindBadge(badge: Badge) {
        // Both a null and an empty list of text parts hide the badge.
        if (!badge.text.isNullOrEmpty()) {
            badge.text?.forEach {
                binding.badge.appendColoredText(it.text, it.color)
            }
            binding.badge.commitSpannableText()
            binding.badge.setBackgroundColor(badge.backgroundColor)
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.badge.visibility = View.GONE
        }
    }

    private fun bindContent() {
        // Clears every indicator first, since a reused card could still show the previous item's
        // badge, live status or play icon.
        hideIndicators()
        binding.liveImage.loadImageWithTransition(context, content.player?.storyArt?.url)
        binding.title.text = content.title
        if (content.kind == "HIGHLIGHT") {
            binding.playIcon.visibility = if (content.isLive) View.VISIBLE else View.GONE
            if (content.isNews) {
                // A news highlight with no liveState keeps the badge hidden.
                content.liveState?.let {
                    bindBadge(it)
                }
            } else {
                showLiveIndicator()
            }
        }
    }

    private fun hideIndicators() {
        binding.badge.visibility = View.GONE
        binding.liveStatus.visibility = View.GONE
        binding.playIcon.visibility = View.GONE
    }

    private fun showLiveIndicator() {
        with(binding.liveStatus) {
            showHighlight()
            visibility = View.VISIBLE
        }
    }

    fun bind(data: MediaItem2, position: Int, onPlayClicked: (MediaItem2, Int) -> Unit) {
        this.content = data
        this.position = position
        this.onPlayClicked = onPlayClicked
        bindContent()
    }
}
