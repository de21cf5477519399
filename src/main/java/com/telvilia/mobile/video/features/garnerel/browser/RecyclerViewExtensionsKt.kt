/*
 * Strips every item decoration from a RecyclerView by repeatedly removing index zero.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import androidx.recyclerview.widget.RecyclerView

internal fun <T : RecyclerView> T.clearItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
