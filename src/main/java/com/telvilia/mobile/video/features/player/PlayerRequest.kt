/*
 * Lists the requests sent to the player: do nothing, stop, play the next episode, or start other
 * content from loaded metadata, a media item, a content id or a recommendation. The requests that
 * start content default to playing immediately from start position -1, and those that take a
 * content order default it to 0.
 */
package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import app.metadata.Metadata2 as Metadata
import app.model.MediaItem2

sealed class PlayerRequest {

    object RequestNothing : PlayerRequest()

    object RequestStop : PlayerRequest()

    /**
     * The next episode's metadata may be left null.
     */
    data class RequestToPlayNextEpisode(val playMetadata: Metadata? = null) : PlayerRequest()

    data class RequestToPlayOtherContent(val playMetadata: Metadata, val playImmediately: Boolean = true, val startPlayPosition: Int = -1) : PlayerRequest()

    data class RequestOtherMetadataAndPlay(
        val playContent: MediaItem2,  // 어떤 것을 요청하는 것이냐~~~ (제일 중요)
        val trackId: String,         // track Id... 어떤 상황에서 요청하는 것이냐~~~
        val pageSource: String? = null,  // 어디에서 요청하는 것이냐~
        val contentOrder: Int = 0,
        val playImmediately: Boolean = true,
        val startPlayPosition: Int = -1
    ) : PlayerRequest()

    /**
     * Unlike the media item request, this one identifies content by id and type, with the media
     * item optional.
     */
    data class RequestOtherContentIdAndPlay(
        val contentId: String,       // 어떤 것을 요청하는 것이냐~~~ (제일 중요)
        val contentType: String,
        val trackId: String,         // track Id... 어떤 상황에서 요청하는 것이냐~~~
        val pageSource: String? = null,  // 어디에서 요청하는 것이냐~
        val contentOrder: Int = 0,
        val playImmediately: Boolean = true,
        val startPlayPosition: Int = -1,
        val playActionSource: PlayTrigger = PlayTrigger.PlayButton,
        val playContent: MediaItem2? = null
    ) : PlayerRequest()

    /**
     * Every field except trackId has a default, so only a track id must be given.
     */
    data class RequestGarneRelReco(
        val playContent: MediaItem2? = null,
        val trackId: String,
        val pageSource: String? = null,
        val contentOrder: Int = 0,
        val playImmediately: Boolean = true,
        val startPlayPosition: Int = -1,
        val playActionSource: PlayTrigger = PlayTrigger.PlayButton
    ) : PlayerRequest()

}
