/*
 * Shows a "watch next" panel with the next episode's thumbnail, title, running time and
 * description, which slides up into place and slides back down before hiding. bindNextEpisode
 * fills the views and stores the close and auto-play callbacks. The auto-play callback and the
 * autoPlay flag are kept in fields so onVisibilityChanged can restart the countdown every time the
 * panel becomes visible. prepareSlideIn then makes the panel visible and waits for a sized layout
 * pass before animating it in. slideOut stops the countdown before animating the panel away.
 */
package com.telvilia.couplayplayer.view.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.content2.NextEpisodeContent
import logging.Logger
import app.media.BorderRoundTransformation
import com.bumptech.glide.Glide
import com.telvilia.couplayplayer.databinding.LayoutCpplayerWatchNextBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import com.telvilia.mobile.play.R

internal class CpWatchNextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutCpplayerWatchNextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A single request manager is reused across binds, so the previous thumbnail load can be
     * cleared before each new one.
     */
    private val glideRequests = Glide.with(binding.root)
    private var closeCallback: (() -> Unit)? = null
    private var autoClickCallback: (() -> Unit)? = null
    /**
     * Read again in onVisibilityChanged, so it must hold the value from the latest bindNextEpisode
     * call.
     */
    private var autoPlay: Boolean = false

    /**
     * Runs the slide-in once. It places the root one view-height below its layout position, then
     * animates translationY back to 0 over 300 ms. For example, with a height of 400 px and a top
     * of 0, the panel starts 400 px down and rises into place.
     */
    private class GlobalLayoutSlideIn(private val target: View, private val owner: CpWatchNextView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes before measurement report zero size. The listener stays registered
            // until a pass gives a real size, then removes itself so the animation runs only once.
            if (target.measuredWidth > 0 && target.measuredHeight > 0) {
                target.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val slideInAnimHeight = target.height.toFloat()
                Logger.debug("CpWatchNextView height: $slideInAnimHeight show")
                owner.binding.root.y = slideInAnimHeight
                owner.binding.root.animate()
                    ?.translationY(0f)
                    ?.setDuration(300)
            }
        }
    }

    private object NoOpEventConsumer : (PinchZoomListener.ZoomEvent) -> Unit {
        override fun invoke(event: PinchZoomListener.ZoomEvent) = Unit
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object NoOpRunnable : () -> Unit {
        override fun invoke() = Unit
    }

    private object NoOpItemConsumer : (com.telvilia.couplayplayer.view.control.TextAlignment) -> Unit {
        override fun invoke(value: com.telvilia.couplayplayer.view.control.TextAlignment) = Unit
    }

    /**
     * Every detector slot except the last is a no-op. The last one forwards to closeCallback,
     * which is null after detachment, so it then does nothing.
     */
    private val touchListener = ClickPinchzoomSwipeDetector(
        context,
        NoOpEventConsumer,
        NoOpAction,
        NoOpItemConsumer,
        NoOpRunnable,
        { closeCallback?.invoke() }
    )

    /**
     * The countdown is cancelled first so the auto-play callback cannot fire while the panel is
     * leaving. The panel moves down by its own height and is set to gone when the animation ends.
     */
    fun slideOut() {
        binding.countdownTimer.cancelCountdown()
        binding.root.animate()
            ?.translationY(height.toFloat())
            ?.setDuration(300)
            ?.withEndAction(this::onSlideOutEnd)
    }

    private fun onSlideOutEnd() {
        this.gone()
    }

    /**
     * Becoming visible triggers onVisibilityChanged and a layout pass. Each call registers a new
     * slide-in listener.
     */
    fun prepareSlideIn() {
        this.visible()
        val target = binding.root
        target.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutSlideIn(target, this))
    }

    /**
     * Only a tap on the countdown timer calls onClick. Taps on the thumbnail or the dim layer call
     * onCloseLayout.
     */
    fun bindNextEpisode(
        nextEpisodeContent: NextEpisodeContent,
        onCloseLayout: () -> Unit,
        onClick: () -> Unit,
        onAutoClick: () -> Unit,
        autoPlay: Boolean,
    ) {
        Logger.debug("CpWatchNextView nextEpisodeContent: $nextEpisodeContent")
        closeCallback = onCloseLayout
        binding.topLeftInfo.text = nextEpisodeContent.title
        binding.topRightInfo.text = nextEpisodeContent.runningTime
        binding.bottomRightInfo.text = nextEpisodeContent.description

        // Clearing first keeps an earlier, slower load from landing in the reused image view.
        glideRequests.clear(binding.previewThumbnail)
        glideRequests.load(nextEpisodeContent.imageUrl)
            .transform(BorderRoundTransformation(null, R.color.watch_next_thumbnail_border, 8f, 1f))
            .into(binding.previewThumbnail)

        binding.thumbnailContainer.setOnClickListener {
            onCloseLayout.invoke()
        }
        binding.countdownTimer.setOnClickListener {
            onClick.invoke()
        }

        binding.dimLayer.setOnClickListener {
            onCloseLayout.invoke()
        }

        this.autoPlay = autoPlay
        this.autoClickCallback = onAutoClick
        if (autoPlay) {
            binding.countdownTimer.startCountdown {
                onAutoClick.invoke()
            }
        } else {
            // With auto-play off, the bar is stopped and shown full instead of counting.
            binding.countdownTimer.cancelCountdown()
            binding.countdownTimer.resetProgress()
        }

        binding.root.setOnTouchListener(touchListener)
    }

    /**
     * Dropping the callbacks makes the stored close and auto-play lambdas no-ops if they run after
     * detachment.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.thumbnailContainer.setOnClickListener(null)
        binding.countdownTimer.setOnClickListener(null)
        closeCallback = null
        autoClickCallback = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val isVisible = visibility == View.VISIBLE
        // This callback also fires when an ancestor's visibility changes, so only this view itself
        // becoming visible restarts the countdown from zero.
        if (changedView == this && isVisible) {
            if (autoPlay) {
                binding.countdownTimer.startCountdown {
                    autoClickCallback?.invoke()
                }
            } else {
                binding.countdownTimer.cancelCountdown()
                binding.countdownTimer.resetProgress()
            }
        }
    }
}
