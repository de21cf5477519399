/*
 * Keeps a paged list of a room's participants and reports fetch results through uiState.
 * updateRoomId sets the room and fetches page 1, which replaces the stored members. loadNextPage
 * then fetches and appends each further page of 20 until it reaches the page count from the last
 * response. The loading flag and page counters are shared between these calls, so loadNextPage
 * starts nothing while a fetch runs. Other helpers look up, index and remove stored members, and
 * compare profile ids with currentProfileId or the AccountManager's profile id.
 */
package com.telvilia.mobile.video.features.garnerel.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.AccountManager
import app.zenlevel.Result
import app.garnerel.RoomService
import app.soltalor.MemberState
import app.memberlist.MemberListItem
import app.memberlist.MemberListItemType
import app.room.Participant
import app.selection.ui.SelectionItem
import kotlinx.coroutines.launch

class MemberViewModel(
    private val roomRepository: RoomService,
    private val accountManager: AccountManager
) : BaseViewModel() {

    /**
     * Changes only through updateRoomId, which also starts the first-page fetch.
     */
    var roomId: String = ""
        private set
    var currentProfileId: String = ""
    var selectedMember: Participant? = null

    val menuItems = mutableListOf<SelectionItem>()
    /**
     * getModerationAction maps a menu position to one of these two strings; any position outside
     * 0..1 throws IndexOutOfBoundsException.
     */
    private val moderationActions = listOf("CHAT_MUTE_USER", "CHAT_BAN_USER")

    private val _uiState = MutableLiveData<MemberState>()
    val uiState: LiveData<MemberState>
        get() = _uiState

    /**
     * pageCount stays 0 until a successful response, and 0 makes loadNextPage return without
     * fetching.
     */
    private var pageCount = 0
    private var currentPage = 1
    private var loading: Boolean = false

    private val members = mutableListOf<Participant>()

    /**
     * Clearing first makes repeated calls replace the items rather than append to them.
     */
    private fun buildMenuItems(items: MutableList<SelectionItem>, list: List<String>) {
        items.clear()
        list.forEach { items.add(SelectionItem(it)) }
    }

    fun updateRoomId(id: String) {
        this.roomId = id
        fetchMembers(1)
    }

    fun updateMenuItems(menuList: List<String>) {
        buildMenuItems(menuItems, menuList)
    }

    fun getModerationAction(position: Int): String {
        return moderationActions[position]
    }

    val memberCount get() = members.size

    fun findMember(id: String): Participant? {
        return members.firstOrNull { it.profileId == id }
    }

    fun clearSelectedMember() {
        selectedMember = null
    }

    /**
     * first throws NoSuchElementException when no stored member has this id.
     */
    fun indexOfMember(id: String) = members.withIndex().first { id == it.value.profileId }.index

    fun loadNextPage() {
        if (loading) return
        // With pageCount 3, currentPage 2 fetches page 3, while currentPage 3 fetches nothing.
        if (pageCount == 0 || currentPage == pageCount) return
        fetchMembers(currentPage + 1)
    }

    fun isCurrentProfileOwner(): Boolean =
        accountManager.profileId == currentProfileId

    fun isCurrentProfile(profileId: String): Boolean {
        return profileId == currentProfileId
    }

    fun isOwnAccount(profileId: String): Boolean {
        return profileId == accountManager.profileId
    }

    /**
     * The index refers to members, which never holds the invite-button entry that page 1 puts at
     * position 0 of the emitted items; out-of-range indices are ignored.
     */
    fun removeMemberAt(index: Int) {
        if (index in members.indices) {
            members.removeAt(index)
        }
    }

    private fun fetchMembers(page: Int) {
        viewModelScope.launch {
            if (page == 1) _uiState.value = MemberState.Initial
            loading = true
            when(val result = roomRepository.getRoomParticipants(roomId, page, 20)) {
                is Result.Success -> {
                    // 멤버 목록 처리
                    val memberListResponse = result.data
                    // A response without pagination yields 0, which stops further paging.
                    pageCount = memberListResponse.pagination?.totalPages ?: 0
                    currentPage = page

                    val memberListItems: MutableList<MemberListItem> = memberListResponse.data.map {
                        MemberListItem(MemberListItemType.PARTICIPANT, it)
                    }.toMutableList()
                    // Page 1 replaces the stored members, and the invite entry is added only to
                    // the emitted items.
                    if (page == 1) {
                        members.clear()
                        memberListItems.add(0, MemberListItem(MemberListItemType.INVITE_BUTTON))
                    }

                    members.addAll(memberListResponse.data)
                    // The emitted list holds only this page's items, not all the accumulated
                    // members.
                    _uiState.value = MemberState.MemberListLoaded(memberListItems, page)
                    loading = false
                }
                is Result.Error -> {
                    // 에러 처리
                    val errorInfo = result.errorInfo
                    // A failed later page emits nothing and leaves currentPage unchanged, so the
                    // next loadNextPage asks for the same page again.
                    if(page == 1) {
                        _uiState.value = MemberState.Error(errorInfo)
                    }
                    loading = false
                }
            }
        }
    }
}
