/*
 * Shows a portrait poster card for a media item. Assigning data picks an image URL, binds the
 * title and image, attaches a throttled click handler, and shows either a list of badges or a
 * single live-state badge. The title stays visible until the image loads, and the image only
 * becomes visible once loading succeeds. The click handler reads data, label, titleClickEvent and
 * pageSource when the click happens. Grid mode is fixed at construction and gives the card
 * MATCH_PARENT width and a height of 0.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content5.ContentItem
import app.model.Badge
import app.model.MediaItem2
import app.model.toViewItem
import app.model.toViewItems
import app.util.hide
import app.util.invisible
import app.util.loadImageWithPlaceholder
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitTvodBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import java.util.concurrent.TimeUnit
import ui.clicks.ViewClickObservable

class PortraitPosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,isGridView: Boolean = false, isSearchView: Boolean = false
) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutPosterPortraitTvodBinding =
        LayoutPosterPortraitTvodBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Pixel width read from a dimension resource in init and passed to the image loader as the
     * target size.
     */
    private var posterWidth = 0

    @JvmField
    var label: CharSequence? = null
    var position: Int = 0
    var contentCallback: ItemClickListener? = null
    var titleClickEvent: ClickEvent? = null
    var gridView: Boolean = false
    var pageSource: CharSequence? = null

    private fun showBadges(badges: List<Badge>){
        binding.badge.setupBadges(badges.toViewItems())
        binding.badge.show()
    }
    private fun showBadge(badge: Badge?){
        if(null == badge){
            binding.badge.hide()
        } else {
            binding.badge.setupBadge(badge.toViewItem())
            binding.badge.show()
        }
    }

    var data: MediaItem2? = null
        set(newData) {
            field = newData
            // A ContentItem uses its poster image, or an empty string if it has none. Other items
            // use the player poster, then the player background. Null data gives a null URL.
            val imageUrl = when (newData) {
                is ContentItem -> newData.getImages().poster ?: ""
                else -> (newData?.player?.poster ?: newData?.player?.background)?.url
            }
            bindPoster(
                title = newData?.title ?: "",
                imageUrl = imageUrl,
                isLive = newData?.isLive ?: false
            )
            if (newData != null) {
                setupClickListener(newData.kind)
            }
            // A non-empty actors list takes priority over liveState. With null or empty actors, a
            // null liveState hides the badge.
            if(newData?.actors?.isNotEmpty() == true){
                showBadges(newData.actors!!)
            } else {
                showBadge(newData?.liveState)
            }
        }

    var searchView: Boolean = false
        set(value) {
            field = value
            // Margins are zeroed only when the value is set to true. Setting it back to false
            // leaves them at zero. If the params are not ConstraintLayout params, nothing changes.
            val layoutParams = binding.cardPoster.layoutParams as? ConstraintLayout.LayoutParams
            if (value) {
                layoutParams?.marginStart = 0
                layoutParams?.marginEnd = 0
            }
        }

    init {
        posterWidth = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()

        label = ""
        position = -1
        if (isGridView) {
            binding.cardPoster.layoutParams =
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }

    private fun bindPoster(
        title: String?, imageUrl: String?, isLive: Boolean
    ) {
        this.reset()

        binding.title.text = title
        binding.title.show()
        // reset
        binding.imagePoster.invisible()

        // On success the title is hidden. On failure the image stays invisible and the title shows
        // again.
        binding.imagePoster.loadImageWithPlaceholder(
            context,
            imageUrl,
            posterWidth,
            onSuccess = {
                binding.imagePoster.show()
                binding.title.hide()
            },
            onFailure = {
                binding.imagePoster.invisible()
                binding.title.show()
            })

        // Posted so the title is measured after layout, because TextView reports a line count of 0
        // before it has a layout.
        post {
            this.limitTitleLines(this)
        }

    }

    private fun reset() {

    }

    private fun setupClickListener(kind: String?) {
        // throttleFirst passes the first click and drops any others in the next 500 ms.
        ViewClickObservable.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            data?.let { item ->
                contentCallback?.let { clickEventListener ->
                    clickEventListener.onItemClicked(
                        item, label.toString(),
                        titleClickEvent,
                        pageSource?.toString()
                    )
                }
            }
        }

    }

    private fun limitTitleLines(posterView: PortraitPosterView) {
        val titleLineCount = posterView.binding.title.lineCount
        // For example, a title laid out on 3 lines is capped at 2, while a 1-line title is left
        // unchanged.
        if (titleLineCount > 1) {
            posterView.binding.title.maxLines = 2
        }
    }


}
