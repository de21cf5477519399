/*
 * Groups a nullable background color with a nullable list of MultiBadgeText segments; toString
 * replaces the data-class default with its own label.
 */
package badge

data class MultiBadgeViewData(
    private val backgroundColor: String? = null,
    private val text: List<MultiBadgeText>? = null
) {
    fun getBackgroundColor() = backgroundColor

    fun getTexts() = text

    override fun toString(): String {
        return "CpMultiBadgeViewData(backgroundColor=$backgroundColor, text=$text)"
    }
}
