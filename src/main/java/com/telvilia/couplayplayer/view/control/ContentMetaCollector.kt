/*
 * Mirrors the overlay data onto the control view. For each emitted OverlayData it shows or hides
 * the next-episode button based on whether a next episode exists. It also shows or hides the
 * recommendation button and, when recommendations exist, loads the first one's image into that
 * button's thumbnail.
 */
package com.telvilia.couplayplayer.view.control

import android.widget.ImageView
import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.OverlayData
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.media.BorderRoundTransformation
import com.telvilia.mobile.play.R

internal class ContentMetaCollector(private val scope: CoroutineScope, private val view: CpPlayerControlView) : FlowCollector<OverlayData> {
    override suspend fun emit(value: OverlayData) = handleContentMeta(value)

    private suspend fun handleContentMeta(data: OverlayData) {
        val nextEpisodeButton = view.nextEpisodeButton
        // A missing button is skipped silently in both branches, so a layout without it still
        // works.
        if (data.nextEpisode == null) {
            if (nextEpisodeButton != null) nextEpisodeButton.gone()
        } else {
            if (nextEpisodeButton != null) nextEpisodeButton.visible()
        }
        val recommendations = data.recommendations
        val btn = view.recommendationButton
        // Null and empty lists both hide the button, so the image load below only runs with at
        // least one element.
        if (recommendations.isNullOrEmpty()) {
            if (btn != null) btn.gone()
        } else {
            if (btn != null) btn.visible()
            // The thumbnail is looked up inside the button's own view tree, not the whole control
            // view.
            val iv = btn?.findViewById<ImageView>(R.id.recommendationThumbnail)
            if (iv != null) {
                // getOrNull(0) cannot miss here because the list is non-empty, but the first
                // item's imageUrl itself may still be null.
                view.glideManager.load(recommendations.getOrNull(0)?.imageUrl)
                    .k0(BorderRoundTransformation(null, R.color.thumbnail_border, 4f, 1f))
                    .into(iv)
            }
        }
    }
}
