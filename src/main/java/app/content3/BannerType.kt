/*
 * Single banner type whose label, railbanner, differs from its constant name.
 */
package app.content3

enum class BannerType(val label: String) {
    IMAGE("railbanner")
}
