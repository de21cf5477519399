/*
 * Player control actions, each carrying its tracking string. Every value is the constant's name in
 * lowercase, except the two PIP entries, which use "enter_pip" and "exit_pip".
 */
package app.tracking

enum class PlayerControlAction(val value: String) {
    AUDIO("audio"),
    SUBTITLE("subtitle"),
    BRIGHTNESS("brightness"),
    VOLUME("volume"),
    QUALITY("quality"),
    LOCK("lock"),
    SPEED_CONTROL("speed_control"),
    MUTE("mute"),
    UNMUTE("unmute"),
    ENTER_FULLSCREEN("enter_fullscreen"),
    EXIT_FULLSCREEN("exit_fullscreen"),
    SCALE_TO_FIT("scale_to_fit"),
    SCALE_TO_FULL("scale_to_full"),
    ENTER_PIP_MODE("enter_pip"),
    EXIT_PIP_MODE("exit_pip"),
    SKIP_INTRO_CTA("skip_intro_cta"),
    SKIP_INTRO_FULL("skip_intro_full"),
    SKIP_INTRO_AUTO("skip_intro_auto"),
    WATCH_NEXT_CTA("watch_next_cta"),
    WATCH_NEXT_AUTO("watch_next_auto"),
}
