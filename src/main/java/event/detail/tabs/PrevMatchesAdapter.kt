/*
 * Lists previous matches followed by a trailing see-more row. updateMatches rebuilds the backing
 * list. Each MatchDetail is wrapped as a MatchesListItemContent, and SeeMoreSection is appended
 * last. getItemViewType reports each entry's RowType ordinal. onCreateViewHolder turns that
 * ordinal into a row view, and onBindViewHolder fills that view. The list stays empty until
 * updateMatches is first called.
 */
package event.detail.tabs

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.MatchDetail
import app.model.MatchesListItemContent
import app.model.MediaItem2
import app.model.RowType
import app.model.SeeMoreSection
import app.model.TypedEntry
import app.prevmatch.PrevMatchRowView
import app.prevmatch.PrevMatchSeeMoreRowView

class PrevMatchesAdapter(private val hideMatchResult: Boolean,
                         val onPlayClicked: (String, Int, MediaItem2?) -> Unit,
                         val onSeeMoreClick: () -> Unit) : RecyclerView.Adapter<PrevMatchesAdapter.BaseViewHolder>() {

    abstract class BaseViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView)

    inner class SeeMoreViewHolder(rootView: PrevMatchSeeMoreRowView) : BaseViewHolder(rootView)
    inner class MatchViewHolder(itemView: PrevMatchRowView) : BaseViewHolder(itemView)

    /**
     * Only updateMatches changes this list, and adapter positions index into it directly.
     */
    private var matches = arrayListOf<TypedEntry>()


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val m = matches[position]

        when (val itemView = holder.itemView) {
            is PrevMatchRowView -> with(itemView) {
                // The cast assumes every entry bound to a PrevMatchRowView is a
                // MatchesListItemContent; any other entry throws ClassCastException.
                bind((m as MatchesListItemContent).content, position, onPlayClicked)
            }
            is PrevMatchSeeMoreRowView -> {
                itemView.setData(onSeeMoreClick)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            RowType.ITEM.ordinal -> MatchViewHolder(PrevMatchRowView(parent.context, hideMatchResult = hideMatchResult))
            RowType.SEEMORE.ordinal -> SeeMoreViewHolder(PrevMatchSeeMoreRowView(parent.context))
            else -> {
                // Any view type other than the ITEM or SEEMORE ordinal fails fast here.
                throw IllegalArgumentException("Unsupported viewtype in PrevMatches list $viewType")
            }
        }
    }

    fun updateMatches(data: List<MatchDetail>) {
        matches.clear()
        matches.addAll(data.map {
            MatchesListItemContent(it)
        })
        // The see-more row is added even when data is empty, so 3 matches give 4 rows and 0
        // matches give 1.
        matches.add(SeeMoreSection)
        // The whole list is replaced, so every row is rebound with no per-item diff.
        notifyDataSetChanged()
    }

    override fun getItemCount() = matches.size

    override fun getItemViewType(position: Int): Int {
        // The RowType ordinal serves as the view type and matches the ordinals checked in
        // onCreateViewHolder.
        return matches[position].type.ordinal
    }
}
