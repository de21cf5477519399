package app.memberlist

import app.room.Participant

/**
 * Model for Member List item
 *
 */
data class MemberListItem(
    val type: MemberListItemType,
    val data: Participant? = null
)
