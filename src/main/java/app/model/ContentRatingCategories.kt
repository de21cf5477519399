/*
 * Checks a category string against fixed sets of rating categories. The legacy set holds three of
 * the five full names and leaves out "broadcasted" and "exempted".
 */
package app.model

object ContentRatingCategories {
    private val KMRB_CATEGORIES: Set<String> = setOf("kmrb-pre-2020", "kmrb-2021", "broadcasted", "exempted", "self-rating")

    fun isRatingCategory(category: String?): Boolean {
        // takeIf returns null for null and for any non-empty string. A null category then fails
        // contains, and "" fails the null check, so only members of the set return true.
        return category.takeIf { it.isNullOrEmpty() } == null && KMRB_CATEGORIES.contains(category)
    }

    fun isLegacyKmrbCategory(category: String?): Boolean {
        return category.takeIf { it.isNullOrEmpty() } == null
            && ("kmrb-pre-2020" == category || "kmrb-2021" == category || "self-rating" == category)
    }
}
