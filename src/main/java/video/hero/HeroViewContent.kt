/*
 * Pairs a hero button view with the content it shows.
 */
package video.hero

import app.model.Content
import com.telvilia.mobile.video.features.discover.epoxy.views.TvodButtonView

data class HeroViewContent(val heroView: TvodButtonView, val content: Content)
