/*
 * Values published on popupState: show the warning popup, or dismissed.
 */
package app.playback.warning

enum class WarningPopupEvent {
    SHOW_MOBILE_DATA_WARNING_POPUP,
    BACK_PRESSED
}
