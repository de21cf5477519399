/*
 * A poster card that shows a media item's image, uses a text title as a fallback, adds badges and
 * reports clicks to an ItemClickListener. Assigning data drives everything: it picks a poster URL,
 * binds the title and image, shows either actor badges or one live-state badge, and subscribes to
 * throttled clicks. The click subscription is made only in the data setter, and only when
 * contentCallback is already set, so the callback must be assigned before data. Grid mode, from
 * the constructor flag or setGridView, gives the poster card full width and a height of 0.
 */
package com.telvilia.mobile.video.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content5.ContentItem
import app.model.Badge
import app.model.MediaItem2
import app.model.toViewItem
import app.model.toViewItems
import app.util.loadImageWithPlaceholder
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitGridTvodBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import java.util.concurrent.TimeUnit
import ui.clicks.ViewClickObservable
import app.util.hide
import app.util.invisible
import app.util.show

class TvodGridCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    isGridView: Boolean = false
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    var data: MediaItem2? = null
        set(value) {
            // The field is stored first so the click handler reads the current item when it fires.
            field = value

            // A ContentItem uses its poster image, or an empty string if there is none. Other
            // items use the player's hero, then its background, and end up null if neither exists.
            var posterUrl = if (value is ContentItem) {
                value.getImages().poster ?: ""
            } else {
                (value?.player?.hero ?: value?.player?.background)?.url
            }

            // The card's text title is taken from backgroundIdValue, or an empty string when that
            // is null.
            bindContent(value?.backgroundIdValue ?: "", posterUrl, value?.isLive ?: false)

            val lives = value?.actors
            // A non-empty actor list takes priority, and liveState is then not shown; badge is
            // nullable in the binding, so every access is guarded.
            if (!lives.isNullOrEmpty()) {
                binding.badge?.setupBadges(lives.toViewItems())
                binding.badge?.let { it.show() }
            } else {
                bindBadge(value?.liveState)
            }

            if (value != null && contentCallback != null) {
                setupClickListener()
            }
        }

    /**
     * The constructor's isGridView argument is read only in init; this field changes only through
     * setGridView.
     */
    private var isGridView: Boolean = false
    private var posterWidth = 0
    private val binding: LayoutPosterPortraitGridTvodBinding
    var titleClickEvent: ClickEvent? = null
    var contentCallback: ItemClickListener? = null
    @JvmField
    var posterTitle: CharSequence = ""
    var position: Int = -1;

    init {
        // The width in pixels is passed to the image loader as the target width.
        posterWidth = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()
        binding = LayoutPosterPortraitGridTvodBinding.inflate(LayoutInflater.from(context), this)
        if (isGridView) {
            // A height of 0 in ConstraintLayout means match constraints, so the card's height
            // comes from its constraints.
            binding.cardPoster.layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        }
    }

    private fun resetState() {
    }

    private fun bindBadge(badge: Badge?) {
        if (badge != null) {
            binding.badge?.setupBadge(badge.toViewItem())
            binding.badge?.let { it.show() }
        } else {
            binding.badge?.let { it.hide() }
        }
    }

    private fun bindContent(title: String, imageUrl: String?, isLive: Boolean) {
        resetState()

        binding.title.text = title
        binding.title.show()

        // INVISIBLE keeps the image's space in the layout during loading; success shows the image
        // and hides the title, and failure does the reverse.
        binding.imagePoster.invisible()

        binding.imagePoster.loadImageWithPlaceholder(context, imageUrl, posterWidth, onSuccess = {
            binding.imagePoster.show()
            binding.title.hide()
        }, onFailure = {
            binding.imagePoster.invisible()
            binding.title.show()
        })

        // Posted so that it runs after layout, when lineCount reflects the wrapped text.
        post {
            limitTitleLines(this)
        }
    }

    private fun setupClickListener() {
        // throttleFirst lets the first click through and drops further clicks for 500 ms; data is
        // read when the click happens, not when the subscription is made.
        ViewClickObservable.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            data?.let {
                contentCallback?.onItemClicked(it, posterTitle.toString(), titleClickEvent)
            }
        }
    }

    fun setGridView(value: Boolean) {
        this.isGridView = value
        if (isGridView) {
            binding.cardPoster.layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        }
    }

    private fun limitTitleLines(view: TvodGridCardView) {
        // Only titles longer than one line are capped, so a three-line title is cut to two.
        if (view.binding.title.lineCount > 1) {
            view.binding.title.maxLines = 2;
        }
    }
}
