/*
 * Draws a scanner frame whose bar sweeps up and down without end, showing one of two shadow views
 * depending on the sweep direction. The caller sizes the frame with setFinderSize, then calls
 * registerLayoutListener. The first global layout removes the listener and starts the animation
 * once the scanner area's height is known. cancelAnimation stops it.
 */
package com.telvilia.mobile.video.features.qrcode.scanner

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutViewfinderBinding

class ScannerViewFinder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    private val binding: LayoutViewfinderBinding = LayoutViewfinderBinding.inflate(LayoutInflater.from(context), this)

    private var animator: ObjectAnimator? = null
    /**
     * Sweep direction: 1 on the first, downward pass and -1 on the way back. It is flipped on each
     * repeat.
     */
    private var phase: Int = 1

    /**
     * Sets the visual size of the viewfinder frame.
     *
     * @param width Width in pixels
     * @param height Height in pixels
     */
    fun setFinderSize(width: Int, height: Int) {
        // Update ScannerViewFinder layout params
        layoutParams?.apply {
            this.width = width
            this.height = height
        }
            ?: run {
                // If null, create new params
                layoutParams = LayoutParams(width, height)
            }

        // Update scanner area layout params
        binding.scannerLayout.layoutParams?.apply {
            this.width = width
            this.height = height
        }
        // Only the scanner area is asked to lay out again; if its params are null, its size is
        // left unchanged.
        binding.scannerLayout.requestLayout()
    }

    /**
     * Registers layout listener to start animation once the view is laid out.
     */
    fun registerLayoutListener() {
        binding.scannerLayout.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Removed first so the animation starts once, after the first layout, and not again on
        // later layouts.
        binding.scannerLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        animator?.end()
        startScanAnimation()
    }

    /**
     * Starts (or restarts) the scanning animation.
     */
    fun startScanAnimation() {
        phase = 1
        binding.viewScannerShadowUp.visibility = VISIBLE
        binding.viewScannerShadowDown.visibility = GONE

        // Height is read here, so before layout it is 0 and the bar would not move; for a height
        // of 300 the bar travels from -300 to 300.
        val startY = 0f - binding.scannerLayout.height
        val endY = binding.scannerLayout.height.toFloat()

        animator = ObjectAnimator.ofFloat(binding.scannerBar, "translationY", startY, endY).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2000L
            startDelay = 0L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                // With REVERSE each repeat turns the bar around, so the shadows swap to match the
                // new direction.
                override fun onAnimationRepeat(animator: Animator) {
                    if (phase == 1) {
                        phase = -1
                        binding.viewScannerShadowUp.visibility = GONE
                        binding.viewScannerShadowDown.visibility = VISIBLE
                    } else {
                        phase = 1
                        binding.viewScannerShadowUp.visibility = VISIBLE
                        binding.viewScannerShadowDown.visibility = GONE
                    }
                }
            })
            start()
        }
    }

    fun getSizeOfFinderArea(): Int {
        // Counts the left padding twice, so the result is only correct when the left and right
        // padding are equal; a width of 600 with paddingLeft 40 gives 520.
        val paddingHorizontal = binding.scannerLayout.paddingLeft * 2
        return binding.scannerLayout.layoutParams.width - paddingHorizontal
    }

    /**
     * Cancels the scanning animation.
     */
    fun cancelAnimation() {
        // Clearing the reference lets a later start create a fresh animator.
        animator?.end()
        animator = null
    }
}
