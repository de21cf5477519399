package com.telvilia.couplayplayer.view.control

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.time.NoOpAnimatorListener
import app.time.vibrate
import com.telvilia.couplayplayer.databinding.LayoutVolumeBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Vertical drag volume overlay. Values run 0 to MAX_PERCENTAGE, the overlay fades out after a
 * delay, and onLevelSettled fires only once it is gone.
 */
class CpVolumeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * 볼륨 조절 이벤트에 대한 리스너
     */
    interface OnValueChangeListener {
        /**
         * 볼륨 조절 시 호출
         *
         * @param offset 현재 값의 변화량
         * @param value 볼륨 조절 후 볼륨 값
         */
        fun onVolumeScrolled(offset: Int, value: Float)

        /**
         * 볼륨 조절을 완료했을 때
         *
         * @param value 조절 완료 시점의 볼륨 값
         */
        fun onLevelSettled(value: Float)
    }

    private val binding = LayoutVolumeBinding.inflate(LayoutInflater.from(context), this, true)
    private var hideJob: Job? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    private var scrollDelta: Float = 0f
    private var valueListener: OnValueChangeListener? = null
    /**
     * height is still 0 while the constructor runs; onSizeChanged keeps this current for the
     * scroll math.
     */
    private var viewHeight: Int = height

    private val gestureDetector: GestureDetector

    private var volume: Float = 0.5f

    // 볼륨이 범위 한계에 닿아 있는지 여부
    private var hidePending = AtomicBoolean(false)

    /**
     * 볼륨이 한계에 처음 닿았을 때 한 번만 vibrate를 호출한다.
     */
    private fun scheduleUpdate() {
        val alreadyUpdateScheduled = hidePending.getAndSet(true)
        if (alreadyUpdateScheduled.not()) {
            vibrate(this, 50L)
        }
    }

    /**
     * 볼륨 UI 퇴장을 진행한다.
     */
    private fun completeHide() {
        // If the overlay is already transparent, skip the animation and report the settled value
        // at once.
        if (this.alpha != 0f) {
            fadeOut()
        } else {
            this.gone()
            valueListener?.onLevelSettled(volume)
        }
    }

    /**
     * 볼륨 UI를 퇴장시킨다.
     */
    private fun fadeOut() {
        val fadeOut = ObjectAnimator.ofFloat(this, "alpha", this.alpha, 0.0f).apply {
            duration = 300L
            addListener(object : NoOpAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    this@CpVolumeView.gone()
                    valueListener?.onLevelSettled(volume)
                }
            })
        }
        fadeOutAnimator = fadeOut
        fadeOut.start()
    }

    /**
     * 볼륨 UI를 등장시킨다.
     */
    private fun fadeIn() {
        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", this.alpha, 1.0f).apply {
            duration = 300L
            addListener(object : NoOpAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    this@CpVolumeView.visible()
                }
            })
        }
        fadeIn.start()
    }

    /**
     * 볼륨 값을 조절한다.
     */
    private fun clampVolume() {
        // Adds the accumulated delta and clamps to 0..MAX_PERCENTAGE. Only an in-range result
        // clears the at-limit state.
        volume += scrollDelta
        volume = when {
            volume < 0f -> {
                scheduleUpdate()
                0f
            }
            volume > MAX_PERCENTAGE -> {
                scheduleUpdate()
                MAX_PERCENTAGE
            }
            else -> {
                clearPending()
                volume
            }
        }
    }

    /**
     * 조절된 볼륨 값을 반영하여 UI를 그려낸다.
     */
    private fun updateProgressViews() {
        with(binding) {
            gesturePlayerBrightnessProgressBarLottieViewProgress1.progress = volume.toInt()
            // The Lottie progress spans only 0..0.5 here. For example, volume 50 gives bar 50 and
            // Lottie 0.25.
            gesturePlayerAudioLottieLottieView.progress = volume / (MAX_PERCENTAGE * 2)
        }
    }

    /**
     * 볼륨 UI 퇴장 작업을 예약한다.
     *
     * @param delayMillis 볼륨 UI가 퇴장하기까지 기다릴 시간 ( 밀리초 )
     */
    private fun setDelayedHide(delayMillis: Long) {
        // Cancels the previous job so at most one hide is pending. Without a lifecycle owner
        // nothing is scheduled and hideJob becomes null.
        hideJob?.cancel()
        hideJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            delay(delayMillis)
            completeHide()
        }
    }

    /**
     * 볼륨 UI를 보여주고 퇴장 작업을 예약한다.
     */
    fun show() {
        // Each call restarts the 2000 ms timer. The fade starts from the current alpha, so a
        // half-faded overlay comes back smoothly.
        fadeOutAnimator?.removeAllListeners()
        fadeOutAnimator?.cancel()
        fadeOutAnimator = null
        setDelayedHide(HIDE_DELAY)
        if (this.alpha != 1f) {
            fadeIn()
        } else {
            this.visible()
        }
    }

    /**
     * 볼륨 UI 퇴장 작업을 취소한다.
     */
    fun cancelHideJob() {
        hideJob?.cancel()
    }

    /**
     * 볼륨이 범위 안으로 돌아오면 한계 도달 상태를 해제한다.
     */
    private fun clearPending() {
        hidePending.set(false)
    }

    /**
     * 스크롤에 반응함
     *
     * @param event1 이벤트 1
     * @param event2 이벤트 2
     * @param distanceX 거리 x
     * @param distanceY 거리 y
     * @return 항상 false를 반환함
     */
    override fun onScroll(
        event1: MotionEvent,
        event2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Dragging keeps the overlay up. Touch release schedules the hide again.
        hideJob?.cancel()
        // Scroll distance piles up until it reaches ±1 percent. The event that applies it adds
        // none of its own distance.
        if (scrollDelta >= SCROLL_DELTA_LIMIT || scrollDelta <= -SCROLL_DELTA_LIMIT) {
            clampVolume()
            valueListener?.onVolumeScrolled(scrollDelta.toInt(), volume)
            updateProgressViews()
            scrollDelta = 0f
        } else {
            // distanceY is positive when the finger moves up, so dragging up raises volume. A
            // full-height drag is 200 percent. For example, with viewHeight 1000 and distanceY 5,
            // the delta is 1.0.
            scrollDelta += MAX_PERCENTAGE * distanceY / viewHeight * 2
        }

        return false
    }

    /**
     * 터치에 반응함
     *
     * @param v 현재 View
     * @param event 터치 이벤트
     * @return 항상 true를 반환함
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.setBackgroundColor(Color.TRANSPARENT)
                setDelayedHide(HIDE_DELAY_SHORT)
            }
        }

        // Returning true keeps the rest of the touch stream coming to the gesture detector.
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * 주어진 값을 볼륨에 반영한다.
     */
    fun setProgress(value: Float) {
        // Not clamped and not reported to the listener.
        volume = value

        updateProgressViews()
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Each new gesture starts with no leftover delta.
        scrollDelta = 0f
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        scrollDelta = 0f
    }

    /**
     * 크기가 바뀌면 View 높이를 갱신한다.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewHeight = height
    }

    /**
     * 볼륨 값 조절에 대한 리스너를 등록한다.
     *
     * @param listener 등록할 리스너
     */
    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        valueListener = listener
    }

    companion object {
        private const val HIDE_DELAY = 2000L
        private const val HIDE_DELAY_SHORT = 1000L
        private const val SCROLL_DELTA_LIMIT = 1f
        private const val MAX_PERCENTAGE = 100f
    }

    init {
        gestureDetector = GestureDetector(context, this)

        setOnTouchListener(this)
    }
}
