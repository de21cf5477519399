/*
 * Lists the player controls a user can trigger, each paired with a lowercase string value.
 * SettingsLogger.logAction takes one of these as its event type.
 */
package app.player.events

enum class PlayerControl(val value: String) {
    Pause("pause"),
    Back("back"),
    EpisodeList("episode_list"),
    WatchNext("watch_next_episode"),
    SkipIntroCta("skip_intro_cta"),
    SkipIntroAuto("skip_intro_auto"),

    ScreenMinimize("screen_minimize"),
    ScreenFull("screen_full"),

    Mute("mute"),
    UnMute("unmute"),

    EnterPip("enter_pip"),
    ExitPip("exit_pip"),

    Settings("settings"),

    PlayRecoRail("play_recorail"),
    ExitRail("exit_rail"),

    WatchFromBeginning("watch_from_beginning"),
    WatchNextCta("watch_next_cta"),
    WatchNextAuto("watch_next_auto");
}
