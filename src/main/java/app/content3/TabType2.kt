/*
 * Tabs with label strings; REVIEW uses "reviews" and INFO uses "details", so labels don't follow
 * names.
 */
package app.content3

enum class TabType2(val label: String) {
    EPISODES("episodes"),
    SHOWS_LIKE_THIS("shows_like_this"),
    TRAILERS_HIGHLIGHTS("trailers_highlights"),
    HIGHLIGHTS("highlights"),
    REVIEW("reviews"),
    INFO("details")
}
