/*
 * Represents the chips area as loaded with a LeagueChipList, failed, or empty.
 */
package app.calendar

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ChipsViewState {
    class ChipsLoaded(val chipsStatus: LeagueChipList) : ChipsViewState()
    class ChipsError(private val errorInfo: ErrorInfo) : ChipsViewState()
    object ChipsEmpty : ChipsViewState()
}
