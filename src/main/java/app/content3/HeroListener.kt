/*
 * Callbacks for clicks on a hero banner: the banner itself, its title image and its two
 * call-to-action buttons.
 */
package app.content3

import app.model.Content
import app.model.MediaItem2

interface HeroListener {
    /**
     * Unlike the other three, this takes a MediaItem2 rather than Content and requires tracking
     * event, source name and title.
     */
    fun onHeroClicked(content: MediaItem2, deeplink: String, trackingEvent: ClickEvent, sourceName: String, title: String)
    fun onImageTitleClicked(item: Content, deeplink: String, trackingEvent: ClickEvent? = null, sourceName: String? = null, logoUrl: String = "", title: String = "")
    /**
     * Both CTA callbacks share one signature; which method is called tells the buttons apart, and
     * buttonTitle carries the label.
     */
    fun onHeroFirstCtaClicked(item: Content, deeplink: String, trackingEvent: ClickEvent? = null, sourceName: String? = null, title: String = "", buttonTitle: String = "")
    fun onHeroSecondCtaClicked(item: Content, deeplink: String, trackingEvent: ClickEvent? = null, sourceName: String? = null, title: String = "", buttonTitle: String = "")
}
