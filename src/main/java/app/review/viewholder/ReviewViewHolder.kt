package app.review.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.review.card.ReviewListItem

/**
 * Base holder for every row of the review list, so an adapter can bind any row through one call.
 */
abstract class ReviewViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each subclass returns without touching its views when the item is null or not its own card
     * type.
     */
    abstract fun bind(position: Int, item: ReviewListItem?)
}
