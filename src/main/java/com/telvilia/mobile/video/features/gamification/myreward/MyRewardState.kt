/*
 * Describes the reward screen's three states: before loading, loading, and a loaded section list
 * that may carry error info.
 */
package com.telvilia.mobile.video.features.gamification.myreward

import com.telvilia.mobile.video.core.errors.ErrorInfo
import play.section.SectionItem

sealed class MyRewardState {
    object Initial : MyRewardState()
    object Loading : MyRewardState()
    data class MyRewardDataList(val dataList: List<SectionItem>, val errorInfo: ErrorInfo? = null) : MyRewardState()
}
