package com.telvilia.mobile.video.features.player.helpers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.base.BaseActivity
import com.telvilia.mobile.video.features.player.EventFindingResult
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import logging.Logger
import app.metadata.LiveTitleMetadata
import app.model.isLiveNow
import app.model.isOlympic
import java.util.Calendar

/**
 * Schedule checker will look for changes and stop it's own timer if needed
 */
class EventScheduleChecker(private val baseActivity: BaseActivity, val livePlayerViewModel: LivePlayerViewModel): LifecycleObserver {
    /**
     * The handler runs on the main looper, so timer callbacks run on the main thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var timerTask = Runnable { onTimerExpired() }

    init {
        Logger.log("Registering to the observer list")
        baseActivity.lifecycle.addObserver(this)
        // The observation is tied to the activity lifecycle. Null results are ignored and leave
        // any running timer untouched.
        livePlayerViewModel.findEventLiveData.observe(baseActivity, Observer {
            if(it != null) //observe only dispatched event
                onScheduleChanged(it)
        })
    }

    //find out what to check next for active event
    private fun onScheduleChanged(newEventFindResult: EventFindingResult?) {
        //stop timer
        stopTimer()

        //handler result
        if(newEventFindResult is EventFindingResult.EventFindingCompleted) {
            Logger.log("Event finder completed")
            (newEventFindResult.playMetadata as? LiveTitleMetadata)?.let {
                Logger.log("event: " + it.overrideContent?.backgroundId)

                //wait until one second after the live event's expiry, or retry later if there is none
                val delay = it.overrideContent?.takeIf { event -> event.isLiveNow() }?.expiry?.let { date ->
                    date.time - Calendar.getInstance().timeInMillis + 1000
                } ?: 300000L
                // For example, an expiry 60000 ms away gives 61000. If the event is not live or
                // has no expiry, the delay is 300000 ms.
                handler?.postDelayed(timerTask, delay)
                Logger.log("set timer delay: $delay")
            }
        } else if(newEventFindResult is EventFindingResult.EventFindingError) {
            //try again later on next loop
            handler?.postDelayed(timerTask, 300000)
            Logger.log("error, will trying again in: 300000" )
        }

    }

    private fun onTimerExpired() {
        //look for scheduled events
        Logger.log("Timer is up, check schedule")
        livePlayerViewModel.refreshSchedule()
    }

    private fun stopTimerAndCheckSchedule() {
        Logger.log("Stop existing timer")
        stopTimer()

        //then manually check
        Logger.log("check schedule")
        livePlayerViewModel.refreshSchedule()
    }

    private fun stopTimer() {
        Logger.log("Stopping")
        // Passing null removes every pending post on this handler, so at most one timer stays
        // scheduled after each reschedule.
        handler?.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public fun handleOnPause() {
        Logger.log("Activity on paused, requesting to stopping timer if any")
        stopTimer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public fun handleOnResume() {
        //look for any events and restart the timer if active event is found olympics
        val activeEvent = livePlayerViewModel.currentMetadata?.liveContent
        // The timer stopped on pause restarts only for olympic events. For other events it stays
        // stopped until the next schedule change.
        if(activeEvent != null && activeEvent.isOlympic()) {
            // Refreshing immediately covers any expiry that passed while paused.
            stopTimerAndCheckSchedule()
        } else {
            Logger.log("Current active event is not olympic event, ignored")
        }
    }

    companion object

}
