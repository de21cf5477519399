package com.telvilia.mobile.video.features.eventschedule

import java.time.LocalDate

/**
 * The day header of the event schedule list; the events of that day follow it.
 */
data class EventScheduleHeader(val date: LocalDate) : ReminderItemMarker
