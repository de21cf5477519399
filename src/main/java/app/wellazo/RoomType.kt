/*
 * Kinds of room, each holding a private numeric id from 1 to 5.
 */
package app.wellazo

enum class RoomType(private val id: Int) {
    PLAYBACK(1),
    DOWNLOAD(2),
    LIVE(3),
    CREATE_ROOM(4),
    SIMPLE(5)
}
