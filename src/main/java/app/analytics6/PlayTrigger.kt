/*
 * Maps play triggers to strings, and values repeat: AutoNextEpisode, LivePlayerOnHero and Auto all
 * give "auto".
 */
package app.analytics6

enum class PlayTrigger(val value: String) {
    PlayButton("playbutton"),
    NextEpisodeButton("nextepisodebutton"),
    AutoNextEpisode("auto"),
    LivePlayerOnHero("auto"),
    EDPFromLivePlayerOnHero("full_screen"),
    Channel("channel"),
    Auto("auto"),
    UserClickReco("channel"),
}
