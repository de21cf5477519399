/*
 * Supplies the saved CONTENT_SOURCE_PAGE string, returning an empty string when the key is missing
 * or holds null.
 */
package com.telvilia.mobile.video.features.live.eventdetail

import androidx.lifecycle.SavedStateHandle

class ContentSourcePageProvider(
    private val handle: SavedStateHandle
): () -> String {
    override fun invoke() = handle.get<String?>("CONTENT_SOURCE_PAGE") ?: ""
}
