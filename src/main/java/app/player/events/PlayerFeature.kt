/*
 * Lists player features a user can change, each with a string value.
 * SettingsLogger.logSettingChanged takes one as its category.
 */
package app.player.events

enum class PlayerFeature(val value: String) {
    ScaleToFit("scale_to_fit"),
    ScaleToFull("scale_to_full"),

    Brightness("brightness"),
    Lock("lock"),

    Audio("audio"),
    Subtitle("subtitle"),
    Quality("quality"),

    SpeedControl("speed_control"),
    Recommendation("recommendation");
}
