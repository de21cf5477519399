/*
 * Adapter for a list of schedule date tabs. Each row shows a ScheduleTab, highlights the selected
 * tab, labels the current tab, and reports throttled clicks to the listener. The adapter holds the
 * selection: setSelectedTab replaces it and rebinds every row, and when no tab is selected the
 * current tab is highlighted instead. scrollToTab works only after onAttachedToRecyclerView has
 * stored the list. It scrolls one step past a visible edge so the neighbouring tab also shows.
 */
package app.schedule.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brightcove.player.R
import com.telvilia.mobile.video.databinding.LayoutEsDatepickerItemBinding
import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
import schedule.model.ScheduleTab
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

class ScheduleDateAdapter(
    private val listener: ScheduleDateAdapter.OnTabSelectedListener,
    private var selectedTab: ScheduleTab?,
    private val tabs: ArrayList<ScheduleTab>,
    private var scheduleGroupTyp: String
) : RecyclerView.Adapter<ScheduleDateAdapter.DateViewHolder>() {

    /** Shows one date tab and passes clicks on it to the listener. */
    class DateViewHolder(private val binding: LayoutEsDatepickerItemBinding, val listener: OnTabSelectedListener) : RecyclerView.ViewHolder(binding.root) {
        private val dayTextView: AppCompatTextView = binding.textDayTab
        private val dateTextView: AppCompatTextView = binding.textDateTab
        private val activeTabView = binding.viewActiveTab
        private var selectedTab: ScheduleTab? = null

        init {
            // Clicks within 500 ms of an accepted click are dropped, so a double tap fires
            // onTabSelected once; holders are reused, so the tab sent is whichever one bind stored
            // last.
            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(t: Void?) {
                        // selectedTab is null until the first bind, so a click before binding does
                        // nothing.
                        selectedTab?.let {
                            listener.onTabSelected(it)
                        }
                    }
                })

            dayTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            dateTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        }

        fun bind(tab: ScheduleTab, scheduleGroupType: String, isSelected: Boolean) {
            selectedTab = tab
            if (tab.current) {
                // Only the exact, case-sensitive string "WEEK" gets the this-week label; any other
                // group type is labelled as today.
                if (scheduleGroupType == "WEEK") {
                    dayTextView.text = itemView.context.getString(com.telvilia.mobile.play.R.string.label_this_week)
                        .uppercase(Locale.getDefault())
                } else {
                    dayTextView.text = itemView.context.getString(com.telvilia.mobile.play.R.string.label_today)
                        .uppercase(Locale.getDefault())
                }
                dayTextView.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the day label's layout space, so the row keeps the same layout
                // whether or not the tab is current.
                dayTextView.visibility = View.INVISIBLE
            }
            if (isSelected) {
                activeTabView.show()
            } else {
                activeTabView.hide()
            }
            dateTextView.text = tab.tabName
            // Opacity follows the active marker's visibility after show or hide: 1 when it is
            // VISIBLE, 0.49 otherwise, and the date label copies it.
            dayTextView.alpha = if (activeTabView.visibility == View.VISIBLE) 1f else 0.49f
            dateTextView.alpha = dayTextView.alpha
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(scheduleTab: ScheduleTab): Boolean
    }

    private lateinit var binding: LayoutEsDatepickerItemBinding

    private var recyclerView: RecyclerView? = null

    /**
     * Needs an attached RecyclerView with a LinearLayoutManager, or the cast throws. Example:
     * visible items 3..7 and position 7 gives 8; position 3 gives 2; position 5 stays 5. The
     * result is then clamped to 0..itemCount-1. A last-visible value of -1 leaves the position
     * unchanged.
     */
    private fun adjustPosition(position: Int): Int {
        val layoutManager = (recyclerView?.layoutManager as LinearLayoutManager)
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        var nextItem = position

        if (lastVisibleItem != -1 && position >= lastVisibleItem) {
            nextItem++
        } else if (lastVisibleItem != -1 && firstVisibleItem >= position) {
            nextItem--
        }

        if (nextItem >= itemCount) {
            nextItem = itemCount - 1
        } else if (nextItem < 0) {
            nextItem = 0
        }
        return nextItem
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val tab = tabs[position]
        // A tab is highlighted if it equals the stored selection, or if nothing is selected and it
        // is the current tab.
        val selected: Boolean = selectedTab == tab || (selectedTab == null && tab.current)
        holder.bind(tab, scheduleGroupTyp, selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        // This field is overwritten for every created holder, so it refers only to the most
        // recently inflated row.
        binding = LayoutEsDatepickerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DateViewHolder(binding, listener)
    }

    fun setSelectedTab(currentTab: ScheduleTab?) {
        selectedTab = currentTab
        // Every row is rebound, so the old highlight is cleared in the same pass that draws the
        // new one.
        notifyDataSetChanged()
    }

    fun scrollToTab(selectedTab: ScheduleTab?) {
        // indexOf uses equals, and a null or absent tab gives -1, so nothing scrolls.
        val position: Int = tabs.indexOf(selectedTab)
        if (position > -1) {
            recyclerView?.smoothScrollToPosition(adjustPosition(position))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for scrollToTab and adjustPosition, and null until the adapter is attached.
        this.recyclerView = recyclerView
    }

    override fun getItemCount() = tabs.size
}
