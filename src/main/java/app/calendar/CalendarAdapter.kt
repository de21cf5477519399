/*
 * Shows a paged list of calendar items as day or month header cells and keeps one item focused.
 * The item's granularity ordinal is its view type and picks the holder, and each bind attaches a
 * throttled click that runs ItemClickAction. Date lookups compare formatted day or month keys.
 * Focus is a mutable flag on the items, and the adapter never calls notify after changing it, so
 * cells show a new focus only when they are next bound.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.CalendarItem
import app.model.ScheduleGranularity
import com.telvilia.mobile.video.databinding.LayoutCalendarHeaderDayItemBinding
import com.telvilia.mobile.video.databinding.LayoutCalendarHeaderMonthItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class CalendarAdapter(private val onListItemSelected: (CalendarItem, CalendarItem?) -> Unit) : PagedListAdapter<CalendarItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<CalendarItem>() {
    /**
     * Rows are identified by date alone.
     */
    override fun areItemsTheSame(oldItem: CalendarItem, newItem: CalendarItem): Boolean {
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: CalendarItem, newItem: CalendarItem): Boolean {
        return oldItem == newItem
    }
}) {
    // These patterns turn dates into comparable keys: day items match any time on the same day,
    // and month items match any day of the same month.
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("yyyyMM", Locale.getDefault())

    var selectedItem: CalendarItem? = null

    // Returns null instead of throwing for negative or past-end positions, and when no list has
    // been submitted.
    fun getItemAt(position: Int): CalendarItem? {
        val calendarItem: CalendarItem?
        if (position < 0 || position >= (currentList?.size ?: 0)) {
            return null
        } else {
            calendarItem = currentList?.get(position)
        }
        return calendarItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the DAY ordinal gets the month layout.
        return if (viewType == ScheduleGranularity.DAY.ordinal) {
            DayHeaderViewHolder(LayoutCalendarHeaderDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            CalendarHeaderViewHolder(LayoutCalendarHeaderMonthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    // Non-selectable items ignore taps. The callback reads selectedItem before it is overwritten,
    // so it gets (new, previous), with previous null on the first pick.
    class ItemClickAction(private val item: CalendarItem, private val adapter: CalendarAdapter) : Action1<Void?> {
        override fun call(v1: Void?) {
            if (item.selectable) {
                adapter.selectedItem?.focused = false
                item.focused = true
                adapter.onListItemSelected.invoke(item, adapter.selectedItem)
                adapter.selectedItem = item
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        var viewBinding: ViewBinding? = null
        // If the holder type does not match the view type, the row gets no data and no click
        // handler.
        if (getItemViewType(position) == ScheduleGranularity.DAY.ordinal) {
            (holder as? DayHeaderViewHolder)?.let {
                it.bind(item)
                viewBinding = it.binding
            }
                    ?: return
        } else {
            (holder as? CalendarHeaderViewHolder)?.let {
                it.bind(item)
                viewBinding = it.binding
            } ?: return
        }
        val binding = viewBinding ?: return
        // Clicks are throttled so that repeated taps within 500 ms select only once
        RxView.clicks(binding.root)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(ItemClickAction(item, this))
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item?.type?.ordinal ?: 0
    }

    // Probes outward from the matched index, checking the later position before the earlier one at
    // each distance. For example, if 5 and 6 are not selectable but 4 is, d=1 checks 6 and then
    // returns 4. Returns -1 if the date is absent or nothing is selectable.
    fun findPosition(date: Date): Int {
        val index = indexOfDate(date)
        if (index >= 0) {
            // For example, size 10 and index 3 give 7, and probes that fall outside the list are
            // skipped.
            val maxDistance = max(index - 0, (currentList?.size ?: 0) - index)
            for (d in 0..maxDistance) {
                val later = index + d
                if (later in 0 until (currentList?.size ?: 0)) {
                    val item = getItem(later)
                    if (item?.selectable == true) {
                        return later
                    }
                }
                val earlier = index - d
                if (earlier in 0 until (currentList?.size ?: 0)) {
                    val item = getItem(earlier)
                    if (item?.selectable == true) {
                        return earlier
                    }
                }
            }
        }
        return -1
    }

    // Scans the list and returns the first match or -1. Each item's own granularity sets the
    // precision, so a month item matches any date in its month.
    fun indexOfDate(date: Date): Int {
        currentList?.forEachIndexed { index, calendarItem ->
            if (calendarItem.type == ScheduleGranularity.DAY) {
                if (dateFormat.format(calendarItem.date) == dateFormat.format(date)) {
                    return index
                }
            } else {
                if (monthFormat.format(calendarItem.date) == monthFormat.format(date)) {
                    return index
                }
            }
        }
        return -1
    }

    // Moves focus without calling onListItemSelected.
    fun selectPosition(dateIndex: Int) {
        val calendarItem = currentList?.get(dateIndex) ?: return
        selectedItem?.focused = false
        calendarItem.focused = true
        selectedItem = calendarItem
    }

    fun selectDate(date: Date) {
        val dateIndex = indexOfDate(date)
        // Unknown dates leave the current selection unchanged.
        if (dateIndex < 0) return
        val calendarItem = currentList?.get(dateIndex) ?: return
        selectedItem?.focused = false
        calendarItem.focused = true
        selectedItem = calendarItem
    }
}
