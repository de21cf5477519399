/*
 * Describes a badge as an optional background color and a list of colored text pieces.
 */
package app.content2

data class RecommendationBadge (
    val backgroundColor: String? = null,
    val text: List<TextWithColor>? = null
) {
    override fun toString(): String {
        return "RecommendationBadge(backgroundColor=$backgroundColor, text=$text)"
    }
}
