/*
 * Shows a list of previous matches followed by one "see more" row, built from a plain list rather
 * than a diffing adapter. updateSchedule replaces the whole list, and each getItemViewType value
 * picks which custom view onCreateViewHolder builds. onBindViewHolder then binds that view
 * according to its class. updateReminderStatuses changes the reminder flag on the stored match
 * objects in place, and both update methods redraw every row.
 */
package app.injection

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

class PrevMatchesAdapter2(
    private val onEventClick: (String, Int) -> Unit,
    private val onSeeMoreClick: () -> Unit
) : RecyclerView.Adapter<PrevMatchesAdapter2.ScheduleViewHolder>() {


    /**
     * Public and mutable; any change made from outside needs a notify call, or the adapter will be
     * out of step with it.
     */
    val schedule = arrayListOf<TypedEntry>()

    abstract class ScheduleViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView)

    inner class PrevMatchItemViewHolder(itemView: BrinoFenItemView) :
        ScheduleViewHolder(itemView)

    inner class PrevMatchSeeMoreViewHolder(rootView: PrevMatchSeeMoreRowView) :
        ScheduleViewHolder(rootView)

    /**
     * Rows are custom views made in code, one type for each RowType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder =
        if (viewType == RowType.ITEM.ordinal) {
            PrevMatchItemViewHolder(BrinoFenItemView(parent.context))
        } else if (viewType == RowType.SEEMORE.ordinal) {
            PrevMatchSeeMoreViewHolder(PrevMatchSeeMoreRowView(parent.context))
        } else {
            throw IllegalArgumentException("Unsupported viewtype in PrevMatches list $viewType")
        }

    override fun getItemCount() = schedule.size

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val data = schedule[position]
        with(holder.itemView) {
            // Dispatch is on the view class. The cast below relies on every BrinoFenItemView
            // row holding a MatchesListItemContent; any other entry there throws
            // ClassCastException.
            when (this) {
                is BrinoFenItemView -> {
                    bind((data as MatchesListItemContent).content, position, onEventClick)
                }
                is PrevMatchSeeMoreRowView -> {
                    setData(onSeeMoreClick)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int = schedule[position].type.ordinal

    /**
     * A list of 3 matches gives 4 rows with the see more row at index 3; an empty list still gives
     * the single see more row.
     */
    fun updateSchedule(data: List<MatchDetail>) {
        schedule.clear()
        schedule.addAll(data.map { MatchesListItemContent(it) })
        //see more item
        schedule.add(SeeMoreSection)
        notifyDataSetChanged()
    }

    /**
     * Only matches whose id is a key in the map are changed; the others keep their current flag.
     */
    fun updateReminderStatuses(reminderStatuses: Map<String, Boolean>) {
        schedule.filter { it is MatchesListItemContent && reminderStatuses[it.content.id] != null }
            .forEach {
                (it as MatchesListItemContent).content.apply {
                    isReminderEnabled = reminderStatuses[this.id] ?: false
                }
            }
        notifyDataSetChanged()
    }

}
