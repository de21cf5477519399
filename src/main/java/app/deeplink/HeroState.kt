/*
 * UI states for the hero: Empty, or loaded with an optional media item and an optional button
 * view, both defaulting to null.
 */
package app.deeplink

import app.base.UiState
import app.model.MediaItem2
import com.telvilia.mobile.video.features.discover.epoxy.views.TvodButtonView

sealed class HeroState : UiState {

    object Empty : HeroState()

    data class HeroPersonalizeDataLoaded(
        val content: MediaItem2? = null,
        val heroView: TvodButtonView? = null,
    ) : HeroState()
}
