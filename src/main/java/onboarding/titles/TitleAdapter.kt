/*
 * Shows paged onboarding entities as OnboardingItemView rows and turns taps into selection
 * toggles. Binding gives each view its entity and position and sets a click listener. A tap flips
 * the entity's isSelected flag, updates the overlay and reports the change through
 * onTitleSelected. While clickEnabled is false, a tap on an unselected title calls
 * onTitleSelectionBlocked instead.
 */
package onboarding.titles

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.MediaItem2
import onboarding.view.OnboardingItemView
import onboarding3.OnboardingViewEntity
import logging.Logger

class TitleAdapter(
        val onTitleSelected: (MediaItem2, position: Int, selected: Boolean) -> Unit,
        val onTitleSelectionBlocked: () -> Unit
) : PagedListAdapter<OnboardingViewEntity, TitleAdapter.TitleViewHolder>(itemCallback) {

    // While disabled, only already selected titles can be toggled (deselected)
    var clickEnabled = true
        set(value) {
            if (value != field) Logger.log("Value is updated, update click state")
            field = value
        }

    companion object {
        private val itemCallback = object : DiffUtil.ItemCallback<OnboardingViewEntity>() {
            override fun areItemsTheSame(oldItem: OnboardingViewEntity, newItem: OnboardingViewEntity): Boolean {
                // Rows are matched by backgroundId, so two entities with the same backgroundId
                // count as one item to the diff.
                return oldItem.content.backgroundId == newItem.content.backgroundId
            }

            override fun areContentsTheSame(oldItem: OnboardingViewEntity, newItem: OnboardingViewEntity): Boolean {
                return oldItem == newItem
            }
        }
    }

    private fun onItemClick(position: Int, sender: View) {
        val entity = getItem(position)
        entity?.let {
            if (!clickEnabled && !it.isSelected) {
                onTitleSelectionBlocked.invoke()
                return
            } else {
                // The flag is stored on the paged entity itself, not on the view, so the entity
                // carries the selection state.
                it.isSelected = !it.isSelected
                (sender as OnboardingItemView).updateSelectedOverlay(it.isSelected)
                onTitleSelected.invoke(it.content, position, it.isSelected)
            }
        }
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val onboardingView = (holder.itemView as OnboardingItemView)
        Logger.log(getItem(position).toString())
        onboardingView.onboardingContent = getItem(position)
        onboardingView.position = position
        onboardingView.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, because the
            // row may have moved since. NO_POSITION taps are ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) onItemClick(currentPosition, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val view = OnboardingItemView(parent.context)
        return TitleViewHolder(view)
    }

    class TitleViewHolder(itemView: OnboardingItemView) : RecyclerView.ViewHolder(itemView)
}
