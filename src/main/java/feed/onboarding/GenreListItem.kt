/*
 * Wraps an onboarding genre with mutable selection and enabled flags, both required.
 */
package feed.onboarding

import app.onboarding.BaseContent

data class GenreListItem(
    val genre: BaseContent,
    var isSelected: Boolean,
    var isEnabled: Boolean
)
