/*
 * Shows a list of sports highlight entries, with loading rows mixed in, and marks one entry as
 * playing. Each TypedEntry's type ordinal picks the row layout. Only highlight rows are bound, and
 * their Clip or LiveContent supplies the poster, title and playing mark. The adapter keeps
 * selectedPosition itself; setSelectedPosition refreshes the old and new rows so the playing mark
 * moves. Tapping a row passes its media item and position to onPlayClicked.
 */
package event.detail.tabs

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

class HighlightAdapter(private val onPlayClicked: (MediaItem2, position: Int) -> Unit) :
    ListAdapter<TypedEntry, HighlightAdapter.BaseViewHolder>(
        object : DiffUtil.ItemCallback<TypedEntry>() {
            override fun areItemsTheSame(
                oldItem: TypedEntry,
                newItem: TypedEntry
            ): Boolean {
                // Highlight entries match when their content backgroundId matches, and any two
                // loading rows count as the same row, so a loading row stays in place across
                // submissions.
                return (oldItem is HighlightListItemContent && newItem is HighlightListItemContent
                        && oldItem.content.backgroundId == newItem.content.backgroundId)
                        || (oldItem is LoadingRowState && newItem is LoadingRowState)
            }

            override fun areContentsTheSame(
                oldItem: TypedEntry,
                newItem: TypedEntry
            ): Boolean {
                // Contents rely on the entries' equals.
                return oldItem == newItem
            }
        }
    ) {

    // A common base type lets onCreateViewHolder return either kind of holder.
    abstract class BaseViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView)

    // Loading rows only show their inflated layout and are never bound.
    inner class LoadingViewHolder(rootView: View) : BaseViewHolder(rootView)
    inner class HighlightViewHolder(
        private val binding: LayoutSportsHighlightsBinding,
        private val onPlayClicked: (MediaItem2, position: Int) -> Unit
    ) : BaseViewHolder(binding.root) {
        private var data: MediaItem2? = null
        private var position: Int = -1

        fun bindData(data: MediaItem2, position: Int, selected: Boolean) {
            this.data = data
            this.position = position
            val context = binding.root.context ?: return
            if (data is Clip) {
                // Story art is preferred and the background image is the fallback; with neither,
                // posterUrl is null.
                val posterUrl =
                    if (data.player?.storyArt?.url != null) data.player?.storyArt?.url else data.player?.background?.url
                binding.imagePoster.loadImageWithTransition(context, posterUrl)
                binding.title.text = data.slug ?: data.backgroundIdValue
                binding.playing.visibility = if (selected) View.VISIBLE else View.GONE
            } else if (data is LiveContent) {
                val posterUrl =
                    if (data.player?.storyArt?.url != null) data.player?.storyArt?.url else data.player?.background?.url
                binding.imagePoster.loadImageWithTransition(context, posterUrl)
                // Sports metadata is looked up under the item's label, then under its genre, and
                // is null if either level is missing.
                val sportsMeta = data.sections?.get(data.label)?.get(data.genre)
                // Football items are prefixed with their league when one is known
                val title =
                    if (data.label == "SPORTS" && data.genre == "FOOTBALL") {
                        // With a league entry in leagueInfo, league L and id X give the title "L:
                        // X"; otherwise only the id is shown.
                        if (sportsMeta?.leagueInfo?.get("league") == null) {
                            data.backgroundIdValue
                        } else {
                            "${sportsMeta?.league}: ${data.backgroundIdValue}"
                        }
                    } else {
                        data.backgroundIdValue
                    }

                binding.title.text = title
                binding.playing.visibility = if (selected) View.VISIBLE else View.GONE
            }
            // The listener is set even when data is neither Clip nor LiveContent, in which case
            // the views keep whatever they showed before.
            binding.root.setOnClickListener {
                onPlayClicked(data, position)
            }
        }


        fun bindItem(content: MediaItem2, position: Int, selected: Boolean) {
            bindData(content, position, selected)
        }
    }

    // Starts at 0, so the first row is marked playing until another position is chosen.
    private var selectedPosition = 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is HighlightViewHolder) {
            // Out-of-range positions are reported as non-fatal and leave the holder unchanged
            // instead of throwing.
            if (position in 0 until currentList.size) {
                val item = currentList[position]
                // Only highlight entries are bound; the row is marked playing when its position
                // equals selectedPosition.
                if (item is HighlightListItemContent) {
                    holder.bindItem(item.content, position, position == selectedPosition)
                }
            } else {
                ErrorLogger.reportNonFatal(IllegalStateException("onBindViewHolder called with invalid position in currentList position : $position currentList.size : ${currentList.size}"))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types are the RowType ordinals from getItemViewType; any other value throws.
        return when (viewType) {
            RowType.ITEM.ordinal -> {
                val binding = LayoutSportsHighlightsBinding.inflate(inflater, parent, false)
                HighlightViewHolder(binding, onPlayClicked)
            }
            RowType.LOADING.ordinal -> {
                val binding = LayoutListItemLoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding.root)
            }
            else -> {
                throw IllegalArgumentException("Unsupported viewtype in Highlight list $viewType")
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        // Out-of-range or unchanged positions are ignored. Moving from 0 to 2 rebinds row 0 to
        // hide its playing mark and row 2 to show it.
        if (position >= 0 && currentList.size > position && selectedPosition != position) {
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(position)
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].type.ordinal
    }

    override fun submitList(list: List<TypedEntry>?) {
        super.submitList(list)
    }


}
