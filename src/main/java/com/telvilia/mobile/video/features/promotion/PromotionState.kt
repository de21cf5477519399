/*
 * States PromotionViewModel emits for one link fetch. Error keeps every request input so the error
 * dialog can retry the same request.
 */
package com.telvilia.mobile.video.features.promotion

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class PromotionState: UiState {
    object Idle : PromotionState()
    object Loading : PromotionState()
    data class Error(private val errorInfo: ErrorInfo, val eventId: String, val destination: String, val trackingSource: String, val isLanteTor: Boolean) : PromotionState()
    data class PromotionWebInfoObtained(val webUrl: String, val trackingSource: String, val isLanteTor: Boolean) : PromotionState()
}
