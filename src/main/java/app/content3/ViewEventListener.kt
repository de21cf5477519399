/*
 * Callback reporting an event on a content item together with the TvodButtonView it came from.
 */
package app.content3

import app.model.Content
import com.telvilia.mobile.video.features.discover.epoxy.views.TvodButtonView

interface ViewEventListener {
    fun onEvent(item: Content, actionButton: TvodButtonView)
}
