/*
 * Holds placement settings for a popup web view: URL, device size, margins, width and height ratio
 * limits, and visibility and animation flags.
 */
package app.telvavan

data class PopupWebViewModel (
    val webViewUrl: String?,
    var leftMargin: Int,
    var topMargin: Int,
    var rightMargin: Int,
    var bottomMargin: Int,
    var deviceWidth: Int,
    var deviceHeight: Int,
    var maxHeightRatio: Double,
    var minHeightRatio: Double,
    var maxWidthRatio: Double,
    var minWidthRatio: Double,
    var hidden: Boolean?,
    var animationIn: Boolean?
) {
    /**
     * Recomputed on each read; for example, height 800 with margins 50 and 30 gives 720.
     */
    val availableHeight get() = deviceHeight - topMargin - bottomMargin
    val availableWidth get() = deviceWidth - leftMargin - rightMargin
}
