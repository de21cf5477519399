/*
 * Callbacks from live content views; only the two click methods must be implemented, while the
 * event, dismiss, hide and league methods default to doing nothing.
 */
package app.content3

import app.model.Event2
import app.model.LiveContent

interface LiveItemListener {
    fun onEvent(event: Event2) {}
    fun onDismissed() {}
    /**
     * Every parameter but the content has a default, so a caller may pass the LiveContent alone.
     */
    fun onLiveItemClicked(
        event: LiveContent,
        deeplink: String = "",
        trackingEvent: ClickEvent? = null,
        sourceName: String? = null,
        title: String = "",
        deviceId: String = "",
        autoPlay: Boolean = false
    )

    fun onHide() {}
    /**
     * Unlike onLiveItemClicked, deeplink has no default here, so each play call must supply one.
     */
    fun onLiveItemPlayClicked(
        item: LiveContent,
        deeplink: String,
        title: String? = null,
        progressPercentage: Int = 0,
        imageUrl: String = "",
        deviceId: String = "",
        trackingEvent: ClickEvent? = null
    )

    fun onLeagueSelected(
        leagueId: String,
        sourceModule: String
    ) {}
}
