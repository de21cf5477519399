/*
 * Defines the room browser's sealed UI states: a loaded page number, an error carrying its info,
 * or a change of list type.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class RoomBrowserState : UiState {
    data class Loaded(val currentPage: Int) : RoomBrowserState() {
        override fun toString(): String {
            return "RoomBrowserLoaded(currentPage=$currentPage)"
        }
    }

    data class Error(private val errorInfo: ErrorInfo) : RoomBrowserState()

    class ListTypeChanged(val listType: BrowserLoadState) : RoomBrowserState()
}
