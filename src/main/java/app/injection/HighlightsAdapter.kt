/*
 * Shows a list of highlight rows for MediaItem2 content, with loading rows, and marks one row as
 * playing. Items come in through submitList, and DiffUtil compares them with the callback given to
 * ListAdapter. getItemViewType maps each entry's RowType to the holder built in
 * onCreateViewHolder. onBindViewHolder fills only item rows, setting the playing indicator where
 * the position equals selectedPosition. selectPosition moves that mark and rebinds only the old
 * and new rows, and a tap on a row calls onPlayClicked with its item and position.
 */
package app.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Clip
import app.model.HighlightListItemContent
import app.model.LiveContent
import app.model.LoadingRowState
import app.model.MediaItem2
import app.model.RowType
import app.model.TypedEntry
import app.util.loadImageWithTransition
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.databinding.LayoutListItemLoadingBinding
import com.telvilia.mobile.video.databinding.LayoutSportsHighlightsBinding

class HighlightsAdapter(
    private val onPlayClicked: (content: MediaItem2, position: Int) -> Unit
) : ListAdapter<TypedEntry, HighlightsAdapter.HighlightViewHolder>(
    object : DiffUtil.ItemCallback<TypedEntry>() {
        /**
         * Two highlight entries are the same row when their backgroundId values match, and any two
         * loading entries count as the same row, so a loading placeholder is kept rather than
         * replaced across updates.
         */
        override fun areItemsTheSame(oldItem: TypedEntry, newItem: TypedEntry): Boolean =
            (oldItem is HighlightListItemContent && newItem is HighlightListItemContent && oldItem.content.backgroundId == newItem.content.backgroundId)
                    || (oldItem is LoadingRowState && newItem is LoadingRowState)

        /**
         * Relies on the entries' equals, so a changed item with the same backgroundId is rebound
         * instead of moved.
         */
        override fun areContentsTheSame(oldItem: TypedEntry, newItem: TypedEntry): Boolean =
            oldItem == newItem
    }
) {
    // Starts at 0, so the first row shows as playing until selectPosition picks another.
    var selectedPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HighlightViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the RowType ordinal returned by getItemViewType, so these branches must
        // match the entry types placed in the list.
        return if (viewType == RowType.LOADING.ordinal) {
            val view = LayoutListItemLoadingBinding.inflate(inflater, parent, false)
            HighlightLoadingViewHolder(view.root)
        } else if (viewType == RowType.ITEM.ordinal) {
            HighlightItemViewHolder(
                LayoutSportsHighlightsBinding.inflate(inflater, parent, false),
                onPlayClicked
            )
        } else {
            // Any entry type other than LOADING or ITEM ends here and crashes list creation.
            throw IllegalArgumentException("Unsupported viewtype in Highlight list $viewType")
        }
    }

    abstract class HighlightViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView)

    // Carries no data; onBindViewHolder skips it.
    inner class HighlightLoadingViewHolder(rootView: View) :
        HighlightViewHolder(rootView)

    inner class HighlightItemViewHolder(
        private val binding: LayoutSportsHighlightsBinding,
        private val onPlayClicked: (content: MediaItem2, position: Int) -> Unit
    ) : HighlightViewHolder(binding.root) {
        private var data: MediaItem2? = null
        private var position = -1

        fun bind(data: MediaItem2, position: Int, isActive: Boolean) {
            this.data = data
            this.position = position

            // With no context the holder keeps the new data and position but loads nothing and
            // sets no click listener.
            val context = binding.root.context ?: return
            when (data) {
                is Clip -> {
                    // Prefers the story art image and falls back to the background image when the
                    // player or story art is missing.
                    val storyImageUrl = data.player?.storyArt?.url ?: data.player?.background?.url
                    binding.imagePoster.loadImageWithTransition(context, storyImageUrl)
                    // Uses the slug as the title and falls back to backgroundIdValue.
                    binding.title.text = data.slug ?: data.backgroundIdValue
                    binding.playing.visibility = if (isActive) View.VISIBLE else View.GONE
                }
                is LiveContent -> {
                    val storyImageUrl = data.player?.storyArt?.url ?: data.player?.background?.url
                    binding.imagePoster.loadImageWithTransition(context, storyImageUrl)

                    // Looks up the metadata for this item's label and genre, and yields null if
                    // either level is missing.
                    val meta =
                        data.sections?.get(data.label)?.get(data.genre)?.let { sportMeta -> sportMeta }

                    var value: String? = null
                    // define heading if football
                    if (data.label == "SPORTS" && data.genre == "FOOTBALL") {
                        // The heading is only built for football sports items, and only when the
                        // league info has a "league" key.
                        value = meta?.leagueInfo?.get("league")
                    }
                    // The value is only a presence check; the prefix comes from meta.league, so a
                    // football item with league "Premier" and backgroundIdValue "X" gets "Premier:
                    // X", and every other item gets just "X".
                    val text = value?.let { v -> meta?.league + ": " + data.backgroundIdValue }
                        ?: data.backgroundIdValue
                    binding.title.text = text
                    binding.playing.visibility = if (isActive) View.VISIBLE else View.GONE
                }
            }
            // Set after the when, so a tap reports the data and position from the latest bind.
            binding.root.setOnClickListener { v ->
                onItemClick(data, position, v)
            }
        }

        private fun onItemClick(data: MediaItem2, position: Int, v: View) {
            onPlayClicked(data, position)
        }

        fun updateContent(data: MediaItem2, position: Int, isActive: Boolean) =
            bind(data, position, isActive)
    }

    // Out-of-range positions are ignored. Selecting 2 while 0 is selected rebinds row 0 to hide
    // its indicator, then row 2 to show it; selecting the current row does nothing.
    fun selectPosition(position: Int) {
        if (position < 0 || currentList.size <= position) {
            return
        }
        val previousPosition = selectedPosition
        if (previousPosition != position) {
            notifyItemChanged(previousPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        if (holder is HighlightItemViewHolder) {
            // A position outside currentList is logged instead of thrown, so a bad bind leaves the
            // row as it was.
            if (position in currentList.indices) {
                val item = currentList[position]
                if (item is HighlightListItemContent) {
                    holder.updateContent(item.content, position, position == selectedPosition)
                }
            } else {
                ErrorLogger.logException(
                    IllegalStateException(
                        "onBindViewHolder called with invalid position in currentList " +
                                "position : $position currentList.size : ${currentList.size}"
                    )
                )
            }
        }
    }

    // Throws for a position outside currentList.
    override fun getItemViewType(position: Int) = currentList[position].type.ordinal

    override fun submitList(list: MutableList<TypedEntry>?) {
        super.submitList(list)
    }
}
