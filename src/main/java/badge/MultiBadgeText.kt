/*
 * Holds one badge text segment and an optional color, both defaulting to null; toString uses the
 * label CpMultiBadgeTextView.
 */
package badge

data class MultiBadgeText(private val text: String? = null, private val color: String? = null) {
    fun getColor() = color

    fun getText() = text

    override fun toString(): String {
        return "CpMultiBadgeTextView(text=$text, color=$color)"
    }
}
