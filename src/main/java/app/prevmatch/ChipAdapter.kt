/*
 * Shows LeagueChip items through ListAdapter, matching them by leagueId and rebinding a chip when
 * its highlight flag or name changes. The chip at selectedPosition gets a white fill and black
 * text, and the rest get a style-dependent fill and white text. A click moves the selection,
 * redraws the old and new chips, and reports the chip, the new position and whether it was a
 * deselect to onListItemSelected. The ChipStyle sets the starting and fallback selection.
 */
package app.prevmatch

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brightcove.player.R
import com.telvilia.mobile.video.databinding.LayoutChipItemBinding
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit
import app.model.LeagueChip

class ChipAdapter(
    private val type: ChipStyle,
    private val onListItemSelected: (LeagueChip, Int, Boolean) -> Unit
) : ListAdapter<LeagueChip, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<LeagueChip>() {
        override fun areContentsTheSame(oldItem: LeagueChip, newItem: LeagueChip): Boolean {
            return oldItem.leagueId == newItem.leagueId
                    && oldItem.highlighted == newItem.highlighted
                    && oldItem.name == newItem.name
        }

        override fun areItemsTheSame(oldItem: LeagueChip, newItem: LeagueChip): Boolean {
            return oldItem.leagueId == newItem.leagueId
        }
    }
) {
    // Index of the selected chip; -1 under FEED means no chip is selected.
    private var selectedPosition = type.initialPosition

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        (holder as? ChipViewHolder)?.binding?.run {
            // This position is captured at bind time and used for painting the row.
            val currentPosition = holder.bindingAdapterPosition

            // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
            // cannot select and then deselect.
            RxView.clicks(root).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                // Looked up again on each click, so a chip that has moved since binding reports
                // where it is now.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@subscribe
                val item = getItem(currentPosition)
                // Clicking the selected chip again falls back to the style's initial position
                if (selectedPosition == currentPosition) {
                    // Under DETAIL (fallback 0), tapping the selected first chip does nothing;
                    // under FEED, tapping the selected chip clears the selection to -1.
                    if (selectedPosition != type.initialPosition) {
                        val previous = currentPosition
                        selectedPosition = type.initialPosition
                        notifyItemChanged(selectedPosition)
                        notifyItemChanged(previous)
                        // Reports the tapped chip with the fallback position and true; e.g. under
                        // FEED, tapping the selected chip at 3 gives (chip 3, -1, true).
                        onListItemSelected(item, selectedPosition, true)
                    }
                } else {
                    // Example: selection at 1, tap on 4: previous = 1, selectedPosition = 4, chips
                    // 4 and 1 are redrawn and the callback gets (chip 4, 4, false).
                    val previous = selectedPosition
                    selectedPosition = currentPosition
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(previous)
                    onListItemSelected(item, selectedPosition, false)
                }
            }

            this.root.context?.run {
                val selectedBackgroundColor = ContextCompat.getColor(this, R.color.white)
                val selectedBackgroundTextColor = ContextCompat.getColor(this,
                    com.telvilia.mobile.play.R.color.black)
                // Painting compares against the bind-time position; the notifyItemChanged calls in
                // the click handler rebind both chips so they repaint.
                if (selectedPosition == currentPosition) {
                    textContainer.backgroundTintList = ColorStateList.valueOf(selectedBackgroundColor)
                    name.setTextColor(selectedBackgroundTextColor)
                } else {
                    textContainer.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(this,
                            if (type == ChipStyle.DETAIL) com.telvilia.mobile.play.R.color.blue_002041
                            else com.telvilia.mobile.play.R.color.background
                        )
                    )
                    name.setTextColor(selectedBackgroundColor)
                }
            } ?: return
            (holder as? ChipViewHolder)?.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutChipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChipViewHolder(binding)
    }

    fun resetSelection() {
        // Matches ChipStyle.initialPosition for both styles; only the field changes, so rows show
        // it when they are next bound.
        selectedPosition = if (type == ChipStyle.FEED) -1 else 0
    }

    fun setSelectedPositionValue(position: Int) {
        selectedPosition = position
    }

    inner class ChipViewHolder(val binding: LayoutChipItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(leaguePillItem: LeagueChip) {
            // highlighted is nullable; only an explicit true gets the highlight look, while null
            // and false get the plain style.
            if (leaguePillItem.highlighted == true) {
                binding.root.setStrokeColor(
                    ContextCompat.getColor(binding.root.context, com.telvilia.mobile.play.R.color.transparency)
                )
                // API 24 and up gets one highlight drawable; API 23 and below gets a separate
                // resource.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    binding.chipContainer.background =
                        ContextCompat.getDrawable(
                            binding.root.context,
                            com.telvilia.mobile.play.R.drawable.chip_bg_highlight_source
                        )
                } else {
                    binding.chipContainer.setBackgroundResource(
                        com.telvilia.mobile.play.R.drawable.chip_bg_highlight_for_android6
                    )
                }
            } else {
                binding.root
                    .setStrokeColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            if (type == ChipStyle.DETAIL) com.telvilia.mobile.play.R.color.overlay_light_10
                            else com.telvilia.mobile.play.R.color.gray_272a30
                        )
                    )
                // Only DETAIL chips get a container fill; FEED chips have it cleared, which also
                // removes a highlight left on a reused holder.
                binding.chipContainer.background = if (type == ChipStyle.DETAIL) {
                    ContextCompat.getDrawable(binding.root.context, com.telvilia.mobile.play.R.color.blue_002041)
                } else {
                    null
                }
            }
            binding.name.text = leaguePillItem.name
        }
    }
}
