/*
 * Title badge labels. Concert and ticketing also carry a call-to-action status, and the others
 * default to an empty status.
 */
package app.tracking

enum class TitleBadgeType(val label: String, val status: String = "") {
    ICON_CONCERT("icon_concert", "concert_cta"),
    ICON_VOTE("icon_vote"),
    ICON_CLIPS("icon_clips"),
    ICON_TICKETING("icon_ticketing", "ticketing_cta")
}
