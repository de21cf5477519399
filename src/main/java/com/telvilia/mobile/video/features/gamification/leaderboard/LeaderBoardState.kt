package com.telvilia.mobile.video.features.gamification.leaderboard

import com.telvilia.mobile.video.core.errors.ErrorInfo
import play.section.SectionItem

/**
 * Idle draws nothing in EvriVelLeaderBoardFragment. Only Loading and LeaderBoardDataList change
 * the view.
 */
sealed class LeaderBoardState {
    object Idle : LeaderBoardState()
    object Loading : LeaderBoardState()
    data class LeaderBoardDataList(val dataList: List<SectionItem>, val errorInfo: ErrorInfo? = null) : LeaderBoardState()
}
