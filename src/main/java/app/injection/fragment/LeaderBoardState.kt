/*
 * States of the leaderboard load: Idle and Loading carry nothing, while LeaderBoardData has an
 * optional rank list and error.
 */
package app.injection.fragment

import com.telvilia.mobile.video.core.errors.ErrorInfo
import gamification2.TopRankList

sealed class LeaderBoardState{
    object Idle : LeaderBoardState()
    object Loading: LeaderBoardState()
    data class LeaderBoardData(val topRankList: TopRankList? = null,  val errorInfo: ErrorInfo? = null): LeaderBoardState()
}
