/*
 * Turns player and content state changes into a Conviva video analytics session. Content-state
 * callbacks drive the session lifecycle (start on Loaded, end on return to Idle), user-wait events
 * and content failures; player-state callbacks resend the session metadata with stream details
 * while preparing and report player errors; side effects mark ad breaks. All reports go through
 * one ConvivaVideoAnalytics instance, and setPlayer and releasePlayer attach or detach the
 * ExoPlayer it watches. Metadata is rebuilt from ContentMeta and account details on each report,
 * with "N/A" standing in for missing values.
 */
package app.conviva

import android.content.Context
import app.config.AccountManager
import app.content2.ContentMeta
import app.content2.Source2
import app.player.events.ConvivaTracker
import app.player.events.NoOpPlayerEventListener
import app.player.events.SideEffect
import app.player.events.SideEffectBase
import app.player.state.ContentState
import app.util.normalizeWords
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.android.exoplayer2.Player
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState
import logging.Logger

class ConvivaTrackerImpl constructor(private val accountManager: AccountManager, appContext: Context) : NoOpPlayerEventListener(), ConvivaTracker {

    /**
     * Built once per tracker from the application context; sessions started, updated and ended in
     * this class all share this instance.
     */
    private var convivaVideoAnalytics: ConvivaVideoAnalytics = ConvivaAnalytics.buildVideoAnalytics(appContext)

    /**
     * Guesses the protocol from the source URL suffix: a URL ending in master.M3U8 gives HLS (case
     * is ignored), any other URL gives DASH, and a null source or URL gives N/A.
     */
    private val Source2?.streamProtocol: String
        get() = this?.src?.let { if (it.endsWith(".m3u8", ignoreCase = true)) "HLS" else "DASH" } ?: "N/A"

    override fun onContentStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        previousContentState: ContentState?,
        contentState: ContentState,
        playerState: PlayerState?
    ) {
        // Each helper reacts to different states (Loaded or Idle, the ready and Playing states,
        // Failed), so a single transition triggers at most one of them.
        reportSessionState(previousContentState, contentState)
        reportUserWait(contentState)
        reportFailure(contentState)
    }

    override fun onPlayerStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        previousPlayerState: PlayerState?,
        playerState: PlayerState
    ) {
        // Preparing resends the playback request with stream protocol and URL, but only when the
        // content state is Playing; otherwise updateSession receives null and sends nothing.
        if (playerState is PlayerState.Preparing) {
            Logger.log("$TAG reportSession - Update")
            updateSession(contentState as? ContentState.Playing)
        } else if (playerState is PlayerState.Error) {
            reportError(playerState.error.message)
        }
    }

    override fun onSideEffect(
        sessionInfo: SessionInfo,
        cpSideEffect: SideEffect,
        playerInfo: PlayerInfo,
        value: ContentState
    ) {
        // Shown and Dismissed bracket a client-side ad break played in a separate ad player; other
        // side effects are ignored.
        if (cpSideEffect == SideEffectBase.Shown) {
            Logger.log("$TAG PreRoll - START")
            convivaVideoAnalytics.reportAdBreakStarted(
                ConvivaSdkConstants.AdPlayer.SEPARATE,
                ConvivaSdkConstants.AdType.CLIENT_SIDE
            )
        } else if (cpSideEffect == SideEffectBase.Dismissed) {
            Logger.log("$TAG PreRoll - END")
            convivaVideoAnalytics.reportAdBreakEnded()
        }
    }

    /**
     * Hands the ExoPlayer to the SDK so it can read playback from it; releasePlayer detaches it by
     * passing null.
     */
    override fun setPlayer(player: Player) {
        Logger.log("$TAG setPlayer : $player")
        convivaVideoAnalytics.setPlayer(player)
    }

    override fun releasePlayer() {
        Logger.log("$TAG releasePlayer")
        convivaVideoAnalytics.setPlayer(null)
    }

    /**
     * A session starts on every Loaded state, repeated ones included, and ends only when content
     * enters Idle from another known state; the first Idle (previous null) and Idle-to-Idle end
     * nothing.
     */
    private fun reportSessionState(previous: ContentState?, current: ContentState) {
        when {
            current is ContentState.Loaded -> {
                Logger.log("$TAG reportSession - Start : ${current.contentMeta}")
                startSession(current.contentMeta)
            }
            current is ContentState.Idle && previous !is ContentState.Idle && previous != null -> {
                Logger.log("$TAG reportSession - End")
                endSession()
            }
        }
    }

    /**
     * Null metadata is only logged, so no playback request is sent for that Loaded state.
     */
    private fun startSession(contentMeta: ContentMeta?) {
        if (contentMeta != null) {
            convivaVideoAnalytics.reportPlaybackRequested(buildMetadata(contentMeta))
        } else {
            Logger.log("Can't start conviva session - contentInfo.contentMeta is null")
        }
    }

    /**
     * Takes the first playback source for protocol and URL; a null Playing state or one without
     * metadata returns before anything is sent.
     */
    private fun updateSession(playing: ContentState.Playing?) {
        val source = playing?.playbackInfo?.sources?.firstOrNull()
        val contentMeta = playing?.contentMeta ?: return
        val map = buildPlaybackParams(source, contentMeta)
        convivaVideoAnalytics.reportPlaybackRequested(map)
    }

    private fun endSession() {
        convivaVideoAnalytics.reportPlaybackEnded()
    }

    /**
     * Ready states open the user-wait period and Playing closes it; any other state leaves it
     * untouched.
     */
    private fun reportUserWait(state: ContentState) {
        when (state) {
            is ContentState.ImageReady, is ContentState.VideoReady -> reportEvent(ConvivaSdkConstants.Events.USER_WAIT_STARTED)
            is ContentState.Playing -> reportEvent(ConvivaSdkConstants.Events.USER_WAIT_ENDED)
            else -> {}
        }
    }

    private fun reportEvent(event: ConvivaSdkConstants.Events) {
        convivaVideoAnalytics.reportPlaybackEvent(event.value)
    }

    /**
     * Every error is reported as fatal, with N/A when the message is null.
     */
    private fun reportError(message: String?) {
        convivaVideoAnalytics.reportPlaybackError(message ?: "N/A", ConvivaSdkConstants.ErrorSeverity.FATAL)
    }

    private fun reportFailure(state: ContentState) {
        if (state is ContentState.Failed) {
            // Content failures report the message of the wrapped exception, with the same fatal
            // severity as player errors.
            reportError(state.error.exception.message)
        }
    }

    /**
     * Returns a fresh mutable map on each call so buildPlaybackParams can add stream keys; entries
     * are stored without null checks, which the Any? value type allows.
     */
    private  fun buildMetadata(contentMeta: ContentMeta): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["Conviva.playerName"] = playerName
        map["playerVersion"] = playerVersion
        map["Conviva.viewerId"] = accountManager.profileId
        map["c3.app.version"] = "1.100.2-b52307"
        map["Conviva.isLive"] = contentMeta.cpContentAttrs.isLive()
        map["Conviva.assetName"] = getAssetName(contentMeta)
        map["streamId"] = contentMeta.streamId

        // Content metadata
        map["c3.cm.contentType"] = getContentType(contentMeta)
        map["c3.cm.categoryType"] = getCategoryType(contentMeta)
        map["c3.cm.seriesName"] = getSeriesName(contentMeta)
        map["c3.cm.seasonNumber"] = getSeasonNumber(contentMeta)
        map["c3.cm.showTitle"] = contentMeta.title
        map["c3.cm.episodeNumber"] = getEpisodeNumber(contentMeta)
        map["c3.cm.genre"] = getGenre(contentMeta)
        map["c3.cm.genreList"] = getGenreList(contentMeta)
        map["c3.cm.brand"] = getBrand(contentMeta)
        map["c3.cm.id"] = contentMeta.id
        // Drm
        map["drmVersion"] = DrmInfo.securityLevel

        map["accountId"] = accountManager.accountId
        map["profileType"] = accountManager.profileType


        return map
    }

    /**
     * Starts from the full metadata and adds streamProtocol and Conviva.streamUrl, both N/A when
     * the source is null.
     */
    private fun buildPlaybackParams(cpSource: Source2?, contentMeta: ContentMeta): Map<String, Any?> {
        return buildMetadata(contentMeta).apply {
            put("streamProtocol", cpSource.streamProtocol)
            put("Conviva.streamUrl", getStreamUrl(cpSource))
        }
    }

    private fun getAssetName(contentMeta: ContentMeta): String {
        // For episodes, parent title Show with season 2 and episode 5 gives Show:S2E5; without
        // show info the plain title is used.
        return contentMeta.tvShowInfo?.run { "$parentTitle:S${season}E$episode" } ?: contentMeta.title
    }

    private fun getContentType(contentMeta: ContentMeta): String {
        // Live is checked first, so content that is both live and TVOD reports Live.
        return when {
            contentMeta.cpContentAttrs.isLive() -> "Live"
            contentMeta.cpContentAttrs.isTvod() -> "TVOD"
            else -> "VOD"
        }
    }

    private fun getCategoryType(contentMeta: ContentMeta): String {
        return contentMeta.cpContentAttrs.categoryType.toString().normalizeWords()
    }

    private fun getSeriesName(contentMeta: ContentMeta): String {
        return contentMeta.tvShowInfo?.parentTitle ?: "N/A"
    }

    private fun getSeasonNumber(contentMeta: ContentMeta): String {
        return contentMeta.tvShowInfo?.season?.toString() ?: "N/A"
    }

    private fun getEpisodeNumber(contentMeta: ContentMeta): String {
        return contentMeta.tvShowInfo?.episode?.toString() ?: "N/A"
    }

    private fun getGenre(contentMeta: ContentMeta): String? {
        // A null or empty tag list both give N/A, because firstOrNull returns null on an empty
        // list.
        return contentMeta.trackInfo.tagLabels?.firstOrNull() ?: "N/A"
    }

    private fun getGenreList(contentMeta: ContentMeta): String {
        // Tags Drama and Comedy give "Drama,Comedy"; a null list gives N/A, but an empty list
        // gives an empty string.
        return contentMeta.trackInfo.tagLabels?.joinToString(",") ?: "N/A"
    }

    private fun getBrand(contentMeta: ContentMeta): String? {
        // Categories are compared without case, so "news" or "Sports" match; NEWS uses the airing
        // channel, SPORTS the league, and a null from any branch becomes N/A.
        return when {
            contentMeta.trackInfo.category.equals("NEWS", ignoreCase = true) -> contentMeta.trackInfo.airingChannel
            contentMeta.trackInfo.category.equals("SPORTS", ignoreCase = true) -> contentMeta.trackInfo.league
            else -> null
        } ?: "N/A"
    }

    private fun getStreamUrl(source: Source2?): String {
        return source?.src ?: "N/A"
    }

    companion object {
        /**
         * Log prefix, plus the player name and version sent in every metadata map.
         */
        private const val TAG = "CpConvivaTrackerImpl>>"
        private const val playerName = "Acme Video Android"
        private const val playerVersion = "AcmeVideoPlayer 1.0.0"
    }
}
