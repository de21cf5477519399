/*
 * Lets a page tab button click builder serve as a String callback, recording each value as the
 * page tab.
 */
package com.telvilia.mobile.video.features.track

import app.valralia.ValraLiaPageTabButtonClick

internal class ValraLiaPageTabForwarder(
    private val builder: ValraLiaPageTabButtonClick.Builder
) : (String) -> Unit {

    override fun invoke(value: String) {
        builder.setPageTab(value)
    }

}
