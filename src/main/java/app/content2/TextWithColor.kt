/*
 * Pairs an optional text fragment with an optional color string; both default to null.
 */
package app.content2

data class TextWithColor(
    val text: String? = null,
    val color: String? = null
) {
    override fun toString(): String {
        return "RecommendationTextWithColor(text=$text, color=$color)"
    }
}
