/*
 * Holds the display data for one next-episode item: text fields, an image URL, optional badge
 * data, and an availability flag that defaults to true.
 */
package app.content2

data class NextEpisodeContent(
    val id: String,
    val title: String,
    val type: String,
    val runningTime: String,
    val description: String,
    val imageUrl: String,
    val imageBadges: List<Pair<String, String>>? = null,
    val badgeGroup: Tier? = null,
    val badge: RecommendationBadge? = null,
    val badges: List<RecommendationBadge>? = null,
    val isAvailable: Boolean = true
) {
    /**
     * Prints all eleven constructor fields in declaration order; optional fields that were never
     * set print as null.
     */
    override fun toString(): String {
        return "NextEpisodeContent(id=$id, title=$title, type=$type, runningTime=$runningTime, description=$description, imageUrl=$imageUrl, imageBadges=$imageBadges, badgeGroup=$badgeGroup, badge=$badge, badges=$badges, isAvailable=$isAvailable)"
    }
}
