/*
 * Shows a landscape poster card for one Content item, switching between a browse mode and a
 * continue-watching mode through continueWatch. The init block inflates the layout and wires two
 * click streams, each keeping only the first click in any 500 ms window, which read data,
 * continueWatch and the callbacks when a click arrives. updateViews pushes those same fields into
 * the bound views, so callers set the public properties first and then call updateViews; changing
 * a property alone redraws nothing.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.Content
import app.util.hide
import app.util.loadImageWithTransition
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPosterLandscapeBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

class LandscapePosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutPosterLandscapeBinding
    var continueWatch: Boolean = false
    var hideTitle: Boolean = false
    var data: Content? = null
    var contentCallback: ItemClickListener? = null
    var titleClickEvent: ClickEvent? = null
    var pageSource: CharSequence? = null
    @JvmField
    var trackingTitle: CharSequence = ""

    private val posterWidth: Int

    init {
        posterWidth = context.resources.getDimension(R.dimen.default_poster_landscape_width).toInt()
        val inflater = LayoutInflater.from(context)
        binding = LayoutPosterLandscapeBinding.inflate(inflater, this)

        ViewClickObservable.clicks(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                data?.let {
                    // In continue-watching mode a click on the card itself only starts playback,
                    // and only for live content; a non-live item is ignored here and is opened
                    // through the title container instead.
                    if (continueWatch) {
                        if (it.isLive) {
                            contentCallback?.onPlayClicked(it, trackingTitle.toString(), pageSource?.toString())
                        }
                    } else {
                        contentCallback?.onItemClicked(it,trackingTitle.toString(), titleClickEvent, pageSource?.toString())
                    }
                }
            }
        ViewClickObservable.clicks(binding.titleContainer)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                data?.let {
                    if (continueWatch)
                        // Opens the item without titleClickEvent; outside continue-watching mode
                        // this handler does nothing.
                        contentCallback?.onItemClicked(it,trackingTitle.toString(), sourceName = pageSource?.toString())
                }
            }
    }

    fun updateViews() {
        if (continueWatch) {
            binding.progressWatching.show()
            binding.playIcon.visibility = if (data?.isLive == true) View.VISIBLE else View.GONE
        } else {
            binding.progressWatching.hide()
            binding.playIcon.hide()
        }
        // Continue-watching prefers story art and falls back to the background image; the other
        // mode always uses the background.
        val thumbnail = if (continueWatch) (data?.player?.storyArt ?: data?.player?.background)?.url
        else data?.player?.background?.url
        data?.personalizeData?.let {
            binding.progressWatching.max = it.length
            binding.progressWatching.progress = it.position
        } ?: kotlin.run {
            binding.progressWatching.max = 0
            binding.progressWatching.progress = 0
        }
        binding.imagePoster.loadImageWithTransition(context, thumbnail, posterWidth)
        // Episodes with viewing progress get a formatted season and episode label built from
        // analytics.backgroundIdValue, season and viewerCount; every other item shows its own
        // backgroundIdValue.
        val title = if (data?.personalizeData != null && "EPISODE" == data?.kind) {
            context.getString(R.string.label_title_season_episode, data?.analytics?.backgroundIdValue, data?.season, data?.viewerCount)
        } else {
            data?.backgroundIdValue
        }
        binding.title.text = title
        binding.title.visibility = if (hideTitle) View.GONE else View.VISIBLE
        // Posted so lineCount is read after the new text has been laid out; only a title that
        // already wraps has maxLines raised to 2.
        post {
            if (binding.title.lineCount > 1) {
                binding.title.maxLines = 2
            }
        }

        binding.menuIcon.visibility = if (continueWatch) View.VISIBLE else View.GONE
    }

}
