/*
 * Lock overlay driven by lock() and taps: setState toggles the layout's child views for a
 * LockState and fades the whole view in or out. Timed sequences run as one coroutine in job, which
 * each new gesture cancels, and they only start when the view tree has a lifecycle owner. The
 * locked flag decides whether taps show the lock icon or fire the unlock callback.
 */
package com.telvilia.couplayplayer.view.control

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.time.NoOpAnimatorListener

import com.telvilia.couplayplayer.databinding.LayoutLockBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import java.util.concurrent.atomic.AtomicBoolean

class CpLockView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: LayoutLockBinding =
        LayoutLockBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hide fades the view out; the other four states keep it visible with a different mix of
     * background, icon and texts.
     */
    enum class LockState {
        Hide,
        Locked,
        IconOnly,
        TabToUnlock,
        UnLocked
    }

    private var state: LockState = LockState.Hide
    private var job: Job? = null
    private var animator: ObjectAnimator? = null
    private var locked: AtomicBoolean = AtomicBoolean(false)
    private var unlockCallback: (() -> Unit)? = null

    init {
        // Starts the Lottie icon on frame 19, outside both played ranges 0–11 and 12–18.
        binding.lockLottie.setFrame(19)

        setOnClickListener {
            when (state) {
                // Tapping the shown lock offers unlock: TabToUnlock for 3 seconds, then hidden
                // again unless tapped once more.
                LockState.IconOnly , LockState.Locked-> {
                    job?.cancel()
                    job = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                        setState(LockState.TabToUnlock)
                        delay(3000)
                        setState(LockState.Hide)
                    }
                }

                LockState.TabToUnlock -> {
                    job?.cancel()
                    // Cleared before the sequence starts, so a void-area tap during the sequence
                    // cancels it but still reaches the callback through the unlocked branch.
                    locked.set(false)
                    job = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                        setState(LockState.UnLocked)
                        delay(1500)
                        setState(LockState.Hide)
                        // UnLocked shows for 1.5 s, then 0.5 s more lets the 200 ms fade-out
                        // finish before the callback runs; 2 s in all.
                        delay(500)
                        unlockCallback?.invoke()
                    }
                }

                else -> Unit
            }
        }
    }

    private fun cancelJob() {
        job?.cancel()
    }

    fun cancelPendingWork() {
        job?.cancel()
        animator?.cancel()
    }

    /**
     * Shows the child views for the state, plays the Lottie range for Locked or UnLocked, then
     * fades; state is recorded last.
     */
    private fun setState(targetState: LockState) {
        when (targetState) {
            LockState.IconOnly -> {
                binding.bgLocked.gone()
                binding.imgLocked.gone()
                binding.textLockMessage.gone()
                binding.textLockActionLeft.gone()
                binding.textLockActionRight.gone()

                fadeIn()
            }

            LockState.Locked -> {
                binding.bgLocked.visible()
                binding.imgLocked.visible()
                binding.textLockMessage.visible()
                binding.textLockActionLeft.gone()
                binding.textLockActionRight.gone()

                binding.lockLottie.setMinAndMaxFrame(0, 11)
                binding.lockLottie.playAnimation()

                fadeIn()
            }

            LockState.TabToUnlock -> {
                binding.bgLocked.visible()
                binding.imgLocked.visible()
                binding.textLockMessage.gone()
                binding.textLockActionLeft.gone()
                binding.textLockActionRight.visible()

                fadeIn()
            }

            LockState.UnLocked -> {
                binding.bgLocked.visible()
                binding.imgLocked.visible()
                binding.textLockMessage.gone()
                binding.textLockActionLeft.visible()
                binding.textLockActionRight.gone()

                binding.lockLottie.setMinAndMaxFrame(12, 18)
                binding.lockLottie.playAnimation()

                fadeIn()
            }

            LockState.Hide -> {
                binding.bgLocked.gone()
                binding.imgLocked.gone()
                binding.textLockMessage.gone()
                binding.textLockActionLeft.gone()
                binding.textLockActionRight.gone()

                fadeOut()
            }
        }
        state = targetState
    }

    private fun fadeOut() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "alpha", alpha, 0f).apply {
            duration = 200
            addListener(object : NoOpAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling this animator also ends it, so gone() runs on cancel too.
                    this@CpLockView.gone()
                }
            })
            start()
        }
    }

    private fun fadeIn() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "alpha", alpha, 1f).apply {
            duration = 200
            addListener(object : NoOpAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    this@CpLockView.visible()
                }
            })
            start()
        }
        // Set right away as well: the cancel above runs a pending fade-out's end listener, which
        // calls gone().
        visible()
    }

    /**
     * Marks the player locked, then after 350 ms shows Locked for 1.7 s, IconOnly for 1.5 s, and
     * hides; 3.55 s in all.
     */
    fun lock() {
        cancelJob()
        locked.set(true)
        job = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            delay(350)
            setState(LockState.Locked)
            delay(1700)
            setState(LockState.IconOnly)
            delay(1500)
            setState(LockState.Hide)
        }
    }

    /**
     * Taps outside the view: while locked, hidden shows IconOnly for 3 s and anything shown hides
     * at once; otherwise hides and fires the unlock callback.
     */
    fun onClickVoidArea() {
        cancelJob()
        if (locked.get()) {
            binding.lockLottie.cancelAnimation()
            // Parks the icon on frame 12, start of the unlock range, instead of leaving a
            // half-played animation.
            binding.lockLottie.setFrame(12)
            job = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                when (state) {
                    LockState.Hide -> {
                        setState(LockState.IconOnly)
                        delay(3000)
                        setState(LockState.Hide)
                    }
                    else -> {
                        setState(LockState.Hide)
                    }
                }
            }
        } else {
            setState(LockState.Hide)
            unlockCallback?.invoke()
            locked.set(false)
        }
    }

    /**
     * Replaces any earlier callback; it runs after the unlock sequence and on void-area taps while
     * not locked.
     */
    fun setOnUnlockCallback(callback: () -> Unit) {
        unlockCallback = callback
    }

}
