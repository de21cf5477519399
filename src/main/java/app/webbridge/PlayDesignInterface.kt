package app.webbridge

/**
 * Lets a web page's look reach the screen that shows it: the page title and the colors of the
 * action bar and accents. A screen overrides what it can show; the rest is left as it is.
 */
interface PlayDesignInterface {
    /** The page's title, as the web view reports it. */
    fun onTitleReceived(title: String?) {}

    /** Text color of the action bar; null restores the screen's own color. */
    fun setActionBarTextColor(color: Int? = null) {}

    /** Background color of the action bar; null restores the screen's own color. */
    fun setActionBarBackgroundColor(color: Int? = null) {}

    fun onPrimaryColorChanged(color: Int?) {}

    fun onAccentColorChanged(color: Int?) {}

    fun onTitleChanged(title: String?) {}

    /** Loads the page again. */
    fun reload() {}

    /** Scrolls the page back to its top. */
    fun scrollToTop() {}
}
