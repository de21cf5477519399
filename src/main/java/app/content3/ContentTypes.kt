/*
 * Classifies content type strings as live or on-demand by exact, case-sensitive comparison; a type
 * may match neither.
 */
package app.content3

object ContentTypes {
    /**
     * Accepts null, which is never live; isVodType takes only non-null strings.
     */
    fun isLiveType(type: String?): Boolean {
        return type == "LIVE" || type == "HIGHLIGHT" || type == "CHANNEL" || type == "EVENT"
    }

    fun isVodType(type: String): Boolean {
        return type == "MOVIE" || type == "TVSHOW" || type == "EPISODE" || type == "TITLE"
    }
}
