/*
 * Two room states; RoomMetaData parcels them by constant name.
 */
package app.room

enum class RoomStatus(private val label: String) {
    STARTED("STARTED"),
    ENDED("ENDED");
}
