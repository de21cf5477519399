/*
 * Manages picture-in-picture for a player. It enters PiP, builds the PiP window's remote actions,
 * and leaves PiP when the host resumes, stops or is destroyed. startPip marks a session active,
 * pauses and mutes playback, and sets up a media session whose callbacks rebroadcast play, pause
 * and next as "media-control" intents. The PiP remote actions send the same intents, and one
 * receiver turns them into calls on the PlayerView; that receiver also listens on the local
 * broadcast manager for a close-pip action chosen by the player type. Receivers are re-registered
 * on each resume and removed on stop, on destroy, and on pause outside PiP, but none of this
 * lifecycle handling runs until registerLifecycleObserver has been called.
 */
package com.telvilia.mobile.video.features.player.helpers

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BaseActivity
import app.bindingadapters.ActivityLauncher
import app.club.action.LegacyEventDetailFragment
import app.content3.MediaType
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.features.player.LivePlayerActivity
import com.telvilia.mobile.video.features.player.PlayerState
import com.telvilia.mobile.video.features.player.PlayerActivity
import com.telvilia.mobile.video.features.player.PlayerView
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import logging.Logger
import video.support.getScreenHeight
import video.support.getScreenWidth

/**
 * Holds one PlayerView and, once registered as a lifecycle observer, reacts to its host's
 * lifecycle events.
 */
class PlayerPIPHelper(val playerComponent: PlayerView) :
        LifecycleObserver {

    private val tag = this::class.java.simpleName
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Read-only view of sessionActive, which startPip sets and only exitPip clears; resume, stop
     * and close broadcasts all check it.
     */
    val isSessionActive get() = sessionActive
    private var sessionActive: Boolean = false
    /**
     * Main-looper handler, so the delayed failure message runs on the UI thread and can be
     * cancelled with removeCallbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted 1.5 s after a pre-O PiP request; startPip removes it, so the message appears only
     * when PiP did not start in that time.
     */
    private val pipFailureRunnable = Runnable {
        playerComponent.showMessage(playerComponent.getString(R.string.player_pip_failure))
    }
    /**
     * One receiver serves both the context-registered "media-control" broadcasts and the local
     * close-pip broadcasts, and dispatches on the intent action.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                Logger.log("PIPHelper Event : ${intent?.action}")
                if (intent?.action == "media-control") {
                    Logger.log("PIPHelper Action Type : ${intent.getIntExtra("action-type", -1)}")
                    // 1001: next episode, 1002: play, 1003: pause
                    when (intent.getIntExtra("action-type", -1)) {
                        // A missing extra, or the placeholder action's -1, matches no branch and
                        // does nothing.
                        1001 -> {
                            playerComponent.onBackPressed2()
                        }
                        // Play and pause share one branch and both call reset.
                        1002,
                        1003 -> {
                            playerComponent.reset()
                        }
                    }
                } else if (intent?.action == "close-vod-pip"
                    || intent?.action == "close-live-pip") {
                    // Close requests are ignored unless startPip has marked a session active;
                    // exitPip(true) then closes the player.
                    if (sessionActive) {
                        exitPip(true
                        )
                    }
                }
            } catch (e: java.lang.IllegalStateException) {
                ErrorLogger.log("${tag}", "AN-APP-LIFECYCLE",
                        "[${intent?.action}] $e.message", "OnReceive")
            }
        }
    }

    /**
     * Both paths deactivate the media session and clear sessionActive. With fromBroadcast true the
     * player is closed. Otherwise the player is unmuted, undoing startPip's mute, resized to the
     * full screen dimensions, and its controller re-enabled. With no context the resize and
     * controller steps are skipped, but the unmute still happens.
     */
    private fun exitPip(fromBroadcast: Boolean) {
        mediaSession?.setActive(false)
        sessionActive = false
        if (fromBroadcast) {
            playerComponent.closePlayer(true, true)
        } else {
            playerComponent.setMuted2(false)
            val context = playerComponent.getContext()
            if (context != null) {
                playerComponent.updateProgress(context.getScreenWidth(),
                        context.getScreenHeight())
                playerComponent.enableUIController(true, false)
            }
        }
    }

    /**
     * Acts only while the activity still reports PiP, and then closes the player through
     * exitPip(true).
     */
    fun closePipWindow() {
        if (isInPipMode()) {
            Logger.log("Still in PIP Mode, closing pip window...")
            exitPip(true)
        }
    }

    /**
     * Does nothing outside PiP, because updatePipActions returns early unless isInPipMode is true.
     */
    fun refreshPipActions() {
        updatePipActions(playerComponent.getIsPlaying(), playerComponent.getPlaybackState())
    }

    /**
     * The session is created once and reused until destroy releases it. Actions are refreshed on
     * every call, even when the session already existed.
     */
    private fun setupMediaSession() {
        // Without a context no session is created, and every later mediaSession call becomes a
        // no-op through the safe call.
        if (mediaSession == null) {
            playerComponent.getContext()?.let { context ->
                mediaSession = MediaSessionCompat(context.applicationContext, context.packageName).apply {
                    // Each callback rebroadcasts its command as a "media-control" intent with the
                    // matching action code, so media buttons reach the same receiver branches as
                    // the PiP buttons.
                    setCallback(object : MediaSessionCompat.Callback() {
                        override fun onPause() {
                            super.onPause()
                            playerComponent.getContext()?.sendBroadcast(Intent("media-control")
                                    .putExtra("action-type",
                                            1003))
                        }

                        override fun onPlay() {
                            super.onPlay()
                            playerComponent.getContext()?.sendBroadcast(Intent("media-control")
                                    .putExtra("action-type",
                                            1002))
                        }

                        override fun onSkipToNext() {
                            super.onSkipToNext()
                            playerComponent.getContext()?.sendBroadcast(Intent("media-control")
                                    .putExtra("action-type",
                                            1001))
                        }
                    })
                    setFlags(3)
                }
            }
        }
        refreshPipActions()
        // The session is left inactive here; handlePipSession is where it gets activated while in
        // PiP.
        mediaSession?.setActive(false)
    }

    /**
     * Context.unregisterReceiver throws when the receiver is not registered, so each call has its
     * own catch and one failure does not skip the other.
     */
    private fun unregisterReceivers() {
        Logger.log("unregister broadcast receiver")
        try {
            playerComponent.getContext()?.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            playerComponent.getContext()?.let { context -> LocalBroadcastManager.getInstance(context) }?.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun handlOnPause() {
        // Receivers are kept while in PiP, because the activity is paused on entering PiP and
        // close and media-control broadcasts must still arrive.
        if (!isInPipMode())
            unregisterReceivers()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun handleOnResume() {
        Logger.log("[cleanup broadcast receiver register]")
        // Unregistering first means repeated resumes never leave the receiver registered twice.
        unregisterReceivers()

        // Register receiver for closing the pip window
        Logger.log("register broadcast receiver")
        // The local close action depends on the player type: VOD for a CpgPlayerView hosted in
        // PlayerActivity, live for LegacyEventDetailFragment or LivePlayerActivity. Any other
        // player registers with an empty filter and receives nothing locally.
        playerComponent.getContext()?.let { context -> LocalBroadcastManager.getInstance(context) }?.registerReceiver(receiver, IntentFilter().apply {
            if (playerComponent is CpgPlayerView && (playerComponent.host is PlayerActivity)) {
                Logger.log("listening action for close VOD PIP")
                addAction("close-vod-pip")
            } else if (playerComponent is LegacyEventDetailFragment) {
                Logger.log("listening action for close Live PIP")
                addAction("close-live-pip")
            } else if (playerComponent is com.telvilia.mobile.video.features.player.LivePlayerActivity) {
                Logger.log("listening action for close Live PIP")
                addAction("close-live-pip")
            } else {
                Logger.log("Not listening action for any pip")
            }
        })

        // Register media control receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a context registration must declare whether it is exported; here it is
            // registered as not exported.
            playerComponent.getContext()?.registerReceiver(receiver, IntentFilter("media-control"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Older versions instead require senders to hold the package's MEDIA_CONTROL
            // permission.
            playerComponent.getContext()?.let { context -> context.registerReceiver(receiver, IntentFilter("media-control"), "${context.packageName}.permission.MEDIA_CONTROL", null) }
        }
        // A resume while a session is active restores the inline player through exitPip(false)
        // instead of closing it.
        if (sessionActive)
            exitPip(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleOnDestroy() {
        unregisterReceivers()
        // The session is released and nulled, so a later setupMediaSession builds a fresh one.
        mediaSession?.release()
        mediaSession = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun checkShouldHandlePIPExitState() {
        // A stop with an active session removes the receivers and closes the player.
        if (sessionActive) {
            unregisterReceivers()
            exitPip(true)
        }
    }

    /**
     * Only while in PiP, relaunches the context's own class with the switch action. Passing exit
     * adds REORDER_TO_FRONT, which brings an existing instance forward.
     */
    fun switchPipToFullscreen(exit: Boolean = false) {
        if (isInPipMode()) {
            val intent = Intent(playerComponent.getContext(), playerComponent.getContext()?.javaClass).apply {
                if (exit) {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                action = "switch-from-pip-to-fullscreen"
            }
            playerComponent.getContext()?.startActivity(intent)
        }
    }

    /**
     * PiP needs API 24+ and the system feature; without them nothing happens. On O+ the request
     * returns a result, so a failure is reported at once. On N it returns nothing, so a failure
     * message is scheduled 1.5 s later, and startPip cancels it. Exceptions from the request show
     * a not-supported message when showMessage is true.
     */
    fun enterPip(showMessage: Boolean = true) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && (playerComponent.getContext()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true)) {
                // A context that is not a BaseActivity yields null, which on O+ counts as failure.
                val activity = playerComponent.getContext() as? BaseActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // PiP is entered with an empty action list; updatePipActions sets the buttons
                    // once the activity is in PiP.
                    val actionList = ArrayList<RemoteAction>()
                    val success = activity?.enterPictureInPictureMode(PictureInPictureParams.Builder().setActions(
                            actionList).build()) ?: false
                    Logger.log("Pip Mode Success=$success")
                    if (!success && showMessage) {
                        playerComponent.showMessage(playerComponent.getString(R.string.player_pip_failure))
                    }
                } else {
                    activity?.enterPictureInPictureMode()
                    handler.removeCallbacks(pipFailureRunnable)
                    if (showMessage) {
                        handler.postDelayed(pipFailureRunnable, 1500)
                    }
                }
            }
        } catch (e: java.lang.IllegalStateException) {
            if (showMessage) {
                playerComponent.showMessage(playerComponent.getString(R.string.player_pip_not_supported))
            }
        } catch (e: java.lang.IllegalArgumentException) {
            if (showMessage) {
                playerComponent.showMessage(playerComponent.getString(R.string.player_pip_not_supported))
            }
        }
    }

    /**
     * Runs only when already in PiP. On O+ it replaces the window's remote actions; below O it
     * publishes the playback state on the media session instead. A false withShowingController
     * leaves the list empty, which clears the buttons.
     */
    private fun updatePipActions(hasNextEpisode: Boolean, state: Int, withShowingController: Boolean = true) {
        val activity = playerComponent.getContext()
        if (activity != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && (activity.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true)
                && isInPipMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val actionList = ArrayList<RemoteAction>()
                if (withShowingController) {
                    val isBreakTimeVideo = (playerComponent.getUIViewState() as? PlayerState.BreakTimeState)?.adsType == MediaType.VIDEO
                    // From API 31 a PendingIntent must declare its mutability; these intents are
                    // never modified, so IMMUTABLE is used.
                    val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        0
                    }
                    // empty placeholder action shown together with the next episode action
                    if (hasNextEpisode)
                        actionList.add(RemoteAction(Icon.createWithResource(activity,
                                R.drawable.ic_pip_empty_button), "",
                                "",
                                PendingIntent.getBroadcast(activity, 0,
                                        Intent("media-control").putExtra("action-type", -1), pendingIntentFlags)))
                    // Each request code equals its action code, so the pause, play and next
                    // PendingIntents stay distinct instead of replacing each other. For example,
                    // playing with a next episode gives placeholder, pause and next; paused
                    // without a next episode gives play alone.
                    if (state == PlaybackStateCompat.STATE_PLAYING) {
                        actionList.add(RemoteAction(Icon.createWithResource(activity,
                                R.drawable.ic_pip_pause), playerComponent.getString(R.string.desc_pause),
                                playerComponent.getString(R.string.desc_pause),
                                PendingIntent.getBroadcast(activity, 1003,
                                        Intent("media-control").putExtra("action-type", 1003), pendingIntentFlags)))
                    } else if (isBreakTimeVideo) {
                        actionList.add(RemoteAction(Icon.createWithResource(activity,
                                R.drawable.ic_pip_pause), playerComponent.getString(R.string.desc_pause),
                                playerComponent.getString(R.string.desc_pause),
                                PendingIntent.getBroadcast(activity, 1002,
                                        Intent("media-control").putExtra("action-type", 1002), pendingIntentFlags)))
                    } else {
                        actionList.add(RemoteAction(Icon.createWithResource(activity,
                                R.drawable.ic_pip_play), playerComponent.getString(R.string.desc_play),
                                playerComponent.getString(R.string.desc_play),
                                PendingIntent.getBroadcast(activity, 1002,
                                        Intent("media-control").putExtra("action-type", 1002), pendingIntentFlags)))
                    }
                    if (hasNextEpisode) {
                        actionList.add(RemoteAction(Icon.createWithResource(activity,
                                R.drawable.ic_pip_next_episode), playerComponent.getString(R.string.button_next_episode),
                                playerComponent.getString(R.string.button_next_episode),
                                PendingIntent.getBroadcast(activity, 1001,
                                        Intent("media-control").putExtra("action-type", 1001), pendingIntentFlags)))
                    }
                }
                try {
                    // findActivity resolves the Activity from the context; a null result leaves
                    // the current params unchanged.
                    ActivityLauncher.findActivity(activity)?.setPictureInPictureParams(PictureInPictureParams.Builder()
                            .setActions(actionList).build())
                } catch (e: Exception) {
                }
            } else {
                // pause, play, rewind and fast forward, plus skip to next when there is a next episode
                val actions = if (hasNextEpisode) {
                    110L
                } else {
                    78L
                }
                // Position is reported as unknown, with playback speed 1.
                val builder = PlaybackStateCompat.Builder()
                        .setActions(actions)
                        .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                // This is a no-op when setupMediaSession never created a session.
                mediaSession?.setPlaybackState(builder.build())
                Logger.log("MediaSessionState: $state")
            }
        }
    }

    /**
     * enabled is passed on as updatePipActions' withShowingController, so false clears the PiP
     * buttons. In PiP the session is activated only when both flags are true, and the method
     * returns false; outside PiP it returns enabled unchanged. For example, enabled true returns
     * false in PiP and true outside it.
     */
    fun handlePipSession(enabled: Boolean, withShowingController: Boolean = true): Boolean {
        if (isInPipMode()) {
            updatePipActions(playerComponent.getIsPlaying(), playerComponent.getPlaybackState(), enabled)
            mediaSession?.setActive(enabled && withShowingController)
            Logger.log("MediaSessionState: is session active=${mediaSession?.isActive}")
            return false
        }
        return enabled
    }

    /**
     * When canStart is false nothing changes. Otherwise sessionActive is set first, because
     * resume, stop and close broadcasts check it later. Then playback is paused, any pending pre-O
     * failure message is cancelled, the session is prepared, the controller is enabled and the
     * player is muted.
     */
    fun startPip(canStart: Boolean) {
        if (canStart) {
            sessionActive = true
            playerComponent.pausePlayback()
            handler.removeCallbacks(pipFailureRunnable)
            setupMediaSession()
            playerComponent.getIsFullscreen()
            playerComponent.enableUIController(true)
            playerComponent.setMuted2(true)
        }
    }

    /**
     * Returns false for exactly the player types that listen for a close-pip action in
     * handleOnResume. It returns true for every other player, including a CpgPlayerView outside
     * PlayerActivity.
     */
    fun isPlainPlayer(): Boolean {
        val app = playerComponent
        when (app) {
            is LivePlayerActivity -> return false
            is CpgPlayerView -> {
                if (app.host is PlayerActivity) return false
            }
            is LegacyEventDetailFragment -> return false
        }
        return true
    }

    fun isInPipMode(): Boolean {
        // Requires API 24, the PiP system feature and a BaseActivity context that reports PiP; any
        // other context gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && (playerComponent.getContext()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true)
                && (playerComponent.getContext() as? BaseActivity)?.isInPictureInPictureMode == true
    }

    fun registerLifecycleObserver() {
        // Hosts other than BaseActivity, LegacyEventDetailFragment or CpgPlayerView are never
        // observed. A CpgPlayerView observes its host's view lifecycle, and the safe calls skip
        // this when the host or its view lifecycle owner is absent.
        when (val app = playerComponent) {
            is BaseActivity -> {
                app.lifecycle.addObserver(this)
            }
            is LegacyEventDetailFragment -> {
                app.lifecycle.addObserver(this)
            }
            is CpgPlayerView -> {
                app.host?.getViewLifecycleOwner()?.lifecycle?.addObserver(this)
            }
        }
    }
}
