/*
 * Shows a titled group of non-clickable tag chips and, when there are more tags than a
 * device-dependent limit, a see-more button that toggles between a collapsed and an expanded list.
 * Each bind resets the view, renders every tag, then registers a layout listener that runs once
 * the chip group has a size. That listener compares the chip count to the limit and, if it is
 * exceeded, wires the button and collapses the group. The expansion state and the last bound model
 * live on the holder and are changed through the companion helpers.
 */
package app.detail.info

import android.view.View
import android.view.ViewTreeObserver
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.view.LimitChipGroup
import com.telvilia.mobile.video.databinding.ViewholderContentDetailInfoTagListBinding
import com.google.android.material.chip.Chip
import app.contentdetail.info.ContentDetailInfoItem
import app.util.hide
import app.util.isTablet

class TagListViewHolder(
    private val binding: ViewholderContentDetailInfoTagListBinding,
) : ContentDetailViewHolder<ContentDetailInfoItem.TagListItem>(binding) {

    /**
     * NONE until the layout listener finds too many chips; reset returns it to NONE for each new
     * bind.
     */
    private var expansionState = ExpansionState.NONE

    /**
     * Kept so that expanding can render the tags of the currently bound item again.
     */
    private var model: ContentDetailInfoItem.TagListItem? = null

    override fun bind(model: ContentDetailInfoItem.TagListItem) {
        super.bind(model)

        this.model = model

        // Makes the item's click callback re-run this bind for the same model, which resets the
        // view and starts the layout check again.
        model.onClick = { bind(model) }

        binding.titleTextView.text = context.getString(model.titleResId)

        renderTags(model)

        // Set initial state where maxCount limiter is set.
        val maxCount = if (context.isTablet())
            MAX_COUNT_TABLET
        else
            MAX_COUNT_MOBILE

        // The listener is added anew on every bind and removes itself after its first call with a
        // measured size.
        binding.tagsChipGroup.apply {
            viewTreeObserver.addOnGlobalLayoutListener(
                ChipCountLayoutListener(
                    view = this,
                    holder = this@TagListViewHolder,
                    maxChipCount = maxCount
                )
            )
        }
    }

    override fun reset() {
        super.reset()

        // Clears chips and hides the button so a recycled holder shows nothing from its previous
        // item before renderTags runs.
        binding.tagsChipGroup.removeAllViewsInLayout()
        binding.seeMoreButton.hide()

        expansionState = ExpansionState.NONE
    }

    override fun getBinding(): ViewholderContentDetailInfoTagListBinding {
        return binding
    }

    private fun renderTags(item: ContentDetailInfoItem.TagListItem) {
        binding.tagsChipGroup.removeAllViewsInLayout()

        item.tags.forEach { tag ->
            binding.tagsChipGroup.addView(
                Chip(
                    context,
                    null,
                    R.attr.ChipActionStyle
                ).also {
                    it.text = tag
                    it.isClickable = false
                }
            )
        }
    }

    /**
     * NONE only stores the state, leaving the chips, limit and button text as they are.
     */
    private fun applyExpansionState(state: ExpansionState) {

        this.expansionState = state

        when (state) {

            ExpansionState.COLLAPSE -> {

                model?.also {
                    // Limits the group to 10 chips on a phone or 20 on a tablet; the null check on
                    // model skips this before any bind has happened.
                    binding.tagsChipGroup.setMaxCount(if (context.isTablet())
                        MAX_COUNT_TABLET
                    else
                        MAX_COUNT_MOBILE)
                }

                binding.seeMoreTextView.text = context.getString(R.string.cdp_more_info_see_more)

                val seeMoreIcon = R.drawable.ic_arrow_down_3

                binding.seeMoreTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    seeMoreIcon,
                    0
                )
            }

            ExpansionState.EXPAND -> {

                model?.also {
                    // All tags are rendered again before the limit is raised to Int.MAX_VALUE.
                    renderTags(it)

                    binding.tagsChipGroup.setMaxCount(Int.MAX_VALUE)
                }

                binding.seeMoreTextView.text = context.getString(R.string.cdp_more_info_hide)

                val seeMoreIcon = R.drawable.ic_arrow_up

                binding.seeMoreTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    seeMoreIcon,
                    0
                )
            }

            else -> {}
        }
    }

    private class SeeMoreClickListener(
        private val holder: TagListViewHolder
    ) : View.OnClickListener {

        override fun onClick(v: View) {

            // Only COLLAPSE leads to EXPAND; EXPAND and NONE both lead to COLLAPSE.
            if (getExpansionState(holder) == ExpansionState.COLLAPSE) {
                setExpansionState(holder, ExpansionState.EXPAND)
            } else {
                setExpansionState(holder, ExpansionState.COLLAPSE)
            }
        }
    }

    private class ChipCountLayoutListener(
        private val view: View,
        private val holder: TagListViewHolder,
        private val maxChipCount: Int,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {

            // Layout passes that happen before the group has a size are ignored, and the listener
            // stays registered until one arrives.
            if (view.measuredWidth > 0 &&
                view.measuredHeight > 0
            ) {

                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val limiter = view as LimitChipGroup

                // If the chip count exceeds, the seeMoreButton is shown.
                val shouldShowSeeMore = holder.binding.tagsChipGroup.getChipCount() > maxChipCount

                holder.binding.seeMoreButton.visibility = if (shouldShowSeeMore)
                    View.VISIBLE
                else
                    View.GONE

                // With 12 tags on a phone, 12 > 10 shows the button and collapses the group; with
                // exactly 10 tags the button stays hidden and the state stays NONE.
                if (shouldShowSeeMore) {

                    holder.binding.seeMoreButton.setOnClickListener(SeeMoreClickListener(holder))

                    setExpansionState(holder, ExpansionState.COLLAPSE)
                }
            }
        }
    }

    enum class ExpansionState {
        NONE,
        COLLAPSE,
        EXPAND
    }

    companion object {

        /**
         * These helpers let the nested listeners read and change a holder's private expansion
         * state.
         */
        fun setExpansionState(holder: TagListViewHolder, state: ExpansionState) {
            holder.applyExpansionState(state)
        }

        fun getExpansionState(holder: TagListViewHolder): ExpansionState {
            return holder.expansionState
        }

        const val MAX_COUNT_MOBILE = 10

        const val MAX_COUNT_TABLET = 20
    }
}
