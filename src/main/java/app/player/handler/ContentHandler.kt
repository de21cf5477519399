package app.player.handler

import app.content2.ContentMeta
import app.content2.PlaybackInfo

/**
 * What a CpPlayer shows (CpPlayerImpl.CpContentHandlerImpl): content loaded by id or by its
 * metadata, its playback info, an image or a video ad.
 */
interface ContentHandler {

    fun loadContent(contentId: String, contentType: String)

    fun setContentMeta(contentMeta: ContentMeta)

    fun setPlaybackInfo(playbackInfo: PlaybackInfo)

    fun cancelPreparing()

    fun showImage(imageUrl: String)

    fun playVideo(videoUrl: String)

    fun release()
}
