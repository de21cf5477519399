/*
 * Shows a list of schedule events from the curation data, in three columns on tablets and one
 * column otherwise. The owner sets data, callback and feedRowPosition and then calls refresh.
 * refresh pushes the list into the adapter, passes the callback to the adapter, calls onDismissed
 * and passes feedRowPosition on. The more-events button calls onHide on whichever callback is set
 * when it is tapped.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.content3.LiveItemListener
import app.model.EventData
import app.model.Event2
import app.brinofen.ScheduleAdapter
import com.telvilia.mobile.video.databinding.LayoutSportScheduleBinding
import ui.clicks.clicks
import video.support.isTablet
import java.util.concurrent.TimeUnit

class BrinoFenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutSportScheduleBinding.inflate(LayoutInflater.from(context), this)
    var callback: LiveItemListener? = null
    var data: EventData? = null
    var feedRowPosition: Int? = null

    init {
        binding.scheduleList.adapter = ScheduleAdapter()
        (binding.scheduleList.layoutManager as? GridLayoutManager)?.spanCount = if (context.isTablet()) 3 else 1
        // throttleFirst keeps the first tap in each 500 ms window, so a double tap calls onHide
        // once. callback is read on each tap, so it can be set after init.
        binding.moreEventButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe{ callback?.onHide() }
    }

    fun refresh() {
        // Nothing is submitted when data or either curation level is null, and the adapter keeps
        // its previous list.
        data?.curation?.curation?.let { list ->
            (binding.scheduleList.adapter as? ListAdapter<Event2, *>)?.let {
                it.submitList(list)
                it.notifyDataSetChanged()
            }
        }

        // This block runs only when a callback is set, and onDismissed is called on every refresh
        // that has one. The hard cast throws if the adapter is no longer the ScheduleAdapter set
        // in init.
        callback?.let {
            (binding.scheduleList.adapter as ScheduleAdapter).setCallback(it)
            it.onDismissed()
        }

        // feedRowPosition is passed as it stands to setHighlightedChannelId, and a null value
        // leaves the adapter's earlier value in place.
        feedRowPosition?.let {
            (binding.scheduleList.adapter as ScheduleAdapter).setHighlightedChannelId(it)
        }
    }

    companion object
}
