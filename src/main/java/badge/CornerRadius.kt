/*
 * Lists which badge corners are rounded: left only, right only, all, or none.
 */
package badge

enum class CornerRadius {
    LEFT_RADIUS_ONLY, NO_RADIUS, RIGHT_RADIUS_ONLY, ALL_RADIUS
}
