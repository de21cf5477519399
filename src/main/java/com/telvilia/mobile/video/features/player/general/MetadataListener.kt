/*
 * Stores each live metadata update on the view model first, and only then passes the same object
 * on to the callback.
 */
package com.telvilia.mobile.video.features.player.general

import app.metadata.LiveTitleMetadata

internal class MetadataListener(
    private val viewModel: GeneralPlayerViewModel,
    private val callback: (LiveTitleMetadata) -> Unit
) {
    // Metadata Listener
    fun onMetadata(metadata: LiveTitleMetadata) {
        // Live Metadata Changed
        viewModel.setPlayMetadata(metadata)
        callback(metadata)
    }
}
