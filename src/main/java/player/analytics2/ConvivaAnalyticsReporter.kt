/*
 * Reports player playback to Conviva video analytics, one session at a time. onAttached builds the
 * ConvivaVideoAnalytics instance once. onPlayStarted or onVideoLoaded closes any open session,
 * refills the shared metadata map, requests playback and then sets sessionActive. bindView adds
 * stream URL, protocol and DRM fields to that same map, pushes the whole map as content info and
 * replaces the ConvivaPlaybackReporter bound to the view. The other callbacks do nothing without
 * an active session; onReset ends a session, and onComplete also drops the analytics instance, so
 * onAttached must run again.
 */
package player.analytics2

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import app.bindingadapters.AppStateHelper
import app.model.MediaItem2
import app.model.isClip
import app.model.isNews
import app.model.isTvod
import app.util.normalizeWords
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveVideoView
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.telvilia.mobile.video.MainApplication
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.player.supportsDeliveryTypeWithoutDrm
import player.analytics.ConvivaPlaybackReporter
import player.events.PlayerEventListener
import logging.Logger

class ConvivaAnalyticsReporter : PlayerEventListener {
    /**
     * Null until onAttached and again after onComplete; every report goes through ?., so calls
     * made while it is null are skipped silently.
     */
    private var convivaAnalytics: ConvivaVideoAnalytics? = null
    /**
     * Gates every callback except onAttached, onComplete, onReset's own check and the two session
     * starters; it is set only after playback has been requested.
     */
    private var sessionActive = false
    /**
     * Bound to the current video view by bindView; the previous one is released before each
     * replacement.
     */
    private var playerModule: ConvivaPlaybackReporter? = null
    /**
     * Metadata for the current session: cleared and refilled at session start, extended by
     * bindView and sent again as content info. Values may be null.
     */
    private val metadata: HashMap<String, Any?> = HashMap()

    override fun onPlayingChanged(isInBackground: Boolean) {
        if (!sessionActive) return
        Logger.log("App backgrounded: $isInBackground")
        if (isInBackground)
            ConvivaAnalytics.reportAppBackgrounded()
        else
            ConvivaAnalytics.reportAppForegrounded()
    }

    override fun onVolumeChanged(volume: Float) {
        if (!sessionActive) return
        val currentMetadata: Map<String, Any> = mapOf("Conviva.encodedFrameRate" to volume)
        convivaAnalytics?.setContentInfo(currentMetadata)
    }

    override fun onUrlChanged(code: String) {
        if (!sessionActive) return
        val currentMetadata: Map<String, Any> = mapOf("subtitle" to code)
        convivaAnalytics?.setContentInfo(currentMetadata)
    }

    override fun onError(errorInfo: ErrorInfo, fatal: Boolean) {
        if (!sessionActive) return
        Logger.log("Conviva error event")
        // The message joins code and text with a colon, e.g. code 403 and message "Forbidden" give
        // "403: Forbidden"; fatal errors use FATAL severity, all others WARNING.
        convivaAnalytics?.reportPlaybackError(
            "${errorInfo.code}: ${errorInfo.errorMessage}",
            if (fatal) ConvivaSdkConstants.ErrorSeverity.FATAL else ConvivaSdkConstants.ErrorSeverity.WARNING
        )
    }

    override fun onBufferingChanged(buffering: Boolean) {
        if (!sessionActive) return
        Logger.log("User waiting: $buffering")
        convivaAnalytics?.reportPlaybackEvent(
            if (buffering)
                ConvivaSdkConstants.Events.USER_WAIT_STARTED.toString()
            else
                ConvivaSdkConstants.Events.USER_WAIT_ENDED.toString()
        )
    }

    override fun bindView(brightcoveVideoView: View, emitter: EventEmitter?, metaDataId: String?) {
        if (!sessionActive) return
        val video = (brightcoveVideoView as BrightcoveVideoView).currentVideo
        // DASH sources are preferred; the HLS collection is used only when the DASH collection or
        // its source list is null, so an empty DASH list is kept.
        val sources: Iterable<Source>? =
            (video?.getSourceCollectionByDeliveryType(DeliveryType.DASH)?.sources
                ?: video?.getSourceCollectionByDeliveryType(DeliveryType.HLS)?.sources)
        if (sources != null) {
            // Only URLs starting with "https" count; with none, no stream fields are written and
            // the session metadata is sent unchanged.
            val httpSource: Source? = sources.firstOrNull {it.url.startsWith("https") }
            if (httpSource?.url != null) {
                metadata["Conviva.streamUrl"] = httpSource.url
                // Protocol comes from the URL suffix, not from the collection picked above:
                // ".../master.m3u8" gives HLS, any other https URL gives DASH.
                val streamProtocol = if (httpSource.url.endsWith(".m3u8")) {
                    DeliveryType.HLS
                } else
                    DeliveryType.DASH
                metadata["streamProtocol"] = if (streamProtocol == DeliveryType.HLS) "HLS" else "DASH"
                // DRM is "clear" when the video supports this protocol without DRM, otherwise
                // "widevine".
                metadata["drm"] = if (video.supportsDeliveryTypeWithoutDrm(streamProtocol)) "clear" else "widevine"
                Logger.log("StreamURL: ${httpSource.url}")
            }
        }
        metadata["streamId"] = metaDataId ?: "N/A"
        Logger.log("Updating conviva metadata")
        // The reporter is rebuilt only when an analytics instance exists; the previous one is
        // released first, and the whole metadata map, not just the new fields, is pushed.
        if (convivaAnalytics != null) {
            playerModule?.releaseModule()
            playerModule = ConvivaPlaybackReporter(brightcoveVideoView as BaseVideoView, emitter, convivaAnalytics)
            convivaAnalytics?.setContentInfo(metadata)
        }
    }

    override fun onTitleChanged(titleCanonical: String) {
        if (!sessionActive) return
        Logger.log("Conviva blackout event")
        val errorDetails: HashMap<String, Any> = hashMapOf<String, Any>()
        errorDetails["error_code"] = "LIVE-1000"
        errorDetails["error_message"] = "Blackout"
        errorDetails["asset_name"] = titleCanonical
        // Sent as a custom playback event with a fixed code and message plus the given title as
        // asset name.
        convivaAnalytics?.reportPlaybackEvent("Android-blackout", errorDetails)
    }

    override fun onSubtitleChanged(code: String) {
        if (!sessionActive) return
        val currentMetadata: Map<String, Any> = mapOf("audio" to code)
        convivaAnalytics?.setContentInfo(currentMetadata)
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {
        if (!sessionActive) return
        Logger.log("User waiting preroll: $isFullscreen")
        if (isFullscreen) {
            convivaAnalytics?.reportAdBreakStarted(ConvivaSdkConstants.AdPlayer.SEPARATE, ConvivaSdkConstants.AdType.CLIENT_SIDE)
        } else {
            convivaAnalytics?.reportAdBreakEnded()
        }
    }

    /**
     * Runs whatever sessionActive is; unlike onReset it reports no playback end, and nulling
     * convivaAnalytics means onAttached must run before further reports.
     */
    override fun onComplete() {
        convivaAnalytics?.release()
        playerModule?.releaseModule()
        playerModule = null
        convivaAnalytics = null
        sessionActive = false
    }

    override fun onPlayStarted(brandContent: MediaItem2?, episodeContent: MediaItem2?, profileId: String, profileType: String, accountId: String, isPreload: Boolean, isDownload: Boolean) {
        // A new start while a session is open first closes it through onReset, so the old session
        // ends before the new request.
        if (sessionActive) {
            Logger.log("Existing session is available, stopping..")
            onReset()
        }
        // Cleared so keys from the previous session, such as bindView's stream fields or live-only
        // keys, do not carry over.
        metadata.clear()
        metadata["isOfflinePlayback"] = isDownload
        metadata["Conviva.isLive"] = false
        metadata["Conviva.playerName"] = "Example Video Android"
        metadata["Conviva.viewerId"] = profileId
        // Missing content or duration is reported as 0.
        metadata["Conviva.duration"] = episodeContent?.duration?.toInt() ?: 0
        // The condition holds whenever brandContent is non-null, since the template never yields
        // null; e.g. slug "show", season 2 and viewerCount 5 give "show:S2E5", with
        // backgroundIdValue used when slug is null. Without a brand, the episode's own slug or
        // backgroundIdValue is used.
        metadata["Conviva.assetName"] =
           if (brandContent?.run {
                   "${slug ?: backgroundIdValue}:S${episodeContent?.seasonNumber}E${episodeContent?.viewerCount}"
               } != null) {
                "${brandContent?.run {
                    slug ?: backgroundIdValue
                }}:S${episodeContent?.seasonNumber}E${episodeContent?.viewerCount}"
            } else {
                episodeContent?.slug ?: episodeContent?.backgroundIdValue
            }
        metadata["Conviva.defaultResource"] = "N/A"
        metadata["c3.app.version"] = "1.100.2-b52307"
        metadata["Conviva.framework"] = "BrightCove"
        metadata["Conviva.frameworkVersion"] = "8.2.1"
        metadata["c3.cm.contentType"] =
            if (episodeContent !=null && episodeContent.isTvod) {
                "TVOD"
            } else {
                "VOD"
            }
        metadata["c3.cm.channel"] =  "N/A"
        metadata["c3.cm.brand"] = "N/A"
        metadata["c3.cm.affiliate"] = "N/A"
        metadata["c3.cm.name"] = "Backstage"
        metadata["c3.cm.id"] = episodeContent?.backgroundId
        // Genre is the first team label; genreList joins all labels, e.g. teams A and B give "A,
        // B", while an empty or missing list gives "N/A".
        metadata["c3.cm.genre"] = episodeContent?.teams?.firstOrNull()?.label ?: "N/A"
        metadata["c3.cm.genreList"] = episodeContent?.teams?.takeIf { it.isNotEmpty() }?.joinToString(separator = ", ") { it.label } ?: "N/A"
        metadata["c3.cm.showTitle"] = episodeContent?.slug ?: episodeContent?.backgroundIdValue
        // EPISODE and MOVIE kinds fill series, season and episode fields, with season and episode
        // taken from seasonNumber and viewerCount. Other kinds set only the category, and only
        // clip items map their kind, e.g. TRAILER to "Trailer".
        if (episodeContent?.kind == "EPISODE") {
            metadata["c3.cm.categoryType"] = "Episode"
            metadata["c3.cm.seriesName"] = brandContent?.run {
                slug ?: backgroundIdValue
            }
            metadata["c3.cm.seasonNumber"] = "${episodeContent.seasonNumber}"
            metadata["c3.cm.episodeNumber"] = "${episodeContent.viewerCount}"
        } else if (episodeContent?.kind == "MOVIE") {
            metadata["c3.cm.categoryType"] = "Movie"
            metadata["c3.cm.seriesName"] = "N/A"
            metadata["c3.cm.seasonNumber"] = "N/A"
            metadata["c3.cm.episodeNumber"] = "N/A"
        } else {
            metadata["c3.cm.categoryType"] =
            if (episodeContent != null && episodeContent.isClip) {
                when(episodeContent.kind) {
                    "CLIP" -> "Clip"
                    "TRAILER" -> "Trailer"
                    "PROMO" -> "Promo"
                    "UPCOMING" -> "Upcoming"
                    else -> {
                        "N/A"
                    }
                }
            } else {
                "N/A"
            }
        }
        val currentContext = MainApplication.getContext()
        val tel = currentContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkOperatorName = tel.networkOperatorName
        // A null or empty operator name is recorded as "N/A".
        metadata["carrier"] = if (networkOperatorName != null && networkOperatorName.isNotEmpty()) networkOperatorName else "N/A"
        metadata["connectionType"] = AppStateHelper.connectionType(currentContext)
        metadata["playerVersion"] = "2.10.8"
        metadata["drmVersion"] = DrmInfo.securityLevel
        metadata["accountId"] = accountId
        metadata["profileType"] = profileType
        Logger.log("New conviva session created")
        // The request is sent before sessionActive is set; when convivaAnalytics is null it is
        // skipped, but the session is still marked active.
        convivaAnalytics?.reportPlaybackRequested(metadata)
        // Acts on the reporter from an earlier bindView, if one exists, since bindView itself
        // waits for an active session.
        playerModule?.initializeModule()
        sessionActive = true
    }

    /**
     * Ends only an open session: reports playback ended and releases the reporter, but keeps
     * convivaAnalytics so a later session can reuse it.
     */
    override fun onReset() {
        if (sessionActive) {
            convivaAnalytics?.reportPlaybackEnded()
            playerModule?.releaseModule()
            sessionActive = false
            Logger.log("Conviva session closed")
        }
    }

    override fun onVideoLoaded(isLiveVideo: Boolean, liveContent: MediaItem2, profileId: String, profileType: String, accountId: String, categoryType: String) {
        if (sessionActive) {
            Logger.log("Existing session is available, stopping..")
            onReset()
        }
        metadata.clear()
        metadata["Conviva.isLive"] = isLiveVideo
        metadata["Conviva.playerName"] = "Example Video Android"
        metadata["Conviva.viewerId"] = profileId
        // Live streams report duration 0; otherwise the item's duration is used, which stays null
        // when missing.
        metadata["Conviva.duration"] = if (isLiveVideo) 0 else liveContent.duration?.toInt()
        metadata["Conviva.assetName"] = liveContent.slug
        metadata["Conviva.defaultResource"] = "N/A"
        metadata["c3.app.version"] = "1.100.2-b52307"
        metadata["Conviva.frameworkVersion"] = "8.2.1"
        metadata["c3.cm.contentType"] = if (isLiveVideo) "Live" else "VOD"
        metadata["c3.cm.channel"] = "N/A"
        // News items use their type as brand; others use the league of the SPORTS/FOOTBALL
        // section, or "N/A" when either level is missing.
        metadata["c3.cm.brand"] = if (liveContent.isNews)
            liveContent.type
        else
            liveContent.sections?.get("SPORTS")?.get("FOOTBALL")?.leagueCanonical ?: "N/A"
        metadata["c3.cm.affiliate"] = "N/A"
        metadata["c3.cm.name"] = "Backstage"
        metadata["c3.cm.id"] = liveContent.backgroundId
        metadata["c3.cm.genre"] = "N/A"
        metadata["c3.cm.genreList"] = "N/A"
        metadata["c3.cm.showTitle"] = liveContent.slug
        // Category falls back from label to kind for news, or to "SPORTS" otherwise, before
        // normalizeWords; seriesName uses the same fallback but is null for unlabelled news.
        metadata["c3.cm.categoryType"] = (liveContent.label ?: if (liveContent.isNews) liveContent.kind else "SPORTS").normalizeWords()
        metadata["c3.cm.seriesName"] = liveContent.label ?: if (liveContent.isNews) null else "SPORTS"
        metadata["c3.cm.seasonNumber"] = "N/A"
        metadata["c3.cm.episodeNumber"] = "N/A"
        metadata["subtitle"] = "N/A"
        val currentContext = MainApplication.getContext()
        val tel = currentContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkOperatorName = tel.networkOperatorName
        metadata["carrier"] = if (networkOperatorName != null && networkOperatorName.isNotEmpty()) networkOperatorName else "N/A"
        metadata["connectionType"] = AppStateHelper.connectionType(currentContext)
        metadata["playerVersion"] = "2.10.8"
        metadata["drmVersion"] = DrmInfo.securityLevel
        metadata["accountId"] = accountId
        metadata["profileType"] = profileType
        // Unlike onPlayStarted, the caller's categoryType is also sent under its own key next to
        // c3.cm.categoryType.
        metadata["categoryType"] = categoryType
        Logger.log("New conviva session created for Live Event")
        convivaAnalytics?.reportPlaybackRequested(metadata)
        playerModule?.initializeModule()
        sessionActive = true
    }

    override fun onAttached(context: Context) {
        // Builds the instance only once; repeated calls keep the existing one until onComplete
        // clears it.
        if (convivaAnalytics == null) {
            Logger.log("Init Conviva")
            convivaAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
        }
    }
}
