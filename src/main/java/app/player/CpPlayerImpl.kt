/*
 * Drives one media playback session. Content is requested by id, its metadata and playback info
 * come from the repository, and the result is loaded into the wrapped base player, while one
 * holder records each step as a ContentState and another holds the PlayerState. The inner content
 * handler owns loading, switching, the intro clip and release, and it calls the inner playback
 * control, which works the base player, its track selector and the stored settings.
 * setContentMeta, release and loadContent (except in the Failed state) go through runWhenIdle,
 * which stops current playback and waits for the player state to report Idle before acting.
 * Lifecycle observers, tracker callbacks and the optional ad player all hang off this instance,
 * and setLifecycle and setPlayerView wire it to a host lifecycle and view.
 */
package app.player

import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.telvilia.couplayplayer.player.CpPlayerLifecycleObserver
import com.telvilia.couplayplayer.player.model.CpApiException
import com.telvilia.couplayplayer.player.track.TrackerLifecycleObserver
import com.telvilia.couplayplayer.view.CpPlayerControl
import com.telvilia.couplayplayer.view.ScaleTypeProvider
import com.telvilia.couplayplayer.view.CpScaleType
import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import cysanor.player.PlayerSettings
import cysanor.player.SeekMode
import app.content2.ContentError
import app.content2.ContentMeta
import app.content2.CpOverlay
import app.content2.CpContentAttrs
import app.content2.PlaybackInfo
import app.content2.VideoQuality
import app.player.events.PlayerEventListener
import app.player.events.SessionController
import app.player.events.PlayerStateTrackerListener
import app.player.events.TrackEvent
import app.player.handler.ContentHandler
import app.player.handler.PlayerHandler
import app.player.state.ContentState
import app.player.state.ContentStateHolder
import logging.Logger
import player.state.PlayerState as PlayerInfoGetter
import player.state.SessionInfo
import player.state.toPlayerInfo
import player.state2.PlayerState
import player.state2.PlayerStateHolder
import player.state2.PlayerListener
import player.live.LiveStateController
import player.command.MediaIntent
import player.command.Timestamped
import app.time.CpDRMInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Every dependency is passed in. coroutineScope launches all load and wait jobs here, and
 * adPlayer, when not null, plays the intro clip ahead of the main content.
 */
class CpPlayerImpl(
    private val coroutineScope: CoroutineScope,

    private val cpRepository: PlayerRepository,

    private val cpSettingRepository: PlayerSettings,

    private val basePlayer: PlayerApi,

    private val config: PlayerConfig,

    private val contentStateHolder: ContentStateHolder,

    private val playerStateHolder: PlayerStateHolder,

    private val playerStateMangerListener: PlayerListener,

    private val playerStateTrackerListener: PlayerStateTrackerListener,

    private val trackerManager: SessionController,

    private val playerInfoGetter: PlayerInfoGetter,

    private val adPlayer: Player?,

    private val mediaSession: MediaSessionCompat,

) : CpPlayer {

    companion object

    /**
     * The lifecycle the three observers are registered on. It is null while detached, and
     * resolvePlayback passes it to the live-state controller when live content starts.
     */
    private var attachedLifecycle: Lifecycle? = null

    /**
     * The current view. Setting a different view releases the old one, and release() releases it
     * and sets the field to null.
     */
    private var playerView: CpPlayerControl? = null

    /**
     * Random per instance and never reassigned, so every SessionInfo from this player carries the
     * same id; only pageName changes, through setPageName.
     */
    private var sessionId: String = UUID.randomUUID().toString()
    private var pageName: String = ""

    /**
     * Constructed with this player during field initialisation, which runs before the init block.
     */
    private val playerControls = CpVisibilityStateManager(this)

    /**
     * Reads the view on every call, so it follows setPlayerView and returns null while no view is
     * set.
     */
    private val scaleTypeProvider = object : ScaleTypeProvider {
        override fun getScaleType(): CpScaleType? {
            return playerView?.scaleType
        }
    }

    /**
     * Both handlers are inner classes that share this instance's state. The content handler
     * decides what is loaded, and the playback control acts on the base player.
     */
    private val playbackControlProxy = CpContentHandlerImpl()
    private val playbackControl = CpPlaybackControlImpl()
    /**
     * handleAction forwards each Timestamped action here. It is given both handlers, the content
     * holder and the config.
     */
    private val playerController = PlayerController(
        trackerManager,
        playbackControlProxy,
        playbackControl,
        contentStateHolder,
        config
    )

    private val trackerLifecycleObserver = TrackerLifecycleObserver(
        trackerManager
    )

    /**
     * contentStateFlow() only reads the injected holder, so calling it during field initialisation
     * returns the live flow.
     */
    private val playerLifecycleObserver =
        CpPlayerLifecycleObserver(this, contentStateFlow(), playbackControl)

    /**
     * Only ON_DESTROY is handled. It unregisters all three observers, this one included, and
     * forgets the lifecycle, so a destroyed host drops the player's observers by itself.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                detachLifecycle()
            }
            else -> {
            }
        }
    }

    /**
     * Registers this player with the tracker manager and adds both state listeners to the base
     * player once, at construction; nothing in this class removes those listeners.
     */
    init {
        trackerManager.attach(this)
        addPlayerListeners()
    }

    /**
     * Observers are added in this order: this one, the tracker observer, then the player observer.
     * With a null lifecycle the safe calls skip all three and only the field is cleared.
     */
    private fun attachLifecycle(lifecycle: Lifecycle?) {
        this.attachedLifecycle = lifecycle
        this.attachedLifecycle?.addObserver(lifecycleEventObserver)
        this.attachedLifecycle?.addObserver(trackerLifecycleObserver)
        this.attachedLifecycle?.addObserver(playerLifecycleObserver)
    }

    private fun addPlayerListeners() {
        basePlayer.addListener(playerStateMangerListener)
        basePlayer.addListener(playerStateTrackerListener)
    }


    /**
     * With no lifecycle attached, the null checks skip every removal and the field stays null.
     */
    private fun detachLifecycle() {
        this.attachedLifecycle?.removeObserver(trackerLifecycleObserver)
        this.attachedLifecycle?.removeObserver(playerLifecycleObserver)
        this.attachedLifecycle?.removeObserver(lifecycleEventObserver)
        this.attachedLifecycle = null
    }

    /**
     * Null while no metadata is loaded, for example right after loadContentById publishes
     * Loaded(null).
     */
    private fun currentContent(): ContentMeta? =
        contentStateHolder.state.value.contentMeta

    /**
     * The old view is released only when a different view is passed. Passing the same view again
     * skips the release but still binds it.
     */
    override fun setPlayerView(playerView: CpPlayerControl) {
        if (this.playerView != playerView) {
            this.playerView?.release()
        }
        this.playerView = playerView
        playerView.bind(this, basePlayer.player, this.adPlayer)
        // When the base player is already playing, this seeks 1 ms past the current position after
        // binding.
        if(basePlayer.player.isPlaying) {
            basePlayer.player.seekTo(basePlayer.currentPosition + 1L)
        }
        // Gives the tracker manager a callback that reports the newly attached view to a listener,
        // together with the session and player info.
        trackerManager.registerCallback { listener, sessionInfo, _, playerInfo ->
            listener.onAttachedViewChanged(sessionInfo, playerInfo, playerView)
        }
    }

    /**
     * Detaching first means a repeated call with the same lifecycle does not leave duplicate
     * registrations from this class.
     */
    override fun setLifecycle(lifecycle: Lifecycle?) {
        detachLifecycle()
        attachLifecycle(lifecycle)
    }

    override fun isAutoSubtitle(): Boolean {
        return cpSettingRepository.isAutoSubtitle
    }

    /**
     * Builds a new SessionInfo on each call from the fixed session id and the latest page name.
     */
    override fun getSessionInfo(): SessionInfo {
        return SessionInfo(sessionId, pageName)
    }

    override fun coroutineScope(): CoroutineScope {
        return coroutineScope
    }

    override fun scaleTypeProvider(): ScaleTypeProvider {
        return scaleTypeProvider
    }

    override fun playerView(): CpPlayerControl? {
        return playerView
    }

    override fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    override fun playerStateFlow(): StateFlow<PlayerState>{
        return playerStateHolder.state
    }

    override fun getConfig(): PlayerConfig {
        return config
    }

    override fun getVolume(): Float {
        return basePlayer.volume
    }

    override fun addTracker(cpEventTracker: PlayerEventListener) {
        trackerManager.addListener(cpEventTracker)
    }

    override fun contentStateFlow(): StateFlow<ContentState> = contentStateHolder.state

    override fun playerControls(): CpVisibilityStateManager {
        return playerControls
    }

    override fun removeTracker(cpEventTracker: PlayerEventListener) {
        trackerManager.removeListener(cpEventTracker)
    }

    /**
     * Entry point for commands. The content handler also calls it to start episode loads for TV
     * shows.
     */
    override fun handleAction(action: Timestamped) {
        playerController.handle(action)
    }

    override fun playerInfoGetter(): PlayerInfoGetter = playerInfoGetter

    override fun cpRepository(): PlayerRepository = cpRepository

    /**
     * contentStateFlow().value is read inside the callback body, so the report carries the content
     * state at the time the callback runs, not when reportError was called.
     */
    override fun reportError(exception: CpApiException) {
        trackerManager.registerCallback { listener, sessionInfo, _, playerInfo ->
            listener.onContentError(
                sessionInfo,
                playerInfo,
                contentStateFlow().value,
                exception
            )
        }
    }

    /**
     * Owns the content side of the session: one tracked load job, the live-state controller, and
     * the flag that stops the intro clip from starting again once it has ended.
     */
    inner class CpContentHandlerImpl : ContentHandler {

        /**
         * Every new load cancels this job before replacing it, so at most one load coroutine from
         * this handler is tracked at a time.
         */
        private var loadJob: Job? = null

        private var introShown = false

        /**
         * Used only for live content. resolvePlayback starts it for live metadata, and it is
         * stopped on non-live playback and at the start of runWhenIdle's waiting path.
         */
        private val cpStateHolder =
            LiveStateController(
                this@CpPlayerImpl.coroutineScope(),
                this@CpPlayerImpl.cpRepository()
            )

        /**
         * Both id and type must match. With no current content, the null-safe comparison fails and
         * the result is false.
         */
        private fun isSameContent(contentId: String, contentType: String): Boolean {
            val currentContent = currentContent()
            if (currentContent?.id == contentId && currentContent?.type == contentType) {
                Logger.d("> SameContent")
                return true
            }
            return false
        }

        /**
         * Loaded is published with the metadata before any playback info exists, so observers see
         * which content is coming before playback starts.
         */
        private fun setContentByMetadata(contentMeta: ContentMeta) {
            this@CpPlayerImpl.contentStateHolder.update(ContentState.Loaded(contentMeta))
            // Preloaded playback info skips the repository call and goes straight to
            // resolvePlayback on the calling thread.
            if (contentMeta.preloadPlaybackInfo != null) {
                Logger.d("found playbackInfo. skip api call")
                resolvePlayback(contentMeta, contentMeta.preloadPlaybackInfo)
            } else {
                loadJob?.cancel()
                loadJob = coroutineScope().launch {
                    val playbackInfoResult = cpRepository().getPlaybackInfo(
                        contentMeta.id,
                        contentMeta.videoId,
                        contentMeta.dealCode.orEmpty(),
                        contentMeta.region.orEmpty(),
                        contentMeta.cpContentAttrs
                    )

                    // The Result carries either a value or an error. A non-Exception Throwable is
                    // wrapped in a new Exception before it is stored.
                    val playbackInfo: PlaybackInfo? = playbackInfoResult.getOrNull()
                    val error = playbackInfoResult.exceptionOrNull()

                    withContext(Dispatchers.Main) {
                        if (playbackInfo != null) {
                            resolvePlayback(contentMeta, playbackInfo)
                        } else if (error != null) {
                            val e = playbackInfoResult.exceptionOrNull() as? Exception ?: Exception("")
                            // Failed keeps the metadata, and its ContentError keeps the id and
                            // type, so retry can reload the same content later.
                            contentStateHolder.update(ContentState.Failed(contentMeta = contentMeta, error = ContentError(contentMeta.id, contentMeta.type, e)) )
                        }
                    }
                }
            }
        }

        /**
         * Publishes Loaded(null) before fetching, so currentContent() is null while the metadata
         * request runs.
         */
        private fun loadContentById(contentId: String, contentType: String) {
            contentStateHolder.update(ContentState.Loaded(null))
            loadJob?.cancel()
            loadJob = coroutineScope().launch {
                val metadataResult = cpRepository().getContentMeta(contentId, contentType)

                val playbackInfo = metadataResult.getOrNull()
                if (playbackInfo == null) {
                    val e = metadataResult.exceptionOrNull() as? Exception ?: Exception("")
                    // A failed metadata fetch is published only after the player reaches Idle,
                    // through the same waiting path used for content switches.
                    runWhenIdle {
                        contentStateHolder.update(ContentState.Failed(contentMeta = null, error = ContentError(contentId, contentType, e)) )
                    }
                    return@launch
                }

                // startPosition is filled from the last watched position here. setPlaybackInfo
                // later multiplies it by 1000 to get the load position in milliseconds.
                playbackInfo.startPosition = cpRepository().getLastWatchedPosition(playbackInfo)

                withContext(Dispatchers.Main) {
                    // setContentMeta goes through runWhenIdle again before setContentByMetadata
                    // runs.
                    setContentMeta(playbackInfo)
                }
            }
        }

        /**
         * Tries the personalised episode first and then the show's first episode. Each one starts
         * through handleAction with a SetContentById intent typed EPISODE, and the job ends there.
         */
        private fun loadTvShow(contentId: String, contentType: String) {
            contentStateHolder.update(ContentState.Loaded(null))
            loadJob?.cancel()
            loadJob = coroutineScope().launch {

                val recommendParentEpisodeId = cpRepository().getPersonalizedEpisodeId(contentId)
                if (recommendParentEpisodeId != null) {
                    Logger.i("playRecommendedEpisodeParent: Personalized, $recommendParentEpisodeId")

                    handleAction(MediaIntent.SetContentById(recommendParentEpisodeId, "EPISODE"))
                    return@launch
                }

                val firstEpisodeId: String? = cpRepository().getTvShowEpisodes(contentId)
                if (firstEpisodeId != null) {
                    Logger.i("playRecommendedEpisodeParent: First watching, $firstEpisodeId")

                    handleAction(MediaIntent.SetContentById(firstEpisodeId, "EPISODE"))
                    return@launch
                }

                // Reached only when both lookups return null. It publishes Failed with no metadata
                // and a fixed message.
                contentStateHolder.update(ContentState.Failed(contentMeta = null, error = ContentError(contentId, contentType, Exception("AN-NET-OFF")))
                )
            }
        }

        /**
         * Live content is handed to the live-state controller together with the content handler
         * and the attached lifecycle. Other content stops that controller and plays the info
         * directly.
         */
        private fun resolvePlayback(contentMeta: ContentMeta, playbackInfo: PlaybackInfo) {
            if (contentMeta.cpContentAttrs.isLive()) {
                cpStateHolder.start(contentMeta, playbackInfo, playbackControlProxy, attachedLifecycle)
            } else {
                cpStateHolder.stop()
                setPlaybackInfo(playbackInfo)
            }
        }

        // Runs the action at once when player and content are idle; otherwise stops
        // playback and runs it on the main thread once the player reports Idle.
        private fun runWhenIdle(action: (() -> Unit)?) {
            // The fast path needs both conditions: an idle player and an Idle content state. Any
            // other content state, even with an idle player, takes the waiting path.
            if (playerStateFlow().value.isIdle() && contentStateFlow().value is ContentState.Idle) {
                action?.invoke()
                return
            }
            cpStateHolder.stop()
            playbackControl.setPlayWhenReady()
            // The collector is launched before stop() is called. A StateFlow collector receives
            // the current value first, so a player that is already Idle still triggers the action.
            // Cancelling the launch ends collection after the first Idle.
            coroutineScope().launch {
                playerStateFlow().collect { state ->
                    if (state is PlayerState.Idle) {
                        // Content moves to Idle, keeping its current metadata, before the action
                        // runs on the main thread.
                        contentStateHolder.update(ContentState.Idle(currentContent()))
                        withContext(Dispatchers.Main) {
                            action?.invoke()
                        }
                        this@launch.cancel()
                    }
                }
            }
            playbackControl.stop()
        }

        /**
         * Trace: a matching id and type while not Failed returns with no change. In Failed, the
         * load starts at once; otherwise it waits in runWhenIdle. The TVSHOW type goes through the
         * episode lookup, and any other type loads by id.
         */
        override fun loadContent(contentId: String, contentType: String) {
            if (isSameContent(contentId, contentType) && !isLoadingContent()) {
                return
            }

            if (contentType == "TVSHOW") {
                if (isLoadingContent()) {
                    loadTvShow(contentId, contentType)
                }
                else {
                    runWhenIdle {
                        loadTvShow(contentId, contentType)
                    }
                }
            } else {
                if (isLoadingContent()) {
                    loadContentById(contentId, contentType)
                } else {
                    runWhenIdle {
                        loadContentById(contentId, contentType)
                    }
                }
            }
        }

        /**
         * Acts only while content is Loaded and the load job is still active. The job is then
         * cancelled and content returns to Idle with its current metadata.
         */
        override fun cancelPreparing() {
            if (contentStateFlow().value is ContentState.Loaded) {
                if (loadJob?.isActive == true) {
                    Logger.d(">>>>> cancelPreparing")
                    loadJob?.cancel()
                    contentStateHolder.update(ContentState.Idle(currentContent()))
                }
            }
        }

        /**
         * Stops main playback, gives the URL to the view, and publishes VideoReady with a VideoAd
         * overlay while keeping the current metadata.
         */
        override fun playVideo(videoUrl: String) {
            playbackControl.stop()
            playerView?.setSourceUrl(videoUrl)
            this@CpPlayerImpl.contentStateHolder.update(ContentState.VideoReady(currentContent(), CpOverlay.VideoAd(videoUrl)))
        }

        /**
         * The image URL goes to the view's setContentId, and ImageReady keeps the current
         * metadata.
         */
        override fun showImage(imageUrl: String) {
            playbackControl.stop()
            playerView?.setContentId(imageUrl)

            this@CpPlayerImpl.contentStateHolder.update(ContentState.ImageReady(currentContent(), CpOverlay.Image(imageUrl)))
        }

        /**
         * Playing is published first because play() ignores calls unless the content state is
         * Playing.
         */
        override fun setPlaybackInfo(playbackInfo: PlaybackInfo) {
            contentStateHolder.update(ContentState.Playing(currentContent(), playbackInfo))

            // A Paused player only resumes. Any other state reloads the media and may start the
            // intro clip.
            if (playerStateHolder.state.value is PlayerState.Paused) {
                playbackControl.play()
            } else {
                // Example: startPosition 90 gives a load position of 90000 ms. A null
                // startPosition or missing content starts at 0.
                val position = (currentContent()?.startPosition ?: 0) * 1000L
                playbackControl.load(playbackInfo, config.isAutoPlay(), position)
                setupEndOfPlayback()
            }

        }

        // Plays the repository's clip on the ad player while the main player waits,
        // then hands playback back to the main player when the clip ends or fails.
        private fun setupEndOfPlayback() {
            // Returns before touching any player when the intro has already ended, the repository
            // disables preroll, or the content is SPORTS or NEWS. A missing ad player or preroll
            // path also returns.
            val introDisabled = introShown || !cpRepository().isPrerollEnabled()
            val isSportsOrNews =
                currentContent()?.cpContentAttrs?.categoryType == CpContentAttrs.CategoryType.SPORTS ||
                    currentContent()?.cpContentAttrs?.categoryType == CpContentAttrs.CategoryType.NEWS
            if (introDisabled || isSportsOrNews) {
                return
            }
            val player = adPlayer ?: return
            val introUrl = cpRepository().getPrerollPath() ?: return

            // Both the ended state and a player error lead to end(), so a failing clip still hands
            // playback back to the main player.
            val endedListener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_ENDED -> end()
                        else -> {

                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    end()

                }

                private fun end() {
                    // Setting introShown makes later setupEndOfPlayback calls return at the flag
                    // check. They never reach adPlayer, which is released just below and cannot
                    // play again.
                    introShown = true
                    playerView?.hideControls()
                    basePlayer.setPreRolling(false)
                    basePlayer.setPlayWhenReady(true)

                    player.release()

                    player.removeListener(this)
                    trackerManager.registerCallback { listener, sessionInfo, _, playerInfo ->
                        listener.onSideEffect(sessionInfo, TrackEvent.IntroEnded, playerInfo, contentStateHolder.state.value)
                    }
                }
            }

            // IntroStarted is reported before the clip is prepared, and IntroEnded is reported
            // from end().
            trackerManager.registerCallback { listener, sessionInfo, _, playerInfo ->
                listener.onSideEffect(sessionInfo, TrackEvent.IntroStarted, playerInfo, contentStateHolder.state.value)
            }
            // The main player is marked as pre-rolling and held with playWhenReady false while the
            // ad player prepares and plays the clip.
            basePlayer.setPreRolling(true)
            basePlayer.setPlayWhenReady(false)
            playerView?.showControls()
            player.addListener(endedListener)
            player.setMediaItem(MediaItem.fromUri(introUrl))
            player.prepare()
            player.play()
        }

        override fun release() {
            playerView?.release()
            playerView = null
            // Both players and the media session are released inside runWhenIdle, so only after
            // the player reports Idle. The view is released and cleared before that.
            runWhenIdle {
                adPlayer?.release()
                basePlayer.release()
                mediaSession.release()
            }
            // The tracker manager is cleared with 500L and the load job is cancelled straight
            // away, without waiting for the player to reach Idle.
            trackerManager.clear(500L)
            loadJob?.cancel()
        }

        /**
         * True only in the Failed state. loadContent uses it to bypass both the same-content
         * shortcut and runWhenIdle, and retry reaches loadContent in that state.
         */
        private fun isLoadingContent(): Boolean {
            return contentStateFlow().value is ContentState.Failed
        }

        override fun setContentMeta(contentMeta: ContentMeta)  {
            // The check runs inside a launched coroutine. When the player is in Error, the
            // metadata is dropped; otherwise it is applied once the player is idle.
            coroutineScope().launch {
                if (playerStateHolder.state.value !is PlayerState.Error) {
                    runWhenIdle {
                        setContentByMetadata(contentMeta)
                    }
                }
            }
        }
    }


    /**
     * Wraps base player operations. play and setPlayWhenReady act only while content is Playing,
     * and track and volume preferences are written to the settings repository as they change.
     */
    inner class CpPlaybackControlImpl : PlayerHandler {

        /**
         * Only the first source is used, so sources must not be empty. A license URL adds a
         * Widevine DRM configuration with sessions forced for audio and video tracks.
         */
        private fun buildMediaItem(playbackInfo: PlaybackInfo): MediaItem {
            val mediaItemBuilder = MediaItem.Builder()

            val source = playbackInfo.sources[0]
            mediaItemBuilder.setUri(source.src)
            source.licenseUrl?.let {
                val drmConfiguration =
                    MediaItem.DrmConfiguration.Builder(CpDRMInfo.WIDEVINE_UUID)
                        .forceSessionsForAudioAndVideoTracks(true)
                        .setLicenseUri(it)
                        .build()
                mediaItemBuilder.setDrmConfiguration(drmConfiguration)
            }

            return mediaItemBuilder.build()
        }

        /**
         * FORWARD and REWIND move relative to the current position and are clamped. POSITION seeks
         * to the absolute value without clamping, and any other mode does nothing.
         */
        private fun seekTo(mode: SeekMode, position: Long) {
            when (mode) {
                SeekMode.FORWARD -> basePlayer.seekTo(clampPosition(basePlayer.currentPosition + position))
                SeekMode.REWIND -> basePlayer.seekTo(clampPosition(basePlayer.currentPosition - position))
                SeekMode.POSITION -> basePlayer.seekTo(position)
                else -> Unit
            }
        }

        /**
         * Width is Int.MAX_VALUE or one less, and height is passed through as given. Without a
         * DefaultTrackSelector nothing changes; otherwise the base player restarts to apply the
         * new parameters.
         */
        private fun setMaxVideoSize(isMax: Boolean, height: Int) {
            val maxWidth = if (isMax) {
                Int.MAX_VALUE
            } else {
                Int.MAX_VALUE - 1
            }
            val trackSelector = basePlayer.trackSelector as? DefaultTrackSelector ?: return
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setMaxVideoSize(maxWidth, height)
                    .build()
            )
            basePlayer.restart()
        }

        /**
         * When content is not Playing, this cancels any pending load instead of pausing, and the
         * base player is left untouched.
         */
        override fun setPlayWhenReady(playWhenReady: Boolean) {
            if (isNotContentPlay()) {
                playbackControlProxy.cancelPreparing()
                Logger.i("ignored PAUSE action. cause current content state is not ContentPlay")

                return
            }
            basePlayer.pause(playWhenReady)
        }

        /**
         * Muting sets volume 0 and unmuting sets 1. The flag is stored so the setting persists.
         */
        override fun setVolume(muted: Boolean) {
            basePlayer.volume = if (muted) 0f else 1f
            cpSettingRepository.isMuted = muted
        }

        /**
         * The message is delivered on the main looper and kept after delivery, so the callback can
         * fire again each time playback reaches the position.
         */
        override fun createMessage(position: Long, callback: (type: Int, message: Any?) -> Unit) {
            basePlayer.player.createMessage { messageType, payload -> callback(messageType, payload) }
                .setPosition(position).setLooper(Looper.getMainLooper()).setDeleteAfterDelivery(false).send()
        }

        override fun setTextLanguage(newValue: String, forced: Boolean) {
            val trackSelector = basePlayer.trackSelector as? DefaultTrackSelector ?: return

            // Settings are reset on every call, and the language fields are written back
            // afterwards.
            cpSettingRepository.resetSettings()

            if (!forced) {
                // Unforced: clears all selection overrides, prefers the language and turns auto
                // subtitle off.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .clearSelectionOverrides()
                        .setPreferredTextLanguage(newValue).build()
                )
                cpSettingRepository.textLanguage = newValue
                cpSettingRepository.isAutoSubtitle = false
            } else {
                val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
                try {
                    val selectionFound: Boolean
                    val parametersBuilder: DefaultTrackSelector.Parameters.Builder =
                        trackSelector.parameters.buildUpon()

                    // Looks for an SDH text track whose label matches the requested language.
                    selectionFound = run {
                        // Scans only text renderers and checks the first format of each group.
                        // Example: the label "English SDH" matches "english" case-insensitively,
                        // but "English" alone does not match.
                        for (rendererType in 0 until mappedTrackInfo.rendererCount) {
                            val trackType = mappedTrackInfo.getRendererType(rendererType)
                            if (trackType != C.TRACK_TYPE_TEXT) {
                                continue
                            }
                            val group = mappedTrackInfo.getTrackGroups(rendererType)
                            for (groupIndex in 0 until group.length) {
                                val trackGroup = group[groupIndex]
                                val trackFormatGroup = trackGroup.getFormat(0)
                                val label: String = trackFormatGroup.label.orEmpty()
                                if (label.contains("SDH", true) && label.contains(newValue, true)) {
                                    parametersBuilder.clearSelectionOverrides(rendererType)
                                        .setRendererDisabled(rendererType, false)
                                    // Overrides selection with the matching group's first track.
                                    // The first match wins and ends the scan.
                                    val selectionOverride = DefaultTrackSelector.SelectionOverride(
                                        groupIndex,
                                        intArrayOf(0),
                                        2
                                    )
                                    parametersBuilder.setSelectionOverride(
                                        rendererType,
                                        mappedTrackInfo.getTrackGroups(rendererType),
                                        selectionOverride
                                    )
                                    return@run true
                                }
                            }
                        }
                        false
                    }
                    if (!selectionFound) {
                        // Fallback prefers the language through a fresh builder, so the scan's
                        // builder is discarded and existing overrides are not cleared.
                        trackSelector.setParameters(
                            trackSelector.buildUponParameters().setPreferredTextLanguage(newValue).build()
                        )
                        cpSettingRepository.textLanguage = newValue
                        cpSettingRepository.isAutoSubtitle = false
                    } else {

                        // Only a matched SDH track turns auto subtitle on.
                        trackSelector.setParameters(parametersBuilder)
                        cpSettingRepository.textLanguage = newValue
                        cpSettingRepository.isAutoSubtitle = true
                    }
                } catch (e: NumberFormatException) {
                    Logger.e(e)
                }
            }
        }

        override fun setVideoQuality(newValue: VideoQuality) {
            if (newValue !== VideoQuality.AUTO) {
                // A fixed quality caps the height at its maxHeight, with the width one below
                // Int.MAX_VALUE.
                setMaxVideoSize(false, newValue.maxHeight)
            } else {
                // AUTO has no height cap when CpDRMInfo.isSecurityLevelL1() holds. Otherwise it uses
                // config.videoQuality() as the height cap.
                if (CpDRMInfo.isSecurityLevelL1()) {
                    setMaxVideoSize(true, Int.MAX_VALUE)
                } else {
                    config.videoQuality().let { quality ->
                        setMaxVideoSize(true, quality)
                    }

                }
            }
        }

        override fun load(playbackInfo: PlaybackInfo, playWhenReady: Boolean, positionMs: Long) {
            // A positionMs of 0 keeps the info from toPlayerInfo. Any other value replaces
            // playingPosition, for example with 90000.
            val playerInfo = with(playerInfoGetter()) {
                if (positionMs == 0L) {
                    toPlayerInfo()
                } else {
                    toPlayerInfo().copy(playingPosition = positionMs)
                }
            }
            // The state moves to Preparing and first-frame tracking resets before the media item
            // is set.
            playerStateHolder.update(PlayerState.Preparing(playerInfo))
            playerStateTrackerListener.resetFirstFrame()

            val mediaItem = buildMediaItem(playbackInfo)

            basePlayer.setMediaItem(mediaItem)
            basePlayer.setPlayWhenReady(playWhenReady)
            // Live content is always prepared at 0, whatever positionMs is.
            val position = if (!isLiveContent()) positionMs else 0L
            basePlayer.prepare(position)
        }

        override fun setAudioLanguage(newValue: String) {
            val trackSelector = basePlayer.trackSelector as? DefaultTrackSelector ?: return
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setPreferredAudioLanguage(newValue)
                    .build()
            )
            // The audio language is stored and the base player restarts so the new preference
            // takes effect.
            cpSettingRepository.audioLanguage = newValue
            basePlayer.restart()
        }

        override fun play() {
            // Acts only when content is Playing and the base player is not already playing. For
            // live content it seeks before calling play.
            if (!isNotContentPlay() && !basePlayer.isPlaying) {
                if (isLiveContent()) {
                    basePlayer.seekTo(-Long.MAX_VALUE)
                }

                basePlayer.play()

            } else {
                Logger.i("ignored PLAY action. cause current content state is not ContentPlay or PreRolling")
            }
        }

        override fun retry() {
            // Trace: in Failed, loadContent is called with the error's id and type, and because
            // the state is Failed it loads at once. In any other state, the base player restarts
            // with playWhenReady true.
            val currentState = contentStateFlow().value
            if (currentState is ContentState.Failed) {
                val error = currentState.error
                playbackControlProxy.loadContent(error.contentId, error.contentType)
            } else {
                basePlayer.setPlayWhenReady(true)
                basePlayer.restart()
            }
        }

        override fun stop() {
            // setPlayWhenReady is called with no argument; when content is not Playing, it cancels
            // preparing instead. The base player is stopped only when the player state is not
            // Idle.
            setPlayWhenReady()
            if (playerStateFlow().value !is PlayerState.Idle) {
                basePlayer.stop()
            }
        }

        // Keeps the position unless it lies past the content's end, then steps back 3 seconds.
        private fun clampPosition(position: Long): Long {
            // Example with a duration of 60000: 62000 stays 62000 because 59000 < 60000, 70000
            // becomes 67000, and 0 or a negative value becomes 0.
            var newPosition = 0L
            if (position > 0L) {
                newPosition = position - 3000L
                if (newPosition < basePlayer.contentDuration) {
                    newPosition = position
                }
            }
            return newPosition
        }

        private fun isLiveContent(): Boolean {
            val currentContent: ContentMeta? = currentContent()

            // False when no content is loaded.
            return currentContent?.cpContentAttrs?.isLive() == true
        }

        private fun isNotContentPlay(): Boolean {
            return contentStateFlow().value !is ContentState.Playing
        }

        override fun seekBy(type: SeekMode, position: Long) {
            seekTo(type, position)
        }

        override fun setPlaybackSpeed(speed: Float) {

            // The speed is applied directly to the underlying player, outside the base player
            // wrapper.
            basePlayer.player.setPlaybackParameters(PlaybackParameters(speed))
        }

    }


}
