/*
 * Feeds a RecyclerView with league schedule rows, all held as TypeInfo items in a ListAdapter:
 * date headers, grids of several events, single events, a see-more row, and loading or footer
 * rows. Each row's type field drives three steps. getItemViewType maps it through fromLabel to a
 * TabType2 ordinal, onCreateViewHolder turns that ordinal into a view, and onBindViewHolder
 * dispatches on the view's class to cast the item and bind it. DIFF_CALLBACK compares submitted
 * lists by the same type field, so each type must pair with the item class its branch casts to.
 */
package app.league.schedule

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content3.LiveItemListener
import app.model.LeagueScheduleDate
import app.model.LeagueScheduleEvent
import app.model.LeagueScheduleEventList
import app.model.TabType2.Companion.fromLabel
import app.model.TabType2.DATE
import app.model.TabType2.EVENT
import app.model.TabType2.EVENT_LIST
import app.model.TabType2.FOOTER
import app.model.TabType2.LOADING
import app.model.TabType2.SEE_MORE_SCHEDULE
import app.model.TypeInfo
import app.prevmatch.PrevMatchSeeMoreRowView
import app.video.league.LeagueLoadingView

/**
 * isTablet only picks which date header view is built. liveItemCallback goes to every event grid
 * and single event row, and onSeeMoreClicked goes to the see-more row.
 */
class LeagueScheduleAdapter(
    private val isTablet: Boolean,
    private val liveItemCallback: LiveItemListener,
    private val onSeeMoreClicked: () -> Unit
) : ListAdapter<TypeInfo, LeagueScheduleAdapter.BaseViewHolder> (DIFF_CALLBACK){
    companion object{
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<TypeInfo>(){
            override fun areItemsTheSame(oldItem: TypeInfo, newItem: TypeInfo): Boolean {
                // Items of different types are never the same item, so a type change at one
                // position shows as a removal plus an insertion.
                return if(oldItem.type == newItem.type) {
                     // See-more, loading and footer rows carry no identity of their own, so any
                     // two rows of the same one of these types match.
                     when {
                        (oldItem.type == SEE_MORE_SCHEDULE.id
                                    || oldItem.type == LOADING.id
                                    || oldItem.type == FOOTER.id) -> true
                        oldItem.type == DATE.id -> {
                            val oldDate = oldItem as LeagueScheduleDate
                            val newDate = newItem as LeagueScheduleDate
                            oldDate.date == newDate.date
                        }
                         oldItem.type == EVENT_LIST.id -> {
                             val oldItems = oldItem as LeagueScheduleEventList
                             val newItems = newItem as LeagueScheduleEventList
                             // An empty list on either side never matches. Otherwise a grid is the
                             // same item when its size, first and last event ids, and last event's
                             // participants agree. For example, old [A,B,C] and new [A,X,C] match
                             // here, and areContentsTheSame then decides whether they are rebound.
                             return if(oldItems.events.isEmpty() || newItems.events.isEmpty()) false
                             else {
                                 oldItems.events.size == newItems.events.size
                                         && oldItems.events.first().id == newItems.events.first().id
                                         && oldItems.events.last().id == newItems.events.last().id
                                         && oldItems.events.last().participants == newItems.events.last().participants
                             }
                         }
                        else -> {
                            // Every other type is treated as a single event, and an item of
                            // another class would throw ClassCastException at this cast.
                            val oldEvent = oldItem as LeagueScheduleEvent
                            val newEvent = newItem as LeagueScheduleEvent
                            oldEvent.id == newEvent.id
                        }
                    }
                } else false
            }

            override fun areContentsTheSame(oldItem: TypeInfo, newItem: TypeInfo): Boolean {
                return if(oldItem.type == newItem.type) {
                    when {
                        (oldItem.type == SEE_MORE_SCHEDULE.id
                                 || oldItem.type == LOADING.id
                                 || oldItem.type == FOOTER.id) -> true
                        oldItem.type == DATE.id -> {
                            val oldDate = oldItem as LeagueScheduleDate
                            val newDate = newItem as LeagueScheduleDate
                            oldDate.date == newDate.date
                        }
                        oldItem.type == EVENT_LIST.id -> {
                            val oldItems = oldItem as LeagueScheduleEventList
                            val newItems = newItem as LeagueScheduleEventList
                            return if(oldItems.events.isEmpty() || newItems.events.isEmpty()) false
                            else {
                                // List equality compares every event in order, so any change
                                // inside a matched grid rebinds the whole grid.
                                oldItems.events == newItems.events
                            }
                        }
                        else -> {
                            val oldEvent = oldItem as LeagueScheduleEvent
                            val newEvent = newItem as LeagueScheduleEvent
                            // Single events compare by equality, so changes to other fields of an
                            // event with the same id trigger a rebind.
                            oldEvent == newEvent
                        }
                    }
                } else false
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        // Binding dispatches on the view class built in onCreateViewHolder rather than on the view
        // type, and LeagueLoadingView matches no branch, so loading and footer rows get no bind
        // step.
        when (view) {
            is ScheduleEventGrid -> {
                val eventList = getItem(position) as LeagueScheduleEventList
                view.setEvents(eventList.events, liveItemCallback)
            }
            is LeagueScheduleHeaderView -> {
                // Tablet and compact headers bind the same LeagueScheduleDate, and setData runs
                // only when its date is non-null.
                val dayItemList = getItem(position) as LeagueScheduleDate
                dayItemList.date?.let {
                    view.setData(it)
                }
            }
            is GradientHeaderView -> {
                val dayItemList = getItem(position) as LeagueScheduleDate
                dayItemList.date?.let {
                    view.setData(it)
                }
            }
            is EventGridItemView -> {
                val event = getItem(position) as LeagueScheduleEvent
                view.bind(event, position, liveItemCallback)
            }
            is PrevMatchSeeMoreRowView -> {
                view.setData(onSeeMoreClicked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // DATE yields a full header on tablets and a gradient header otherwise, which is why
            // onBindViewHolder checks both header classes.
            DATE.ordinal -> {
                if (isTablet) DateViewHolder(LeagueScheduleHeaderView(parent.context))
                else DateCompactViewHolder(GradientHeaderView(parent.context))
            }
            EVENT_LIST.ordinal -> EventListViewHolder(ScheduleEventGrid(parent.context))
            EVENT.ordinal -> EventViewHolder(EventGridItemView(parent.context))
            SEE_MORE_SCHEDULE.ordinal -> SeeMoreViewHolder(PrevMatchSeeMoreRowView(parent.context))
            // Footer and loading rows build the same holder and view.
            FOOTER.ordinal -> FooterViewHolder(LeagueLoadingView(parent.context))
            LOADING.ordinal -> FooterViewHolder(LeagueLoadingView(parent.context))
            else -> throw IllegalArgumentException("Unsupported viewtype in PrevMatches list $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item or a null type falls back to the single-event view type, and the ordinals
        // returned here are exactly what onCreateViewHolder switches on.
        return getItem(position)?.type?.let { fromLabel(it).ordinal } ?: EVENT.ordinal
    }


// ViewHolders

    abstract class BaseViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) { private val rootView = rootView }

    /**
     * Holders only tie a view class to a row kind, and all binding reads holder.itemView, so these
     * classes keep no state of their own.
     */
    inner class DateViewHolder(rootView: LeagueScheduleHeaderView) : BaseViewHolder(rootView)
    inner class DateCompactViewHolder(rootView: GradientHeaderView) : BaseViewHolder(rootView)
    inner class EventListViewHolder(rootView: ScheduleEventGrid) : BaseViewHolder(rootView)
    inner class EventViewHolder(rootView: EventGridItemView) : BaseViewHolder(rootView)
    inner class SeeMoreViewHolder(rootView: PrevMatchSeeMoreRowView) : BaseViewHolder(rootView)
    inner class FooterViewHolder(rootView: LeagueLoadingView) : BaseViewHolder(rootView)
}
