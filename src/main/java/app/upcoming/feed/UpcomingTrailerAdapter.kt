/*
 * Shows a paged list of upcoming items as trailer rows, one CommonTrailerItemView per row, each
 * wired at creation to the player callbacks and the two click callbacks. The adapter also tracks
 * one selected row. selectPosition moves the playing flag from the old selected item to the new
 * one, and setSelectedPlaying toggles that flag on the current one. Both change the item in place
 * and then call notifyItemChanged so the row is bound again. Diffing treats items as the same row
 * when their content ids match, and as unchanged when they are equal.
 */
package app.upcoming.feed

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.upcoming.Upcoming
import actions.ActionType
import com.telvilia.mobile.video.features.player.PlayerFragmentBase
import com.telvilia.mobile.video.features.upcoming.view.CommonTrailerItemView
import app.upcoming.model.UpcomingItem
import app.model.LiveContent

class UpcomingTrailerAdapter(
    private val playerCallback: PlayerFragmentBase.PlayerScreenCallbacks,
    private val onContentClicked: (Upcoming, Int) -> Unit,
    private val onActionClicked: (Upcoming, ActionType) -> Unit,
    val abEnabledForSportsOptInPopup: Boolean
) : PagedListAdapter<UpcomingItem, UpcomingTrailerAdapter.TrailerViewHolder>(diffCallback) {
    /**
     * Starts at 0, so the first row counts as selected before any call, though its playing flag is
     * only set by setSelectedPlaying or a later selectPosition.
     */
    private var selectedPosition = 0

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<UpcomingItem>() {
            override fun areContentsTheSame(oldItem: UpcomingItem, newItem: UpcomingItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: UpcomingItem, newItem: UpcomingItem): Boolean {
                return oldItem.content.id == newItem.content.id
            }
        }
    }

    class TrailerViewHolder(itemView: CommonTrailerItemView) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: UpcomingItem, position: Int, abEnabledForSportsOptInPopup: Boolean) {
            with(itemView as CommonTrailerItemView) {
                bind(data, position)
                // The reminder shows as checked only when the flag is on and the content is a
                // LiveContent whose status is "LIVE"; any other content type gives false.
                setReminderChecked(abEnabledForSportsOptInPopup && (data.content as? LiveContent)?.status == "LIVE")
            }
        }
    }

    override fun onBindViewHolder(holder: TrailerViewHolder, position: Int) {
        // getItem returns null for a paged placeholder, and then the holder is left without a new
        // bind.
        getItem(position)?.let { holder.bind(it, position, abEnabledForSportsOptInPopup) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailerViewHolder {
        val view = CommonTrailerItemView(parent.context, null, 0, 0, playerCallback)
        view.onUpcomingItemClicked = onContentClicked
        view.onUpcomingActionClicked = onActionClicked
        return TrailerViewHolder(view)
    }

    fun setSelectedPlaying(isPlaying: Boolean) {
        val itemSize = currentList?.size ?: 0
        // The range check makes this a no-op on an empty or unloaded list (size 0).
        if (selectedPosition in 0 until itemSize) {
            getItem(selectedPosition)?.setPlaying(isPlaying)
            notifyItemChanged(selectedPosition)
        }
    }

    fun selectPosition(newPosition: Int) {
        val itemSize = currentList?.size ?: 0
        // Example: with 10 items, selected 2 and new 5, item 2 is set not playing, item 5 is set
        // playing, and both rows are redrawn; the same position or an out-of-range one is ignored.
        if (newPosition != selectedPosition && newPosition in 0 until itemSize) {
            if (selectedPosition in 0 until itemSize) {
                getItem(selectedPosition)?.setPlaying(false)
                notifyItemChanged(selectedPosition)
            }

            getItem(newPosition)?.setPlaying(true)

            selectedPosition = newPosition
            notifyItemChanged(selectedPosition)
        }
    }

    fun getItemAt(position: Int): UpcomingItem? = getItem(position)
}
