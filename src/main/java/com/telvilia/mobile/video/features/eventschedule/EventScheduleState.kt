/*
 * The states of the schedule screen: Idle while a search runs, Success holding the loaded
 * EventScheduleList, and Error wrapping an ErrorInfo.
 */
package com.telvilia.mobile.video.features.eventschedule

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import schedule.model.EventScheduleList

/**
 * File     : EventScheduleState
 *
 * Desc     : 일정 정보
 */
sealed class EventScheduleState : UiState {
    object Idle : EventScheduleState()
    class Success(val data: EventScheduleList) : EventScheduleState()
    class Error(private val errorInfo: ErrorInfo) : EventScheduleState()
}
