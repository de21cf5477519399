/*
 * Shows a RecyclerView list of typed rows: match items, a see-more row, a loading row and a
 * footer. List updates are diffed by row type and match id. getItemViewType returns the row type's
 * ordinal, and onCreateViewHolder turns that ordinal back into the matching custom view.
 * onBindViewHolder then passes data and click callbacks into the view, choosing by the view's
 * class. hideMatchResult is fixed at construction and given to every match row view.
 */
package league

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.MatchesListItemContent
import app.model.MediaItem2
import app.model.RowType
import app.model.TypedEntry
import app.prevmatch.PrevMatchRowView
import app.prevmatch.PrevMatchSeeMoreRowView
import app.video.league.LeagueFooterView
import app.video.league.LeagueLoadingView

/**
 * onPlayClicked is handed to each match row on bind, together with that row's adapter position.
 * onSeeMoreClick goes to the see-more row.
 */
class PrevMatchesAdapter(
    private val hideMatchResult: Boolean,
    val onPlayClicked: (String, Int, MediaItem2?) -> Unit,
    val onSeeMoreClick: () -> Unit
) : ListAdapter<TypedEntry, PrevMatchesAdapter.BaseViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TypedEntry>() {
            // Rows of different types never match. SEEMORE, LOADING and FOOTER each act as one
            // identity, so such a row in the old list matches any row of the same type in the new
            // list.
            override fun areItemsTheSame(oldItem: TypedEntry, newItem: TypedEntry): Boolean =
                if (oldItem.type != newItem.type) false
                else {
                    when {
                        oldItem.type == RowType.SEEMORE -> true
                        oldItem.type == RowType.LOADING -> true
                        oldItem.type == RowType.FOOTER -> true
                        else -> {
                            // Every other row type must be a MatchesListItemContent or this cast
                            // throws ClassCastException. Rows are identified by match id
                            // alone, so two rows with the same id are treated as one item.
                            val old = oldItem as MatchesListItemContent
                            val new = newItem as MatchesListItemContent
                            old.content.id == new.content.id
                        }
                    }
                }

            // For the three non-match types, a matching pair is always reported unchanged, so
            // diffing alone never rebinds those rows.
            override fun areContentsTheSame(oldItem: TypedEntry, newItem: TypedEntry): Boolean =
                if (oldItem.type != newItem.type) false
                else {
                    when {
                        oldItem.type == RowType.SEEMORE -> true
                        oldItem.type == RowType.LOADING -> true
                        oldItem.type == RowType.FOOTER -> true
                        else -> {
                            val old = oldItem as MatchesListItemContent
                            val new = newItem as MatchesListItemContent
                            // Only the id is compared, so changes to other content fields do
                            // not trigger a rebind.
                            old.content.id == new.content.id
                        }
                    }
                }
        }
        
    }

    /**
     * Common holder type, so onCreateViewHolder can return any of the four row holders. The
     * subclasses add nothing, and binding goes through holder.itemView instead.
     */
    abstract class BaseViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val view: View = rootView
    }

    inner class ItemViewHolder(itemView: PrevMatchRowView) : BaseViewHolder(itemView) {

    }

    inner class SeeMoreViewHolder(rootView: PrevMatchSeeMoreRowView) : BaseViewHolder(rootView) {

    }

    inner class LoadingViewHolder(rootView: LeagueLoadingView) : BaseViewHolder(rootView) {

    }
    inner class FooterViewHolder(rootView: LeagueFooterView) : BaseViewHolder(rootView) {

    }

    /**
     * Binding is chosen by the view's class rather than by item type. Only match rows and the
     * see-more row get data here; loading and footer views stay as created.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = getItem(position)
        when {
            holder.itemView is PrevMatchRowView -> {
                // Throws ClassCastException if the item at a PrevMatchRowView position is not a
                // MatchesListItemContent.
                data as MatchesListItemContent
                (holder.itemView as PrevMatchRowView).bind(
                    data.content,
                    position,
                    onPlayClicked
                )
            }
            holder.itemView is PrevMatchSeeMoreRowView -> {
                (holder.itemView as PrevMatchSeeMoreRowView).setData(
                    onSeeMoreClick
                )
            }
            holder.itemView is PrevMatchSeeMoreRowView -> {
                (holder.itemView as PrevMatchSeeMoreRowView).setData(
                    onSeeMoreClick
                )
            }
        }
    }

    /**
     * viewType is the RowType ordinal produced by getItemViewType. Any type other than ITEM,
     * SEEMORE, FOOTER or LOADING throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == RowType.ITEM.ordinal -> ItemViewHolder(PrevMatchRowView(parent.context, hideMatchResult = hideMatchResult))
            viewType == RowType.SEEMORE.ordinal -> SeeMoreViewHolder(PrevMatchSeeMoreRowView(parent.context))
            viewType == RowType.FOOTER.ordinal -> FooterViewHolder(LeagueFooterView(parent.context))
            viewType == RowType.LOADING.ordinal -> LoadingViewHolder(LeagueLoadingView(parent.context))
            else -> throw IllegalArgumentException("Unsupported viewtype in PrevMatches list $viewType")
        }
    }

    /**
     * Example: an entry whose type is RowType.FOOTER returns FOOTER.ordinal, which
     * onCreateViewHolder maps to a FooterViewHolder wrapping a LeagueFooterView.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        return data.type.ordinal
    }

}
