/*
 * Base view holder for streamline rows, using the binding root as its item view. bind calls
 * onBound; onBound and onRecycled are empty hooks.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import streamline.StreamlineItemViewEntity

/**
 * Base view holder
 */
public abstract class StreamlineViewHolder(protected open val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    open fun bind(data: StreamlineItemViewEntity, position: Int) {
        onBound()
    }

    open fun onBound() { }

    open fun onRecycled() {}
}
