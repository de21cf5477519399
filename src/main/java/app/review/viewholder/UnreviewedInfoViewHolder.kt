/*
 * Holds a static information row for unreviewed titles; `bind` only checks that the item is an
 * `UnreviewedInfoCard` and sets nothing on the view.
 */
package app.review.viewholder

import app.review.card.ReviewListItem
import app.review.card.UnreviewedInfoCard
import com.telvilia.mobile.video.databinding.ItemUnreviewedInfoBinding

class UnreviewedInfoViewHolder(binding: ItemUnreviewedInfoBinding) : ReviewViewHolder(binding) {
    override fun bind(position: Int, item: ReviewListItem?) {
        // Nothing to bind
        val data: UnreviewedInfoCard? = item as? UnreviewedInfoCard ?: return
    }
}
