/*
 * Waits for a layout pass in which the player view has a nonzero size, then sizes the render view
 * from the video's aspect ratio, the container width and the screen height. It then has the
 * activity refresh its layout and updates caption visibility. It detaches itself on that first
 * measured pass, so each registration does this work at most once.
 */
package com.telvilia.mobile.video.features.player

import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.brightcove.player.view.BrightcoveClosedCaptioningView.ClosedCaptioningMode
import com.telvilia.mobile.video.commons.helpers.AspectRatioCalculator
import video.support.getScreenHeight
import logging.Logger

/**
 * Applies the aspect-ratio fitted dimensions to the renderer once the
 * player view has been laid out.
 */
internal class AspectRatioLayoutListener(
    private val view: View,
    private val activity: LivePlayerActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Passes before measurement report zero sizes; returning here leaves the listener attached
        // so it waits for a later pass.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        // Removal comes before the empty-size check below, so if the video size is still empty the
        // listener will not run again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layoutParams = view as FrameLayout
        val containerWidth = (activity as LivePlayerActivity).binding.videoContainer.width
        // Height over width, with the height turned into a float so this is not integer division:
        // a 1920x1080 video gives 1080 / 1920 = 0.5625.
        val aspectRatio =
            (activity as LivePlayerActivity).videoHeight.toFloat() / (activity as LivePlayerActivity).videoWidth
        Logger.log("aspect-ratio=$aspectRatio | w=${(activity as LivePlayerActivity).videoWidth} h=${(activity as LivePlayerActivity).videoHeight}")
        if ((activity as LivePlayerActivity).isSizeEmpty) {
            Logger.log("empty size")
            return
        }
        val currentVideo = activity.binding.playerView.currentVideo
        // This is null when there is no current video, and a null value picks the plain
        // calculation below.
        val overrideAspectRatio = currentVideo?.getOverrideAspectRatio()
        Logger.log("overrideAspectRatio=$overrideAspectRatio")
        // A per-video override uses the other calculator entry point. Both entry points get the
        // same container width and screen height.
        val computedSize = if (overrideAspectRatio != null) {
            AspectRatioCalculator.calculateInfoWithOverride(
                aspectRatio,
                overrideAspectRatio,
                containerWidth,
                activity.getScreenHeight()
            )
        } else {
            AspectRatioCalculator.calculateInfo(
                aspectRatio,
                containerWidth,
                activity.getScreenHeight()
            )
        }
        Logger.log("Computed size=$computedSize")
        val videoDisplay = activity.binding.playerView.getRenderView()
        // The same fitted width and height go to the renderer's video size and to its layout
        // params, centered in the parent. Both calls are skipped when there is no render view.
        videoDisplay?.setVideoSize(computedSize.fitWidthAlias, computedSize.fitHeightAlias)
        videoDisplay?.layoutParams = FrameLayout.LayoutParams(
            computedSize.fitWidthAlias,
            computedSize.fitHeightAlias,
            Gravity.CENTER
        )
        // These run only after the render view has its new size and params, so the activity's
        // layout work sees the fitted dimensions.
        activity.refreshLayoutSize()
        activity.updateLayout()

        // Refresh CC styling with new dimensions
        val ccView = activity.binding.playerView.getClosedCaptioningView()
        if (ccView != null) {
            val mode = activity.binding.playerView.getClosedCaptioningView()
                ?.getMode()
            // Only the ON mode shows captions. Any other mode, or null from the second lookup,
            // hides them.
            ccView.visibility = if (mode == ClosedCaptioningMode.ON) View.VISIBLE else View.GONE
        }
        // The view is fetched again and refreshed whether it was just shown or hidden. Nothing
        // happens when the lookup returns null.
        activity.binding.playerView.getClosedCaptioningView()?.refreshCaptions()
    }
}
