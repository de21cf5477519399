/*
 * UI states for loading a list of report reasons: idle before any request, loading, a loaded list
 * of reasons, or an error carrying its ErrorInfo.
 */
package com.telvilia.mobile.video.features.review

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import myreview.ReportReasonItem

sealed class ReasonListState: UiState {
    object Idle: ReasonListState()
    object Loading: ReasonListState()
    data class ReasonListLoaded(val reasonList: List<ReportReasonItem>): ReasonListState() {
        override fun toString(): String {
            return "ReasonListLoaded(reasonList=${reasonList})"
        }
    }
    data class ReasonListError(val errorInfo: ErrorInfo): ReasonListState() {
        override fun toString(): String {
            return "Error(errorInfo=${errorInfo})"
        }
    }
}
