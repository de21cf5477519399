/*
 * Renders a poster tile for a trailer clip or a live item: render() reads the current data, fills
 * the poster, title, duration badge and play icon for the matching type, then wires a throttled
 * click handler and defers a title-line check until after layout. Callers set data,
 * contentCallback, titleClickEvent and subtitle, then call render(). The click handler reads those
 * fields when the click happens, not when render() runs. Data of any other type, or null, leaves
 * the bound views unchanged, though the click handler and line check are still set up.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.Clip
import app.model.LiveContent
import app.model.MediaItem2
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import app.util.formatDuration
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutTrailerHighlightsBinding
import ui.clicks.clicks
import app.util.loadImageWithTransition
import java.util.concurrent.TimeUnit

class TrailerHighlightsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    var contentCallback: ItemClickListener? = null
    var titleClickEvent: ClickEvent? = null
    var data: MediaItem2? = null
    /**
     * Set once in init from a dimension resource and passed as the target width to every poster
     * load.
     */
    private val posterWidth: Int
    @JvmField
    var subtitle: CharSequence = ""

    init {
        posterWidth = context.resources.getDimension(R.dimen.default_trailer_clip_poster_width).toInt()
    }
    private val binding = LayoutTrailerHighlightsBinding.inflate(LayoutInflater.from(context), this)

    fun render() {
        when (val d = data) {
            is Clip -> {
                // Story art is preferred, and the background URL is used only when story art or
                // its URL is missing.
                val posterUrl = d.player?.storyArt?.url ?: d.player?.background?.url
                binding.imagePoster.loadImageWithTransition(context, posterUrl, posterWidth)
                binding.title.text = d.slug ?: d.backgroundIdValue
                // The duration is multiplied by 1000 before formatting, so 90 is formatted as
                // 90000; a null duration sets null text and hides the badge.
                binding.badgeDuration.text = d.duration?.let { (it * 1000).formatDuration() }
                binding.badgeDuration.visibility = if (d.duration != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Visibility depends on the item's own posterUrl, not on the URL chosen above for
                // the image.
                binding.playIcon.visibility = if (d.posterUrl != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            is LiveContent -> {
                val posterUrl = d.player?.storyArt?.url ?: d.player?.background?.url
                binding.imagePoster.loadImageWithTransition(context, posterUrl, posterWidth)
                // Looks up metadata by the item's label, then by its genre; any missing level
                // gives null.
                val sportsMeta = d.sections?.get(d.label)?.get(d.genre)
                // Only SPORTS with FOOTBALL can get a league prefix, for example "X: Y" when both
                // the league entry and sportsMeta exist; otherwise the title is backgroundIdValue,
                // or empty if that is null.
                val title = if (d.label == "SPORTS" && d.genre == "FOOTBALL") {
                    val league = sportsMeta?.leagueInfo?.get("league")
                    if (league != null && sportsMeta != null) {
                        "${sportsMeta.league}: ${d.backgroundIdValue}"
                    } else {
                        d.backgroundIdValue.orEmpty()
                    }
                } else {
                    d.backgroundIdValue.orEmpty()
                }
                // Unlike the clip branch, a null duration counts as 0, so the text is always set
                // but the badge shows only for a duration above 0.
                binding.badgeDuration.text = ((d.duration ?: 0) * 1000).formatDuration()
                binding.badgeDuration.visibility = if ((d.duration ?: 0) > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.title.text = title
                binding.playIcon.visibility = if (d.posterUrl != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        // throttleFirst lets the first click of each 500 ms window through and drops the rest of
        // that window.
        clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                val data = data ?: return@subscribe
                val callback = contentCallback ?: return@subscribe
                callback.onItemClicked(data, subtitle.toString(), titleClickEvent)
            }
        // Posted so it runs after layout, when the title's lineCount is known.
        post { clampTitleLines() }
    }

    private fun clampTitleLines() {
        // Only titles that wrap get a two-line cap; a single-line title keeps its maxLines.
        if (binding.title.lineCount > 1) {
            binding.title.maxLines = 2
        }
    }
}
