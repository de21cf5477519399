/*
 * Models the download flow's UI states as a sealed UiState hierarchy, so a when over them can be
 * exhaustive. Phases without a payload are singleton objects, and payload cases are data classes
 * compared by value.
 */
package com.telvilia.mobile.video.features.download

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.model.AgeVerificationData
import app.model.Content
import app.content3.PageName

sealed class DownloadEvent: UiState {
    object Idle : DownloadEvent()

    object Ready : DownloadEvent()

    object Loading : DownloadEvent()

    object DownloadRequested : DownloadEvent()

    data class DownloadContentEvent(
        val streamContent: Content, val gaInfo: GAAttrInfo, val pageName: PageName, val status: Int, val actionType: DownloadActionType
    ) : DownloadEvent()

    /**
     * Carries the title, its optional parent title and the verification data, plus whether a web
     * view must be forced open.
     */
    data class AgeVerificationRequired(
        val title: Content, val parentTitle: Content?, val ageVerificationData: AgeVerificationData, val forceOpenWebview: Boolean
    ) : DownloadEvent()

    data class DownloadRequestError(
        val errorInfo: ErrorInfo
    ) : DownloadEvent()
}
