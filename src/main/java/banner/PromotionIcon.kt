package banner

/**
 * The promotion entry icons a detail screen can show, with the icon name and label sent when one is clicked.
 */
enum class PromotionIcon(val iconName: String, val label: String) {
    ICON_CONCERT("icon_concert", "concert"),
    ICON_TICKETING("icon_ticketing", "ticketing")
}
