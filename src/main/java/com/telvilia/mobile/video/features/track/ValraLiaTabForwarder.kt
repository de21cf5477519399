/*
 * Callable as a String function, it writes each received value into the tab click builder's
 * profile ID.
 */
package com.telvilia.mobile.video.features.track

import app.valralia.ValraLiaTabButtonClick

internal class ValraLiaTabForwarder(
    private val builder: ValraLiaTabButtonClick.Builder
) : (String) -> Unit {

    override fun invoke(value: String) {
        builder.setProfileId(value)
    }

}
