/*
 * Holds one nullable badge text and color, printed with a custom toString label.
 */
package com.telvilia.mobile.video.commons.views

data class MultiBadgeText(
    val text: String? = null,
    val color: String? = null
) {
    override fun toString(): String {
        return "MultiBadgeTextView(text=$text, color=$color)"
    }
}
