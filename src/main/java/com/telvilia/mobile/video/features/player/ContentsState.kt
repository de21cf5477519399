/*
 * UI states for one content request, each tagged with an integer type; only the loaded state
 * carries the content list, an optional single content, a track id, the multi-rail flag and a
 * starting scroll position, which defaults to 0.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.model.Content

sealed class ContentsState(open val type: Int) : UiState {
    data class Loading(override val type: Int): ContentsState(type)
    data class ContentsLoaded(override val type: Int, val contents: List<Content>, val singleContent: Content?, val trackId: String, val isMultiRailMode: Boolean, val defaultScrollItemPosition: Int = 0): ContentsState(type)
    data class ContentsIsEmpty(override val type: Int): ContentsState(type)
    data class Error(override val type: Int, val errorInfo: ErrorInfo): ContentsState(type)
}
