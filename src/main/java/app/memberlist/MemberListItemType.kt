package app.memberlist

/**
 * Enum value that represent types of Member List item
 *
 */
enum class MemberListItemType {
    NONE,
    INVITE_BUTTON,
    /**
     * Item data is optional, so any type may come without a Participant.
     */
    PARTICIPANT
}
