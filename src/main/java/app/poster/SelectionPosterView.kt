/*
 * Shows a portrait poster card with rating, season or view count, release year and badge for a
 * RoomTitleListItem that the user can select. bindData reads from ContentItem accessors when the
 * content is a ContentItem and from the raw content fields otherwise, then copies the item's
 * isSelected and isEnabled onto the view, where the overridden setters pass them on to the
 * selection button and overlay. A throttled click on the card toggles the item's isSelected and
 * reports the item, position and isPopularTitles to clickListener, both read when the click
 * arrives.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.content5.ContentItem
import app.model.Badge
import app.model.toViewItem
import app.roomtitle.RoomTitleListItem
import app.roomtitle.TitleClickListener
import app.util.hide
import app.util.loadImageWithPlaceholder
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPosterSelectionWithInfoBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

import rx.functions.Action1
class SelectionPosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val isPopularTitles: Boolean = false
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    /**
     * Stays -1 until the caller assigns a position; it is sent unchanged to onTitleClicked.
     */
    var position = -1
    var clickListener: TitleClickListener? = null

    private val posterWidth: Int
    private val binding: LayoutPosterSelectionWithInfoBinding

    var data: RoomTitleListItem? = null

    init {
        posterWidth = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()
        val inflater = LayoutInflater.from(context)
        binding = LayoutPosterSelectionWithInfoBinding.inflate(inflater, this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.apply {
            buttonSelection.isEnabled = enabled
            overlay.isEnabled = enabled
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.apply {
            buttonSelection.isSelected = selected
            // The selection button is shown only while selected and is removed from layout
            // otherwise.
            buttonSelection.visibility = if (selected) View.VISIBLE else View.GONE
            overlay.isSelected = selected
        }
    }

    fun bindData() {
        data?.let {
            val content = it.content
            val contentItem = content as? ContentItem
            binding.title.text = content.backgroundIdValue
            binding.title.visibility = View.VISIBLE

            val thumbnail = if (contentItem != null) {
                contentItem.getImages().poster ?: contentItem.getImages().hero
            } else {
                (content.player?.poster ?: content.player?.hero)?.url
            }
            // The title is made visible before loading; the first callback hides it and the second
            // shows it again, so it stays visible until one of them runs.
            binding.poster.loadImageWithPlaceholder(context, thumbnail, posterWidth, {
                binding.title.visibility = View.GONE
            }, {
                binding.title.visibility = View.VISIBLE
            })

            bindBadge(content.liveState)

            // A missing rating becomes 0f, so "0.0" is shown in the dimmed overlay color; a rating
            // of 4.5 shows as "4.5" in the primary color.
            val rating = (if (contentItem != null) contentItem.getAverageUserRating()?.toFloat()
            else content.rounds?.userRatingSummary?.average) ?: 0f
            binding.ratingBar.rating = rating
            binding.ratingText.text = "$rating"
            binding.ratingText.setTextColor(ContextCompat.getColor(
                binding.ratingText.context,
                if (rating > 0f) R.color.primary else R.color.overlay_light_40
            ))

            val kind = if (contentItem != null) content.description else content.kind
            binding.titleInfo.text = if ("TVSHOW" == kind) {
                (content.score ?: content.tags?.size ?:1).let {
                    context.resources.getQuantityString(R.plurals.season, it, it)
                }
            } else content.viewCount

            val year = if (contentItem != null) contentItem.getReleaseYear() else content.rounds?.releaseYear
            if (year != null) {
                binding.releaseYear.text = "  \u2022  $year"
            } else {
                // Cleared explicitly so a rebound view does not keep the previous item's year.
                binding.releaseYear.text = ""
            }
            // These go through the overridden setSelected and setEnabled above, so the button and
            // overlay follow the item's flags.
            isSelected = it.isSelected
            isEnabled = it.isEnabled
            ViewClickObservable.clicks(binding.cardPoster)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(SelectionClickListener(it, this))
        }
    }

    private fun bindBadge(badge: Badge?) {
        if (badge != null && !badge.text.isNullOrEmpty()) {
            binding.badge.setupBadge(badge.toViewItem())
            binding.badge.show()
        } else {
            binding.badge.hide()
        }
    }

    class SelectionClickListener(
        private val item: RoomTitleListItem, private val view: SelectionPosterView
    ) : Action1<Void?> {
        override fun call(t: Void?) {
            onSelectionClicked(t)
        }

        private fun onSelectionClicked(v: Void?) {
            // Only the model flag is flipped here; the view's selected look follows it the next
            // time bindData runs.
            item.isSelected = !item.isSelected
            view.clickListener?.onTitleClicked(item, view.position, view.isPopularTitles)
        }
    }
}
