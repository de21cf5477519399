/*
 * View holder for EDP navigation rows. Binding runs the base hook and then passes the data and
 * position to the navigation item view. On recycling, after the base hook, it releases that view's
 * status observer and then resets its views.
 */
package viewholder

import com.telvilia.mobile.video.databinding.ViewholderStreamlineEdpNavigationBinding
import streamline.StreamlineItemViewEntity

/**
 * EDP ViewHolder
 */
public class EdpViewHolder(binding: ViewholderStreamlineEdpNavigationBinding) : StreamlineViewHolder(binding) {
    override val binding: ViewholderStreamlineEdpNavigationBinding = binding

    override fun bind(data: StreamlineItemViewEntity, position: Int) {
        super.bind(data, position)
        binding.streamlineEdpNavigationItemView.bind(data, position)
    }

    override fun onRecycled() {
        super.onRecycled()
        binding.streamlineEdpNavigationItemView.releaseStatusObserver()
        binding.streamlineEdpNavigationItemView.resetViews()
    }
}
