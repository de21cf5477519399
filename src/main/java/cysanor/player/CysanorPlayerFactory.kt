/*
 * Builds a CpPlayer around one ExoPlayer, with HTTP-backed data and media source factories, a
 * track selector whose height cap depends on DRM security level, a media session and a separate ad
 * player. The ExoPlayer is wrapped in ExoPlayerWrapper, and an anonymous PlayerState reads live
 * values from that wrapper. The state holders, tracker manager and listeners all share that state
 * object and one main-thread coroutine scope. The wrapper gets a callback that rewrites the
 * selector's audio and text language preferences from PlayerSettings and the current original
 * audio language. Everything is passed to CpPlayerImpl, and create is the only public entry.
 */
package cysanor.player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.session.MediaButtonReceiver
import app.content2.SelectableAttributes
import app.player.CpPlayer
import app.player.CpPlayerImpl
import app.player.ExoPlayerWrapper
import app.player.PlayerConfig
import app.player.PlayerRepository
import app.player.events.PlayerEventListener
import app.player.events.PlayerStateTrackerListener
import app.player.events.TrackerManagerImpl
import app.player.state.ContentStateHolder
import app.time.CpDRMInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import logging.Logger
import player.settings.toLocale
import player.state.PlayerState
import player.state.VideoSourceSize
import player.state2.PlayerListener
import player.state2.PlayerStateHolder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CysanorPlayerFactory {

    /**
     * Flags the session for media buttons and transport controls, and connects the player through
     * MediaSessionConnector so session commands reach it. Media-button broadcasts are sent to
     * MediaButtonReceiver.
     */
    private fun setupMediaSession(
        context: Context,
        player: ExoPlayer
    ): MediaSessionCompat {
        // The session is active as soon as it is built. It is returned so that the player's
        // release releases it too.
        val mediaSession = MediaSessionCompat(context, "CysanorMediaSession").apply {
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            isActive = true
        }
        val connector = MediaSessionConnector(mediaSession)
        connector.setPlayer(player)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
        // before a new one is made; FLAG_IMMUTABLE is required for PendingIntents on Android 12
        // and later.
        mediaSession.setMediaButtonReceiver(
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(Intent.ACTION_MEDIA_BUTTON).setClass(
                    context,
                    MediaButtonReceiver::class.java
                ),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return mediaSession
    }

    /**
     * Objects are built in dependency order: the wrapper before the PlayerState that reads it, the
     * state holders before the tracker manager that takes their flows, and the tracker manager
     * before the listener that is given it.
     */
    private fun createController(
        context: Context,
        cpPlayerConfig: PlayerConfig,
        initEventTrackers: List<PlayerEventListener>,
        cpRepository: PlayerRepository,
        cpSettingRepository: PlayerSettings
    ): CpPlayer {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        val rendererFactory = DefaultRenderersFactory(context)
        val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        // Create track selector
        val trackSelector = DefaultTrackSelector(context).apply {
            // Devices that CpDRMInfo reports as security level L1 get an unbounded height, and
            // others are capped by config. For example, maxVideoHeight 720 gives
            // setMaxVideoSize(Int.MAX_VALUE, 720), so width is never limited and only height is.
            val maxVideoSize = if (CpDRMInfo.isSecurityLevelL1()) {
                Int.MAX_VALUE
            } else {
                cpPlayerConfig.maxVideoHeight
            }
            setParameters(
                buildUponParameters()
                    .setMaxVideoSize(Int.MAX_VALUE, maxVideoSize)
                    .build()
            )
        }
        // Create ExoPlayer
        val exoPlayer = createExoPlayer(
            context = context,
            defaultRenderersFactory = rendererFactory,
            defaultMediaSourceFactory = mediaSourceFactory,
            trackSelector = trackSelector
        )
        // The trailing lambda receives a track selector and the current original audio language.
        // Preferences are applied only when that selector is a DefaultTrackSelector, and any other
        // selector type is left untouched.
        val exoPlayerWrapper =
            ExoPlayerWrapper(
                exoplayer = exoPlayer,
                cpPlayerConfig = cpPlayerConfig,
                cpSettingRepository = cpSettingRepository
            ) { trackSelector, currentOriginalAudio ->
                if (trackSelector is DefaultTrackSelector) {
                    applyAudioPreferences(trackSelector, cpSettingRepository, currentOriginalAudio)
                }
            }

        // Create Coroutine Scope
        val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // This is a second, plain ExoPlayer. It has none of the content player's renderer factory,
        // track selector, audio attributes or media session.
        val adPlayer: ExoPlayer = ExoPlayer.Builder(context).build()
        // Every property reads the wrapper at access time, so nothing is cached. isPlaying,
        // isBuffering and isEnded are extra members that are not part of PlayerState.
        val playerState = object : PlayerState {
            fun isPlaying(): Boolean = exoPlayerWrapper.isPlaying()

            override val playingPosition: Long get() = exoPlayerWrapper.getContentPosition()

            fun isBuffering(): Boolean = exoPlayerWrapper.isBuffering()

            fun isEnded(): Boolean = exoPlayerWrapper.isEnded()

            // Reported only once the video has a non-zero size
            override val sourceRatio: VideoSourceSize? get() =
                exoPlayerWrapper.getVideoSize()
                    .takeIf { it.width > 0 && it.height > 0 }
                    ?.let { VideoSourceSize(it.width, it.height) }

            override val isPlayWhenReady: Boolean get() = exoPlayerWrapper.getPlayWhenReady()

            override val bufferedPosition: Long get() = exoPlayerWrapper.getBufferedPosition()

            override val duration: Long get() = exoPlayerWrapper.getContentDuration()

            override val isSeeking: Boolean get() = exoPlayerWrapper.isSeeking()

            override val isPreRolling: Boolean get() = exoPlayerWrapper.isPreRolling()

            override val isSettingSelectableAttributesChanged: Boolean
                get() = exoPlayerWrapper.isSettingSelectableAttributesChanged()

            override val selectableAttributes: SelectableAttributes? get() =
                exoPlayerWrapper.getTrackState()
        }
        // Both holders run in the shared Main-dispatcher scope. Its SupervisorJob keeps one
        // failing child coroutine from cancelling the others.
        val playerStateHolder = PlayerStateHolder(coroutineScope, playerState)
        val contentStateHolder = ContentStateHolder(coroutineScope)

        // The tracker manager sees the player twice, as the wrapper and as playerState, and also
        // gets both the content and the player state flows.
        val eventManager = TrackerManagerImpl(
            coroutineScope = coroutineScope, // Coroutine scope
            trackers = initEventTrackers, // List of event trackers
            player = exoPlayerWrapper, // Player state provider
            playerInfo = playerState,
            contentStateFlow = contentStateHolder.state, // Content state
            playerStateFlow = playerStateHolder.state
        )
        val playerListener = PlayerListener(playerStateHolder, playerState)

        val playerStateTrackerListener = PlayerStateTrackerListener(eventManager, playerState)
        // Media Session setup
        val mediaSession = setupMediaSession(context, exoPlayer)

        // The wrapper, not the raw ExoPlayer, is passed as the base player. In this method the raw
        // ExoPlayer also reaches the media session connector.
        return CpPlayerImpl(
            coroutineScope = coroutineScope,
            cpRepository = cpRepository,
            cpSettingRepository = cpSettingRepository,
            basePlayer = exoPlayerWrapper,
            config = cpPlayerConfig,
            contentStateHolder = contentStateHolder,
            playerStateHolder = playerStateHolder,
            playerStateMangerListener = playerListener,
            playerStateTrackerListener = playerStateTrackerListener,
            adPlayer = adPlayer,
            trackerManager = eventManager,
            playerInfoGetter = playerState,
            mediaSession = mediaSession
        )
    }

    private fun createExoPlayer(
        context: Context,
        defaultRenderersFactory: DefaultRenderersFactory,
        defaultMediaSourceFactory: DefaultMediaSourceFactory,
        trackSelector: DefaultTrackSelector
    ): ExoPlayer {
        return ExoPlayer.Builder(context)
            .setRenderersFactory(defaultRenderersFactory)
            .setMediaSourceFactory(defaultMediaSourceFactory)
            .setTrackSelector(trackSelector)
            .build()
            .apply {
                // Passing true for handleAudioFocus makes ExoPlayer request audio focus itself and
                // react to focus loss.
                setAudioAttributes(AudioAttributes.DEFAULT, true)
            }
    }

    /**
     * Edits a builder taken from the selector's current parameters and writes it back once at the
     * end, so each branch's changes land together. In the override case every selection override
     * is cleared and Korean text is preferred, while the audio language preference is left as it
     * was. Otherwise audio follows the settings' language, and text goes through
     * applyTextPreference using this same builder.
     */
    private fun applyAudioPreferences(
        selector: DefaultTrackSelector,
        cpSettingRepository: PlayerSettings,
        currentOriginalAudio: String
    ) {
        with(selector.buildUponParameters()) {
            if (shouldOverrideAudio(cpSettingRepository, currentOriginalAudio)) {
                clearSelectionOverrides()
                setPreferredTextLanguage(Locale.KOREAN.language)
            } else {
                setPreferredAudioLanguage(cpSettingRepository.audioLanguage)
                applyTextPreference(
                    textLanguage = cpSettingRepository.textLanguage,
                    isOriginalAudio = cpSettingRepository.isOriginalAudio,
                    builder = this,
                    selector = selector
                )
            }
            selector.setParameters(build())
        }
    }

    /**
     * Returns true only when the default audio is not kept and the original audio is not Korean.
     * For example, isDefaultAudio false with an English original gives true, while a Korean
     * original gives false whatever the setting.
     */
    private fun shouldOverrideAudio(
        cpSettingRepository: PlayerSettings,
        currentOriginalAudio: String
    ): Boolean {
        return !cpSettingRepository.isDefaultAudio &&
            toLocale(currentOriginalAudio) != Locale.KOREAN
    }

    /**
     * Only mutates builder; the caller builds and applies it. Without original audio, all
     * overrides are cleared and textLanguage is preferred. With original audio, it searches the
     * mapped text renderers for an SDH track.
     */
    private fun applyTextPreference(
        textLanguage: String,
        isOriginalAudio: Boolean,
        builder: DefaultTrackSelector.Parameters.Builder,
        selector: DefaultTrackSelector
    ) {
        if (!isOriginalAudio) {
            builder.clearSelectionOverrides()
                .setPreferredTextLanguage(textLanguage)
        } else {
            // currentMappedTrackInfo is null until the selector has made a selection; then the
            // method returns and leaves the text settings unchanged.
            val mappedTrackInfo = selector.currentMappedTrackInfo ?: return
            // Prefer an SDH text track in the text language, else fall back to the language preference
            var hasTextTrackSelection = false
            try {
                for (i in 0 until mappedTrackInfo.rendererCount) {
                    if (mappedTrackInfo.getRendererType(i) != C.TRACK_TYPE_TEXT) continue
                    val trackGroups = mappedTrackInfo.getTrackGroups(i)
                    for (groupIndex in 0 until trackGroups.length) {
                        // Only the first format of each group is checked. Its label is lowercased,
                        // so "English SDH" becomes "english sdh", which matches textLanguage "en"
                        // or "english" by substring. textLanguage itself is compared as given.
                        val labelTrack =
                            trackGroups[groupIndex].getFormat(0).label.orEmpty().lowercase()
                        if (labelTrack.contains("SDH".lowercase()) &&
                            labelTrack.contains(textLanguage)
                        ) {
                            // Only this renderer's overrides are cleared. The renderer is enabled
                            // and forced to track 0 of the matched group, and both loops stop at
                            // this first match.
                            builder.clearSelectionOverrides(i)
                                .setRendererDisabled(i, false)
                            val selectionOverride =
                                DefaultTrackSelector
                                    .SelectionOverride(
                                        groupIndex,
                                        intArrayOf(0),
                                        2
                                    )
                            builder.setSelectionOverride(
                                i,
                                mappedTrackInfo.getTrackGroups(
                                    i
                                ),
                                selectionOverride
                            )
                            hasTextTrackSelection = true
                            break
                        }
                    }
                    if (hasTextTrackSelection) break
                }
            } catch (e: NumberFormatException) {
                Logger.d(e)
            }
            // With no matching SDH track, this falls back to clearing every override and
            // preferring textLanguage, the same as the non-original-audio branch.
            if (!hasTextTrackSelection) {
                builder.clearSelectionOverrides()
                    .setPreferredTextLanguage(textLanguage)
            }
        }
    }

    /**
     * Forwards to createController, passing cpEventTrackers as the initial trackers. Each call
     * builds a new ExoPlayer, ad player, coroutine scope and media session.
     */
    fun create(
        context: Context,
        cpPlayerConfig: PlayerConfig,
        cpEventTrackers: List<PlayerEventListener>,
        cpRepository: PlayerRepository,
        cpSettingRepository: PlayerSettings
    ): CpPlayer {
        return createController(
            context = context,
            cpPlayerConfig = cpPlayerConfig,
            initEventTrackers = cpEventTrackers,
            cpRepository = cpRepository,
            cpSettingRepository = cpSettingRepository
        )
    }
}
