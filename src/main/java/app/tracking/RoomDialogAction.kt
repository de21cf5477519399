/*
 * Actions in a room dialog as tracking strings: closing it or clicking a tab.
 */
package app.tracking

enum class RoomDialogAction(val value: String){
    CLOSE("close"),
    TAB_CLICK("tab_click")
}
