package com.telvilia.mobile.video.commons.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import app.metadata.TitleMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import logging.Logger

/**
 * Access to the Google Cast framework for screens that are not bound to a cast session of their
 * own. The shared CastContext is created once, on the first call that has a context; where Play
 * services or the Cast framework is missing it stays null and every query answers "not casting".
 */
object CastHelper {

    private var castContext: CastContext? = null

    /** Creates the shared CastContext when Play services are present; null when casting can't run. */
    @JvmStatic
    fun initialize(context: Context): CastContext? {
        castContext?.let { return it }
        if (!isGMSAvailable(context)) return null
        castContext = try {
            CastContext.getSharedInstance(context.applicationContext)
        } catch (e: Exception) {
            Logger.e("Cast framework unavailable: ${e.message}")
            null
        }
        return castContext
    }

    @JvmStatic
    fun setup(activity: Activity) {
        initialize(activity)
    }

    @JvmStatic
    fun attach(activity: Activity) {
        initialize(activity)
    }

    @JvmStatic
    fun prepare(context: Context) {
        initialize(context)
    }

    /** Drops the cached context so that the next call reads the framework's current instance. */
    @JvmStatic
    fun refresh(context: Context) {
        castContext = null
        initialize(context)
    }

    @JvmStatic
    fun isGMSAvailable(context: Context): Boolean = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        false
    }

    /** True when the Cast framework runs on this device. */
    @JvmStatic
    fun isCastAvailable(context: Context): Boolean = initialize(context) != null

    /** Same as [isCastAvailable] for a framework that was set up earlier. */
    @JvmStatic
    fun isCastAvailable(): Boolean = castContext != null

    @JvmStatic
    fun getCastState(context: Context): Int =
        initialize(context)?.castState ?: CastState.NO_DEVICES_AVAILABLE

    @JvmStatic
    fun isConnected(castState: Int): Boolean = castState == CastState.CONNECTED

    @JvmStatic
    fun isConnected(context: Context): Boolean = isConnected(getCastState(context))

    @JvmStatic
    fun isCastConnected(context: Context): Boolean = currentSession(initialize(context))?.isConnected == true

    @JvmStatic
    fun isCastConnected(): Boolean = currentSession(castContext)?.isConnected == true

    @JvmStatic
    fun isCastActivated(context: Context): Boolean = isCastConnected(context)

    @JvmStatic
    fun isSessionActive(): Boolean = currentSession(castContext)?.let { it.isConnected || it.isConnecting } == true

    /** True while the connected receiver has media loaded (playing, paused, buffering or loading). */
    @JvmStatic
    fun isCasting(): Boolean {
        val session = currentSession(castContext)?.takeIf { it.isConnected } ?: return false
        return isCastingState(session.remoteMediaClient?.mediaStatus)
    }

    @JvmStatic
    fun stillCasting(context: Context): Boolean {
        initialize(context)
        return isCasting()
    }

    @JvmStatic
    fun isCastingState(mediaStatus: MediaStatus?): Boolean = when (mediaStatus?.playerState) {
        MediaStatus.PLAYER_STATE_PLAYING,
        MediaStatus.PLAYER_STATE_PAUSED,
        MediaStatus.PLAYER_STATE_BUFFERING,
        MediaStatus.PLAYER_STATE_LOADING -> true
        else -> false
    }

    /** Watch history is kept on the phone only while no receiver plays the title. */
    @JvmStatic
    fun isHistoryEnabled(context: Context): Boolean = !isCastConnected(context)

    /** Resumes the media loaded on the connected receiver. */
    @JvmStatic
    fun startCast(activity: Activity) {
        currentSession(initialize(activity))?.takeIf { it.isConnected }?.remoteMediaClient?.play()
    }

    @JvmStatic
    fun stopCasting(context: Context) {
        initialize(context)?.sessionManager?.endCurrentSession(true)
    }

    @JvmStatic
    fun stopActiveSession(activity: Activity) {
        if (isSessionActive()) stopCasting(activity)
    }

    @JvmStatic
    fun setupCastButton(context: Context, button: MediaRouteButton) {
        if (initialize(context) != null) {
            CastButtonFactory.setUpMediaRouteButton(context.applicationContext, button)
        }
    }

    @JvmStatic
    fun getRouteInfo(context: Context): MediaRouter.RouteInfo =
        MediaRouter.getInstance(context.applicationContext).selectedRoute

    /** True when the route can take a Cast session of this app's receiver. */
    @JvmStatic
    fun isRouteSupported(route: MediaRouter.RouteInfo): Boolean {
        val selector = castContext?.mergedSelector ?: return false
        return route.matchesSelector(selector)
    }

    /**
     * Opens a title on the phone, or on the receiver when a cast session is connected and the
     * title is not a download (downloads play only on the phone).
     */
    @JvmStatic
    fun openPlayer(
        context: Context,
        metadata: TitleMetadata,
        isDownload: Boolean,
        isDrmAllowed: Boolean = true,
        isSecureAllowed: Boolean = true,
    ) {
        val intent = if (!isDownload && isCastConnected(context)) {
            Intent().setClassName(context, CAST_ACTIVITY).putExtra("title_metadata_extra", metadata)
                .putExtra("play_to_cast_extra", true)
        } else {
            Intent().setClassName(context, PLAYER_ACTIVITY).putExtra("title_metadata_extra", metadata)
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun playContent(
        context: Context,
        metadata: TitleMetadata,
        reuseConnection: Boolean,
        airplayState: Any? = null,
        isAirplayAllowed: Boolean = false,
    ) {
        openPlayer(context, metadata, isDownload = reuseConnection)
    }

    @JvmStatic
    fun playTitle(context: Context, metadata: TitleMetadata, isDownload: Boolean, userId: String?, profileId: String?) {
        openPlayer(context, metadata, isDownload)
    }

    private fun currentSession(castContext: CastContext?): CastSession? = try {
        castContext?.sessionManager?.currentCastSession
    } catch (e: Exception) {
        null
    }

    private const val PLAYER_ACTIVITY = "com.telvilia.mobile.video.features.player.PlayerActivity"
    private const val CAST_ACTIVITY = "com.telvilia.mobile.video.features.player.CastActivity"
}
