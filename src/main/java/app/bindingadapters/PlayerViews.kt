/*
 * Holds teardown helpers for Brightcove player views. releasePlayerView destroys the playback,
 * detaches and releases the render surface, strips the controllers and listeners, and finally
 * clears the view. It uses removeFromParent to detach the surface view and clearContextField to
 * null a context reference held by the video display.
 */
package app.bindingadapters

import android.view.View
import android.view.ViewGroup
import logging.Logger
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.brightcove.player.view.BrightcoveSurfaceView
import com.telvilia.mobile.video.commons.helpers.ErrorLogger

/**
 * Releases the playback, render view, controllers and listeners held by this view.
 */
fun BrightcoveExoPlayerVideoView.releasePlayerView() {
    playback?.destroyPlayer()
    clearContextField()
    if (renderView != null && renderView is BrightcoveSurfaceView) {
        val surfaceView = renderView as BrightcoveSurfaceView
        surfaceView.destroyDrawingCache()
        // The surface view is taken out of its parent before its surface and the render view are
        // released.
        removeFromParent(surfaceView)
    }

    renderView?.surface?.release()
    renderView?.release()
    brightcoveMediaController?.brightcoveControlBar?.removeAllViews()
    brightcoveMediaController?.removeListeners()
    mediaController?.removeAllViews()

    destroyDrawingCache()
    removeListeners()

    disableClosedCaptioningRendering()
    clearOnCompletionListener()
    clearOnPreparedListener()

    clear()
    removeAllViews()
}

// Clears the "context" field declared in the superclass of the video display through reflection.
private fun BrightcoveExoPlayerVideoView.clearContextField() {
    // The field is looked up on the superclass of the display component's runtime class, because
    // getDeclaredField only sees fields declared by that exact class.
    try {
        val videoDisplayComponent = videoDisplay
        val superClass = videoDisplayComponent.javaClass.superclass
        val contextField = superClass?.getDeclaredField("context")
        contextField?.let {
            it.isAccessible = true
            it.set(videoDisplayComponent, null)
        }
    } catch (e: ClassCastException) {
        ErrorLogger.log(e)
    } catch (e: IllegalArgumentException) {
        ErrorLogger.log(e)
    } catch (e: NoSuchFieldException) {
        ErrorLogger.log(e)
    }
}

/**
 * This does nothing for a null view or when the parent is not a ViewGroup.
 */
fun removeFromParent(view: View?) {
    if (view == null) {
        Logger.log("View passed in is null. Not removing from parent.")
        return
    }

    val parent = view.parent
    if (parent is ViewGroup) {
        parent.removeView(view)
        Logger.log("Removed view: $view\nfrom parent: $parent")
    }
}

fun BaseVideoView.removeStillListener() {
    // Removes the listener registered under the event name "setVideoStill" from the still-image
    // display.
    videoStillDisplay.removeListener("setVideoStill")
}
