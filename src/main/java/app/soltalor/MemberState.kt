/*
 * Defines the member screen's UI states: initial, one loaded page of members with its page number,
 * or an error.
 */
package app.soltalor

import app.base.UiState
import app.memberlist.MemberListItem
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class MemberState : UiState {
    object Initial : MemberState()
    data class MemberListLoaded(val memberList: List<MemberListItem>, val currentPage: Int) : MemberState()
    data class Error(val errorInfo: ErrorInfo) : MemberState()
}
