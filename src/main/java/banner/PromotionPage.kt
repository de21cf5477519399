package banner

/**
 * The page a promotion was opened from, as sent with the promotion click.
 */
enum class PromotionPage(val value: String) {
    CDP("cdp")
}
