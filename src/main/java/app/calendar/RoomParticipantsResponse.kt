package app.calendar

/**
 * A calendar row that follows live data only while it is on screen: its list calls onBind when
 * the row is attached and onUnbind when it is detached.
 */
interface RoomParticipantsResponse {
    fun onBind()
    fun onUnbind()
}
