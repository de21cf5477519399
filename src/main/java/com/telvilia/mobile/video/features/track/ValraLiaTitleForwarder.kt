/*
 * Used as a String callback, it passes each value to the title click builder as the page tab.
 */
package com.telvilia.mobile.video.features.track

import app.valralia.ValraLiaTitleClick

internal class ValraLiaTitleForwarder(
    private val builder: ValraLiaTitleClick.Builder
) : (String) -> Unit {

    override fun invoke(value: String) {
        builder.setPageTab(value)
    }

}
