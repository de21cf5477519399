package app.memberlist

import app.room.Participant

/**
 * Receives item selection and list dismissal events from the member list.
 */
interface MemberListListener {
    /**
     * callback when user select item
     */
    fun onSelect(participant: Participant?)

    /**
     * callback when user dismiss member list
     */
    fun onDismiss()
}
