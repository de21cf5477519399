/*
 * Mode and sort strings for room lists. The last three values carry a "by_" prefix.
 */
package app.tracking

enum class RoomSortOrder(val value: String) {
    GROUP_WATCH("group_watch"),
    PLAY("play"),
    RECOMMENDATION("by_recommendation"),
    RECENT_STARTING_TIME("by_recent_starting_time"),
    MORE_MEMBERS("by_more_members")
}
