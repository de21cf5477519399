/*
 * Adapts a feed hero impression builder to a String callback, storing each received value as the
 * room ID.
 */
package com.telvilia.mobile.video.features.track

import app.discover.events.FeedHeroImpressionEvent

internal class FeedHeroImpressionForwarder(
    private val builder: FeedHeroImpressionEvent.Builder
) : (String) -> Unit {

    override fun invoke(value: String) {
        builder.setRoomId(value)
    }

}
