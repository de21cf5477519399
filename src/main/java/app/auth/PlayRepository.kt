/*
 * Builds header maps that describe a title and the device's secure-decoder support, then calls the
 * playback API through safeApiCall on Dispatchers.IO and returns the Result it yields. getPlayData
 * routes a MediaItem2 to the live-event request or the VOD request by its kind.
 * getVodPlayDataForParams builds the same VOD request from loose arguments. Each request calls
 * playService.get() inside its block, so the API is obtained at call time, and it reads the
 * autoplay setting where that request forwards it.
 */
package app.auth

import app.api.PlaybackApi
import app.config.ProfileSettings
import app.content.Response
import app.content3.ContentTypes
import app.gamification.GamificationInfo
import app.model.MediaItem2
import app.model.Play
import app.network3.Provider
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import kotlinx.coroutines.Dispatchers
import app.zenlevel.Result
import video.support.safeApiCall

// repository for video playback and gamification data
class PlayRepository(
    private val playService: Provider<PlaybackApi>,
    private val settingsManager: ProfileSettings,
) {

    /**
     * Reached only through getPlayData. It fills the title headers straight from MediaItem2
     * fields: title goes to region, isLive to streamable, isEnabled to downloadable, link to
     * availability, and category to age rating.
     */
    private suspend fun getVodPlayData(
        content: MediaItem2,
        brightcoveVideoId: String,
        requestTime: Long,
    ): Result<Response<Play>> {
        val headers = HashMap<String, String>()
        headers["x-title-brightcove-id"] = brightcoveVideoId
        // A null title still sends the header, with an empty value, instead of leaving it out.
        headers["x-title-region"] = content.title ?: ""
        headers["x-force-raw"] = "true"
        // Both decoder checks run on every call and are sent as the text "true" or "false".
        headers["x-support-uhd"] = DrmInfo.hasSecure4kDecoder().toString()
        headers["x-support-hevc"] = DrmInfo.hasHevcSecureDecoder().toString()
        headers["x-title-streamable"] = content.isLive.toString()
        headers["x-title-downloadable"] = content.isEnabled.toString()
        headers["x-title-availability"] = content.link ?: ""
        headers["x-title-age-rating"] = content.category ?: ""

        // The deal header is added only when slugValue is non-null, so here a missing value drops
        // the key entirely.
        content.slugValue?.let { headers["x-title-deal-id"] = it }

        return safeApiCall(Dispatchers.IO) {
            // requestTime comes unchanged from the caller, while the autoplay flag is read from
            // settings at request time.
            playService.get().getPlayback(
                headers,
                content.backgroundId,
                requestTime,
                settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    // clip playback data
    suspend fun getClipPlayData(
        clipId: String,
        requestTime: Long,
    ): Result<Response<Play>> {
        // Clip requests send no decoder-capability headers, only fixed DRM and platform values.
        val headers = HashMap<String, String>()
        headers["x-force-raw"] = "true"
        headers["x-dhs-drm"] = "DASH/WIDEVINE"
        headers["x-platform"] = "Android"

        return safeApiCall(Dispatchers.IO) {
            playService.get().getClipPlayback(
                headers,
                clipId,
                requestTime,
                settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    // live event playback data
    suspend fun getLiveEventPlayData(
        eventId: String,
        dealCode: String?,
        region: String?,
        brightcoveVideoId: String,
    ): Result<Response<Play>> {
        val headers = HashMap<String, String>()
        // This method uses the key x-deal-id, without the x-title- prefix that the VOD paths use.
        dealCode?.let { headers["x-deal-id"] = it }
        headers["x-brightcove-id"] = brightcoveVideoId
        headers["x-region"] = region ?: ""
        headers["x-force-raw"] = "true"
        headers["x-support-uhd"] = DrmInfo.hasSecure4kDecoder().toString()
        headers["x-support-hevc"] = DrmInfo.hasHevcSecureDecoder().toString()
        headers["x-dhs-drm"] = "DASH/WIDEVINE"
        headers["x-platform"] = "Android"

        return safeApiCall(Dispatchers.IO) {
            // The timestamp is taken now, not from a caller, and no autoplay flag is sent.
            playService.get().getEventPlayback(headers, eventId, System.currentTimeMillis())
        }
    }

    suspend fun getPlayData(
        content: MediaItem2,
        brightcoveVideoId: String,
        requestTimeStamp: Long,
    ): Result<Response<Play>> {
        // Example: for a live kind, backgroundId becomes eventId, slugValue becomes dealCode and
        // title becomes region. requestTimeStamp is then unused, because the live request stamps
        // its own time.
        return if (ContentTypes.isLiveType(content.kind)) {
            getLiveEventPlayData(
                content.backgroundId,
                content.slugValue,
                content.title,
                brightcoveVideoId,
            )
        } else {
            getVodPlayData(content, brightcoveVideoId, requestTimeStamp)
        }
    }

    // playback by id + direct header params
    suspend fun getVodPlayDataForParams(
        contentId: String,
        brightcoveVideoId: String,
        dealCode: String?,
        region: String?,
        downloadable: Boolean,
        streamable: Boolean,
        availability: String?,
        ageRating: String?,
    ): Result<Response<Play>> {
        // This builds the same header set as getVodPlayData, but from explicit arguments.
        // contentId replaces backgroundId as the path id.
        val headers = HashMap<String, String>()
        headers["x-title-brightcove-id"] = brightcoveVideoId
        headers["x-force-raw"] = "true"
        headers["x-support-uhd"] = DrmInfo.hasSecure4kDecoder().toString()
        headers["x-support-hevc"] = DrmInfo.hasHevcSecureDecoder().toString()
        headers["x-title-streamable"] = streamable.toString()
        headers["x-title-downloadable"] = downloadable.toString()
        headers["x-title-availability"] = availability ?: ""
        headers["x-title-age-rating"] = ageRating ?: ""
        headers["x-title-region"] = region ?: ""
        dealCode?.let { headers["x-title-deal-id"] = it }

        return safeApiCall(Dispatchers.IO) {
            // The timestamp here is always the current time, since this method takes no
            // request-time parameter.
            playService.get().getPlayback(
                headers,
                contentId,
                System.currentTimeMillis(),
                settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    // gamification info
    suspend fun getGamificationInfo(
        forceRefresh: Boolean = false,
        includeExtra: Boolean = true,
        mode: Int = 2,
    ): Result<GamificationInfo> {
        // All three arguments are forwarded unchanged to getMemberScore. The defaults apply when a
        // caller omits them.
        return safeApiCall(Dispatchers.IO) {
            playService.get().getMemberScore(forceRefresh, includeExtra, mode)
        }
    }
}
