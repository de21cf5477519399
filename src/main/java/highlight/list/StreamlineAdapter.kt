/*
 * A paged RecyclerView adapter for a streamline list. Each row inflates one of three holder kinds
 * by view type, and the CDP and EDP item views receive the constructor's callbacks. The adapter
 * tracks one active position: binding syncs it from items flagged active, selectItem moves the
 * flag and reports focus, and updateActiveItemSelected toggles it in place. applyItemUpdate and
 * updateItemHighlights change entities of the current paged list in place, found by content ids,
 * so their visible effect depends on the entities themselves, since diffing compares references.
 */
package highlight.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.content3.StreamableState
import app.model.Content
import app.model.LiveContent
import app.model.PersonalizeData
import app.model.isTvod
import app.model.shouldRefreshCoupon
import com.telvilia.mobile.video.databinding.ViewholderStreamlineCdpNavigationBinding
import com.telvilia.mobile.video.databinding.ViewholderStreamlineEdpNavigationBinding
import com.telvilia.mobile.video.databinding.ViewholderStreamlineEndOfCollectionBinding
import com.telvilia.mobile.video.features.player.PlayerFragmentBase.PlayerScreenCallbacks
import streamline.StreamlineItemViewEntity
import streamline.StreamlineItemViewEntity.ActionType
import streamline.StreamlineItemViewEntity.ViewType
import viewholder.CdpViewHolder
import viewholder.EdpViewHolder
import viewholder.EndOfCollectionViewHolder
import viewholder.StreamlineViewHolder

class StreamlineAdapter(
    private val playerCallback: PlayerScreenCallbacks,
    private val onStreamlineNavigationItemClicked: (Content, Int) -> Unit,
    private val onStreamlineNavigationEventHighlightClicked: (String?, LiveContent, Int) -> Unit,
    private val onWatchNowCTAClicked: (Content, StreamableState, ActionType?, Int) -> Unit,
    private val onItemPersonalizedDataRequested: (Content) -> Unit,
    private val onReviewClicked: (Content) -> Unit,
    private val onItemRelatedHighlightsRequested: (String) -> Unit,
    private val onStreamlineNavigationEventLeagueClicked: (LiveContent) -> Unit,
    private val onTitleCouponDataRequested: (String) -> Unit,
    private val onGoBackClicked: () -> Unit,
    private val onStreamlineItemFocused: (StreamlineItemViewEntity?, Int) -> Unit,
    private val onStreamlineItemContentClicked: (StreamlineItemViewEntity?, String, Int) -> Unit
) : PagedListAdapter<StreamlineItemViewEntity, StreamlineViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StreamlineItemViewEntity>() {
            override fun areItemsTheSame(oldItem: StreamlineItemViewEntity, newItem: StreamlineItemViewEntity): Boolean {
                // Two items are the same when background id and view type match, so two entries
                // with null content and equal view type also count as the same item.
                return oldItem.content?.backgroundId == newItem.content?.backgroundId && oldItem.viewType == newItem.viewType
            }

            override fun areContentsTheSame(oldItem: StreamlineItemViewEntity, newItem: StreamlineItemViewEntity): Boolean {
                // Reference equality: a new instance carrying identical data still counts as
                // changed and is rebound, while an instance mutated in place counts as unchanged.
                return oldItem === newItem
            }
        }
    }

    /**
     * Read only by applyItemUpdate, which passes it to shouldRefreshCoupon; callers set it.
     */
    var focused = false

    /**
     * Index of the item holding the active flag; it starts at 0 and is always checked against
     * currentList bounds before use.
     */
    private var activePosition = 0

    /**
     * The view type received here is a ViewType ordinal produced by getItemViewType, and each
     * branch ties the matching callbacks to its item view once, at creation rather than per bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamlineViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vh = when (viewType) {
            ViewType.STREAMLINE_CDP.ordinal -> {
                val binding = ViewholderStreamlineCdpNavigationBinding.inflate(inflater, parent, false)
                val holder = CdpViewHolder(binding)
                with(binding.streamlineCDPNavigationItemView) {
                    playerCallback = this@StreamlineAdapter.playerCallback
                    onStreamlineNavigationItemClicked = this@StreamlineAdapter.onStreamlineNavigationItemClicked
                    onStreamlinePlaybackRequested = this@StreamlineAdapter.onWatchNowCTAClicked
                    onItemPersonalizedDataRequested = this@StreamlineAdapter.onItemPersonalizedDataRequested
                    onReviewClicked = this@StreamlineAdapter.onReviewClicked
                    onStreamlineItemContentClicked = this@StreamlineAdapter.onStreamlineItemContentClicked
                }
                holder
            }
            ViewType.STREAMLINE_EDP.ordinal -> {
                val binding = ViewholderStreamlineEdpNavigationBinding.inflate(inflater, parent, false)
                val holder = EdpViewHolder(binding)
                with(binding.streamlineEdpNavigationItemView) {
                    playerCallback = this@StreamlineAdapter.playerCallback
                    onStreamlineNavigationEventHighlightClicked = this@StreamlineAdapter.onStreamlineNavigationEventHighlightClicked
                    onItemRelatedHighlightsRequested = this@StreamlineAdapter.onItemRelatedHighlightsRequested
                    onStreamlineNavigationEventLeagueClicked = this@StreamlineAdapter.onStreamlineNavigationEventLeagueClicked
                    onStreamlineItemContentClicked = this@StreamlineAdapter.onStreamlineItemContentClicked
                }
                holder
            }
            ViewType.END_OF_COLLECTION.ordinal -> {
                val binding = ViewholderStreamlineEndOfCollectionBinding.inflate(inflater, parent, false)
                // This holder only needs the go-back callback.
                EndOfCollectionViewHolder(binding, onGoBackClicked)
            }
            else -> {
                // Every other ordinal ends here, including UNKNOWN, which getItemViewType returns
                // for positions whose item is still null.
                throw IllegalAccessError("It is still not implemented items for sport, news")
            }
        }

        return vh
    }

    override fun onViewDetachedFromWindow(holder: StreamlineViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The holder's onRecycled runs each time its view leaves the window, not only when
        // RecyclerView actually recycles it.
        holder.onRecycled()
    }

    override fun onBindViewHolder(holder: StreamlineViewHolder, position: Int) {
        // Positions whose item is not loaded yet get no bind call.
        getItem(position)?.let {
            // Keep the active position in sync with the bound active item.
            if (it.isActive && activePosition != position) activePosition = position
            holder.bind(it, position)
        }

    }

    /**
     * Example: active 2, list size 10, selectItem(5) clears item 2, flags item 5, stores 5 and
     * reports focus. Selecting the current position or one outside the list does nothing. If the
     * item at the new position is null, the old item is still cleared but activePosition keeps its
     * old value.
     */
    fun selectItem(position: Int) {
        val size = currentList?.size ?: 0
        if (position != activePosition && position in 0 until size) {
            if (activePosition in 0 until size)
                getItem(activePosition)?.setActiveAndNotify(false)
            getItem(position)?.let {
                it.setActiveAndNotify(true)
                activePosition = position
                onStreamlineItemFocused(it, position)
            }
        }
    }

    /**
     * Flags or unflags the active item without moving activePosition.
     */
    fun updateActiveItemSelected(selected: Boolean) {
        val size: Int = currentList?.size ?: 0
        if (activePosition in 0 until size)
            getItem(activePosition)?.setActiveAndNotify(selected)
    }

    /**
     * TVOD items match when their parentId equals seasonId, and all other items match on
     * backgroundId against contentId. Only the first match is updated, and when none matches,
     * indexOfFirst gives -1 and getOrNull returns null, so nothing happens.
     */
    fun applyItemUpdate(contentId: String, seasonId: String?, personalize: PersonalizeData?) {
        currentList?.takeIf(List<StreamlineItemViewEntity>::isNotEmpty)?.run {
            val index = indexOfFirst {
                when {
                    it.content?.isTvod == true -> it.content?.parentId == seasonId
                    else -> it.content?.backgroundId == contentId
                }
            }
            getOrNull(index)?.apply {
                videoInfo = personalize

                val content = content
                if (content != null && content.shouldRefreshCoupon(focused))
                    // The coupon request is keyed by the season id when one is given, otherwise by
                    // the content id.
                    onTitleCouponDataRequested(seasonId ?: contentId)
            }
        }
    }

    /**
     * Matches only on backgroundId, ignoring TVOD, and updates the first match's title and
     * results; with no match, nothing changes.
     */
    fun updateItemHighlights(eventId: String?, contentId: String, highlights: List<LiveContent>) {
        currentList?.takeIf(List<StreamlineItemViewEntity>::isNotEmpty)?.run {
            val index = indexOfFirst { it.content?.backgroundId == contentId }

            getOrNull(index)?.apply {
                title = eventId
                results = highlights
            }
        }
    }

    /**
     * Unlike applyItemUpdate, TVOD items are compared by parentId against the same contentId
     * argument, so a season id must be passed for them.
     */
    fun findItemByContentId(contentId: String): StreamlineItemViewEntity? = currentList?.takeIf(List<StreamlineItemViewEntity>::isNotEmpty)?.find {
        if (it.content?.isTvod == true) {
            it.content?.parentId == contentId
        } else {
            it.content?.backgroundId == contentId
        }
    }

    /**
     * Goes through the paged getItem, so a lookup can also prompt loading around that position.
     */
    fun getItemAt(position: Int) = getItem(position)

    /**
     * A null item at this position maps to UNKNOWN, which onCreateViewHolder rejects.
     */
    override fun getItemViewType(position: Int) = getItem(position)?.viewType?.ordinal ?: ViewType.UNKNOWN.ordinal
}
