/*
 * Hosts the schedule screen and picks its fragment from the intent extras. On a phone with the
 * revamp flag set, it shows CalendarDetailFragment with the league id, base date and source type.
 * Otherwise it shows EventScheduleFragment with the whole bundle. createIntent adds
 * REORDER_TO_FRONT, so a running instance gets the new extras through onNewIntent, which routes
 * them the same way onCreate does. An intent with no extras finishes the activity, and both finish
 * and onNewIntent suppress the transition animation.
 */
package com.telvilia.mobile.video.features.eventschedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.content3.PageName
import app.util.isTablet
import app.util.putSourceType
import com.telvilia.mobile.play.R

/**
 * File     : EventSchedulesActivity
 *
 * Desc     : 전체 일정 액티비티
 */
class EventSchedulesActivity : BaseEventScheduleActivity() {

    override val screenName: PageName get() = PageName.NO_NAME

    override fun finish() {
        super.finish()
        // Called after super.finish() so that no exit animation plays.
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)

        // A reused instance must rebuild its fragment from the new extras, because onCreate does
        // not run again.
        intent?.extras?.let {
            val calendarRevampEnabled = it.getBoolean(KEY_EVENT_SCHEDULE_UI_REVAMP, false)
            val leagueId = it.getString(KEY_LEAGUE_ID)
            val baseDate = it.getString(KEY_BASE_DATE)
            val sourceType = it.getString("source_type","")
            if (calendarRevampEnabled && !isTablet()) {
                replaceFragment(CalendarDetailFragment.newInstance(leagueId, baseDate, sourceType))
            } else {
                replaceFragment(EventScheduleFragment.newInstance(bundle = it))
            }
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Routing is duplicated from onNewIntent. Any change here must be made in both places.
        intent.extras?.let {
            val calendarRevampEnabled = it.getBoolean(KEY_EVENT_SCHEDULE_UI_REVAMP, false)
            val leagueId = it.getString(KEY_LEAGUE_ID)
            val baseDate = it.getString(KEY_BASE_DATE)
            val sourceType = it.getString("source_type","")
            if (calendarRevampEnabled && !isTablet()) {
                replaceFragment(CalendarDetailFragment.newInstance(leagueId, baseDate, sourceType))
            } else {
                replaceFragment(EventScheduleFragment.newInstance(bundle = it))
            }
        } ?: finish()
    }

    companion object{
        private const val KEY_EVENT_SCHEDULE_UI_REVAMP = "EVENT_SCHEDULE_UI_REVAMP"
        private const val KEY_LEAGUE_ID = "EVENT_SCHEDULE_KEY_LEAGUE_ID"
        private const val KEY_BASE_DATE = "key_calendar_base_date"


        /**
         * Extras are written even when leagueId or baseDate is null. Because the revamp flag
         * defaults to false, the EventScheduleFragment path is chosen unless the caller sets it.
         */
        fun createIntent(context: Context?,
                         sourceType: String,
                         calendarRevampEnabled: Boolean = false,
                         leagueId: String? = null,
                         baseDate: String? = null): Intent {
            return Intent(context, EventSchedulesActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtras(Bundle().putSourceType(sourceType).apply {
                    putString(KEY_LEAGUE_ID, leagueId)
                    putString(KEY_BASE_DATE, baseDate)
                    putBoolean(KEY_EVENT_SCHEDULE_UI_REVAMP, calendarRevampEnabled)
                })
            }
        }

    }
}
