/*
 * View holder for CDP navigation rows. Binding runs the base hook first and then passes the data
 * and position to the navigation item view. Recycling releases that view's live status observer
 * before the holder is reused.
 */
package viewholder

import com.telvilia.mobile.video.databinding.ViewholderStreamlineCdpNavigationBinding
import streamline.StreamlineItemViewEntity

/**
 * CDP ViewHolder
 */
public class CdpViewHolder(binding: ViewholderStreamlineCdpNavigationBinding) : StreamlineViewHolder(binding) {
    override val binding: ViewholderStreamlineCdpNavigationBinding = binding

    override fun bind(data: StreamlineItemViewEntity, position: Int) {
        super.bind(data, position)
        binding.streamlineCDPNavigationItemView.bind(data, position)
    }

    override fun onRecycled() {
        super.onRecycled()
        binding.streamlineCDPNavigationItemView.releaseLiveStatusObserver()
    }
}
