/*
 * Feeds a paged list of the user's reviews into a RecyclerView, picking one of four holders per
 * row from the type number each ReviewListItem reports. getItemViewType reads that number,
 * onCreateViewHolder maps it to a binding and holder, and onBindViewHolder hands the position and
 * item to that holder. Each optional listener reaches only the holders built with it.
 */
package myreview

import android.view.LayoutInflater
import android.view.ViewGroup
import app.review.card.ReviewCardType
import app.review.card.ReviewListItem
import com.telvilia.mobile.video.databinding.ItemMyReviewEmptyBinding
import com.telvilia.mobile.video.databinding.ItemReviewedCardBinding
import com.telvilia.mobile.video.databinding.ItemUnreviewedCardBinding
import com.telvilia.mobile.video.databinding.ItemUnreviewedInfoBinding
import app.selection.ui.PagingAdapter
import playback.listeners.CompletionListener
import playback.listeners.MetricsListener
import playback.listeners.ReadyListener
import app.review.viewholder.EmptyReviewViewHolder
import app.review.viewholder.ReviewedCardViewHolder
import app.review.viewholder.ReviewViewHolder
import app.review.viewholder.UnreviewedCardViewHolder
import app.review.viewholder.UnreviewedInfoViewHolder

class MyReviewAdapter(private val shareScoreListener: MetricsListener? = null,
                      private val cardListener: ReadyListener? = null,
                      private val emptyCardListener: CompletionListener? = null) :
    PagingAdapter<ReviewListItem, ReviewViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // A null item or count provider falls back to NONE's count; unless that equals one of the
        // three named types, the row gets the empty holder.
        return getItem(position)?.getCountProvider()?.getCount() ?: ReviewCardType.NONE.getCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Bindings inflate with attachToParent false because RecyclerView attaches the holder's
        // view itself.
        return when (viewType) {
            ReviewCardType.REVIEWED_CARD.getCount() -> {
                ReviewedCardViewHolder(
                    ItemReviewedCardBinding.inflate(
                        inflater,
                        parent,
                        false
                    ), cardListener
                )
            }
            ReviewCardType.UNREVIEWED_CARD.getCount() -> {
                UnreviewedCardViewHolder(
                    ItemUnreviewedCardBinding.inflate(
                        inflater,
                        parent,
                        false
                    ), shareScoreListener, cardListener
                )
            }
            ReviewCardType.UNREVIEWED_INFO_CARD.getCount() -> {
                UnreviewedInfoViewHolder(
                    ItemUnreviewedInfoBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Every unmatched type lands here, so rows with unknown or missing items still get
                // a view.
                EmptyReviewViewHolder(
                    ItemMyReviewEmptyBinding.inflate(
                        inflater,
                        parent,
                        false
                    ), emptyCardListener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // RecyclerView reuses holders per view type, so each holder is bound only to items of the
        // type it was created for.
        holder.bind(position, getItem(position))
    }
}
