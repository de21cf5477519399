/*
 * Signals idle, or that movie or event data loaded, flagging whether new items arrived.
 */
package app.mypurchase

sealed class ListLoadState {
    data class MoviesDataLoaded(val isThereNewItems: Boolean = false) : ListLoadState()
    data class EventDataLoaded(val isThereNewItems: Boolean = false) : ListLoadState()
    object ListIdle : ListLoadState()
}
