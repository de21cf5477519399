/*
 * A singleton function object that builds a new PlaybackInfoMapper each time it is invoked.
 */
package com.telvilia.mobile.video.features.live.eventdetail

internal object PlayerFactory: () -> com.telvilia.mobile.video.features.cpplayer.PlaybackInfoMapper {
    override fun invoke() = com.telvilia.mobile.video.features.cpplayer.PlaybackInfoMapper()
}
