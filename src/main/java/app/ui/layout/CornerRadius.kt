/*
 * Names which corners get rounded: left only, right only, none or all.
 */
package app.ui.layout

enum class CornerRadius {
    LEFT_RADIUS_ONLY,
    NO_RADIUS,
    RIGHT_RADIUS_ONLY,
    ALL_RADIUS
}
