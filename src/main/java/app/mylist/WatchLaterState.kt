/*
 * Describes the states the watch-later screen observes: loading, empty, error and loaded page,
 * plus the outcome of adding or removing one item.
 */
package app.mylist

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class WatchLaterState : UiState {

    object Loading : WatchLaterState()

    object Empty : WatchLaterState()

    data class Error(val errorInfo: ErrorInfo) : WatchLaterState()

    data class Updated(val action: String = "",
                       val watchLater: Boolean,
                       val firstLoad : Boolean = false,
                       val firstAdded : Boolean = false,
                       val contentId: String) : WatchLaterState()

    /**
     * reachLimit defaults to false and marks a failed update with a separate flag.
     */
    data class UpdateFailed(val action: String = "", val watchLater: Boolean, val reachLimit : Boolean = false, val contentId: String) : WatchLaterState()

    /**
     * currentPage comes from the data source's page counter and is 1 for the first load.
     */
    data class ListLoaded(val currentPage: Int) : WatchLaterState()



}
