/*
 * Shows previous matches followed by one trailing see-more row. submitMatches wraps each
 * MatchDetail in MatchesListItemContent, appends SeeMoreSection and redraws the whole list.
 * getItemViewType reports each entry's RowType ordinal, and onCreateViewHolder turns that into a
 * match row or a see-more row. onBindViewHolder then picks the binding by the row view's class,
 * wiring up onPlayClicked or onSeeMoreClick.
 */
package app.injection

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.MatchDetail
import app.model.MatchesListItemContent
import app.model.MediaItem2
import app.model.RowType
import app.model.SeeMoreSection
import app.model.TypedEntry
import app.prevmatch.PrevMatchRowView2
import app.prevmatch.PrevMatchSeeMoreRowView

class PrevMatchesAdapter(
    private val hideMatchResult: Boolean,
    private val onPlayClicked: (String, Int, MediaItem2?) -> Unit,
    private val onSeeMoreClick: () -> Unit
) : RecyclerView.Adapter<PrevMatchesAdapter.BaseViewHolder>() {

    /**
     * Only submitMatches changes this list, and it is empty until the first call. After that it
     * holds one entry per match plus the see-more entry, so 3 matches give 4 rows and an empty
     * submission still shows the see-more row.
     */
    private val matches = mutableListOf<TypedEntry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = if (viewType == RowType.ITEM.ordinal) {
            MatchViewHolder(PrevMatchRowView2(parent.context, hideMatchResult = hideMatchResult))
        } else if (viewType == RowType.SEEMORE.ordinal) {
            SeeMoreViewHolder(PrevMatchSeeMoreRowView(parent.context))
        } else {
            throw IllegalArgumentException("Unsupported viewtype in PrevMatches list $viewType")
        }
        return viewHolder
    }

    abstract class BaseViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView)

    inner class MatchViewHolder(itemView: PrevMatchRowView2) : BaseViewHolder(itemView)

    inner class SeeMoreViewHolder(rootView: PrevMatchSeeMoreRowView) : BaseViewHolder(rootView)

    override fun getItemCount(): Int {
        return matches.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = matches[position]
        val itemView = holder.itemView
        if (itemView is PrevMatchRowView2) {
            // The cast relies on match rows only being created for entries that are
            // MatchesListItemContent.
            itemView.bind((data as MatchesListItemContent).content, position, onPlayClicked)
        } else if (itemView is PrevMatchSeeMoreRowView) {
            itemView.setData(onSeeMoreClick)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return matches[position].type.ordinal
    }

    fun submitMatches(data: List<MatchDetail>) {
        matches.clear()
        matches.addAll(data.map { MatchesListItemContent(it) })
        matches.add(SeeMoreSection)
        // Rebinds every row, with no per-item change animation.
        notifyDataSetChanged()
    }
}
