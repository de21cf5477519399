/*
 * RecyclerView adapter for a list of match rows that ends in a see-more row. replaceItems rebuilds
 * the list from match details and appends the see-more entry. Each entry's row-type ordinal picks
 * the view type and holder, and onBindViewHolder dispatches on the created view's class.
 * updateEventState changes reminder flags on matching rows in place and then redraws the whole
 * list.
 */
package event.detail.tabs

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.MatchDetail
import app.model.MatchesListItemContent
import app.model.RowType
import app.model.SeeMoreSection
import app.model.TypedEntry
import app.prevmatch.PrevMatchSeeMoreRowView
import app.prevmatch.BrinoFenItemView

class ScheduleAdapter(
    private val onEventClick: (String, Int) -> Unit,
    private val onSeeMoreClick: () -> Unit
) : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    private val schedule = mutableListOf<TypedEntry>()

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val item = schedule[position]

        (holder.itemView as? BrinoFenItemView)?.bind(
            (item as MatchesListItemContent).content,
            position,
            onEventClick
        )
            ?: (holder.itemView as? PrevMatchSeeMoreRowView)?.setData(onSeeMoreClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder = when (viewType) {
        RowType.ITEM.ordinal -> ItemViewHolder(BrinoFenItemView(parent.context))
        RowType.SEEMORE.ordinal -> SeeMoreViewHolder(PrevMatchSeeMoreRowView(parent.context))
        else -> throw IllegalArgumentException("Unsupported viewtype in PrevMatches list $viewType")
    }

    override fun getItemCount(): Int = schedule.size

    override fun getItemViewType(position: Int): Int = schedule[position].type.ordinal

    fun replaceItems(data: List<MatchDetail>) {
        schedule.clear()
        schedule.addAll(
            data.map { MatchesListItemContent(it) }
        )
        // This entry is appended even for empty data, so an empty input still gives an item count
        // of 1 and the list always ends in the see-more row.
        schedule += SeeMoreSection
        notifyDataSetChanged()
    }

    fun updateEventState(id: String, reminderEnabled: Boolean) {
        // Every row with this id is updated, duplicates included. An unknown id changes nothing,
        // but notifyDataSetChanged still redraws the whole list.
        schedule
            .filterIsInstance<MatchesListItemContent>()
            .filter { it.content.id == id }
            .forEach {
                it.content.isReminderEnabled = reminderEnabled
            }
        notifyDataSetChanged()
    }

    abstract class ScheduleViewHolder(private val root: View) : RecyclerView.ViewHolder(root)

    inner class ItemViewHolder(itemView: BrinoFenItemView) : ScheduleViewHolder(itemView)

    inner class SeeMoreViewHolder(rootView: PrevMatchSeeMoreRowView) : ScheduleViewHolder(rootView)
}
