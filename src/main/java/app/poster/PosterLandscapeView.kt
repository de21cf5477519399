/*
 * Shows a landscape poster for a content item, either as a plain item or, when continueWatch is
 * set, as a continue-watching tile with a progress bar, an optional play icon and a menu icon.
 * Callers set data and the flags, then call bindData, which reads them once to fill the views. The
 * click handlers subscribed in init read the same fields at click time, so later changes apply
 * without subscribing again.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.Content
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutRevampPosterLandscapeBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

import com.jakewharton.rxbinding.view.RxView
class PosterLandscapeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    private val posterWidth = context.resources.getDimension(R.dimen.default_poster_landscape_width).toInt()
    private val binding = LayoutRevampPosterLandscapeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Nothing is shown until bindData runs; the click handlers use whatever value is current.
     */
    var data: Content? = null
    var continueWatch = false
    var contentCallback: ItemClickListener? = null
    @JvmField
    var sourceType: CharSequence = ""
    var hideTitle = false
    var titleClickEvent: ClickEvent? = null
    var pageSource: CharSequence? = null

    init {
        // A whole-card click plays the item only when continueWatch is set and the item is live,
        // and does nothing for non-live items in that mode. Without continueWatch it forwards an
        // item click. Only the first click in each 500 ms window counts.
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    data?.let {
                        if (continueWatch) {
                            if (it.isLive) {
                                contentCallback?.onPlayClicked(data!!, sourceType.toString(), pageSource?.toString())
                            }
                        } else {
                            contentCallback?.onItemClicked(it, sourceType.toString(), titleClickEvent, pageSource?.toString())
                        }
                    }
                }

        // The title area opens the item only in continue-watch mode; otherwise this handler does
        // nothing.
        RxView.clicks(binding.titleContainer).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    data?.let { content ->
                        if (continueWatch) {
                            contentCallback?.onItemClicked(content, sourceType.toString(), sourceName = pageSource?.toString())
                        }
                    }
                }
    }

    fun bindData() {
        if (continueWatch) {
            binding.progressWatching.show()
            binding.playIcon.visibility = if (data?.isLive == true) {
                VISIBLE
            } else {
                GONE
            }
        } else {
            binding.progressWatching.hide()
            binding.playIcon.hide()
        }

        // Continue-watch tiles prefer story art and fall back to the background image; plain
        // posters use the background only.
        val imgUrl = if (continueWatch) (data?.player?.storyArt ?: data?.player?.background)?.url else data?.player?.background?.url
        // Without personalize data the bar is reset to 0 of 0, so a recycled view shows no stale
        // progress.
        data?.personalizeData?.let {
            binding.progressWatching.max = it.length
            binding.progressWatching.progress = it.position
        } ?: run {
            binding.progressWatching.max = 0
            binding.progressWatching.progress = 0
        }

        binding.imagePoster.loadImageWithTransition(context, imgUrl, posterWidth)

        // An episode with personalize data gets the season and episode format string; anything
        // else uses backgroundIdValue.
        binding.title.text = if (data?.personalizeData != null && data?.kind == "EPISODE") context.getString(R.string.label_title_season_episode, data?.analytics?.backgroundIdValue, data?.season, data?.viewerCount) else data?.backgroundIdValue

        binding.title.visibility = if (!hideTitle) VISIBLE else GONE
        // lineCount is only known after layout, so the check is posted to run after the next
        // layout pass.
        post {
            limitTitleLines()
        }

        binding.menuIcon.visibility = if (continueWatch) VISIBLE else GONE
    }

    private fun limitTitleLines() {
        // Once the text wraps past one line, it is capped at two lines.
        if (binding.title.lineCount > 1) {
            binding.title.maxLines = 2
        }
    }
}
