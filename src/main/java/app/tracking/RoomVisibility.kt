/*
 * Public or private room visibility, as lowercase tracking strings.
 */
package app.tracking

enum class RoomVisibility(val value: String){
    PUBLIC("public"),
    PRIVATE("private")
}
