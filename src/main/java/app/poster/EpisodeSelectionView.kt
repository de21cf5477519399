/*
 * Renders one episode row from a RoomTitleListItem and toggles selection when the row or its
 * selection button is tapped. Callers set data, position and clickListener, then call bindData,
 * which fills the texts and poster and wires throttled click handlers. Each tap flips the item's
 * isSelected flag, then passes the item and position to the listener.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingadapters.TimeTextFormatter
import app.roomtitle.RoomTitleListItem
import app.roomtitle.TitleClickListener
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutEpisodeSelectionBinding
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class EpisodeSelectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    var data: RoomTitleListItem? = null
    var position = -1
    var clickListener: TitleClickListener? = null

    private val posterWidth = context.resources.getDimension(R.dimen.small_poster_landscape_width).toInt()
    private val binding: LayoutEpisodeSelectionBinding

    init {
        binding = LayoutEpisodeSelectionBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bindData() {
        val data = data ?: return

        val roomTitle = data.content

        // Episode Number
        binding.textEpisodeNumber.text = "${roomTitle.viewerCount}"

        // Episode Name
        binding.textEpisodeName.text = roomTitle.backgroundIdValue

        // Description
        binding.textShortDescription.text = roomTitle.thumbnail
        // A null or blank thumbnail collapses the description so it takes no space.
        binding.textShortDescription.visibility =
            if (roomTitle.thumbnail.isNullOrBlank()) View.GONE else View.VISIBLE

        // Duration
        binding.textDuration.text = TimeTextFormatter.formatDuration(context, (roomTitle.duration ?: 0L) * 1000)

        // Story art is preferred over background. If neither exists, an empty URL is passed to the
        // loader.
        val imageUrl = (roomTitle.player?.storyArt ?: roomTitle.player?.background)?.url ?: ""
        binding.imagePoster.loadImageWithTransition(
            context,
            imageUrl,
            posterWidth
        )

        // This goes through the overridden setSelected below, so the selection button's checked
        // state follows the item.
        isSelected = data.isSelected
        isEnabled = data.isEnabled

        RxView.clicks(binding.buttonSelection)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                data.onClick()
            }

        RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                data.onClick()
            }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        binding.buttonSelection.apply {
            isSelected = selected
            isChecked = selected
        }
    }

    /**
     * Toggles the flag on the item only, not on this view, and then notifies the listener with the
     * stored position, which is -1 if never set.
     */
    private fun RoomTitleListItem.onClick() {
        isSelected = !isSelected
        clickListener?.onTitleClicked(this, position)
    }
}
