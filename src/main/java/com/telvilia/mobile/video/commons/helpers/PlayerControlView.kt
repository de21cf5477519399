/*
 * Shows a kids-mode tooltip popup under an anchor view, with text chosen by whether a PIN is
 * available. The popup hides on an outside touch, on an explicit dismiss, or after five seconds.
 * show builds a fresh PopupWindow and starts an RxJava timer, and the popup's dismiss listener
 * disposes that timer, so the two share a lifetime.
 */
package com.telvilia.mobile.video.commons.helpers

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.telvilia.mobile.play.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 키즈모드 툴팁 popup을 보여주고 없애는 역할을 담당
 */
class PlayerControlView(
    private val activity: Activity,
    private val anchorView: View,
    private val pinAvailable: Boolean
) {
    /**
     * Holds the popup built by the latest show; each show replaces it rather than reusing it.
     */
    private var popupWindow : PopupWindow? = null
    private var dismissTimer: Disposable? = null

    private fun createPopup(): PopupWindow {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_popup_kidsmode_tooltip, null)
        view.findViewById<TextView>(R.id.txtGuide).text = if(pinAvailable) {
            activity.resources.getString(R.string.profile_kids_has_pin_tooltip)
        } else activity.resources.getString(R.string.profile_kids_no_pin_tooltip)

        return PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            animationStyle = -1;
        }
    }

    private fun disposeTimer() {
        dismissTimer.apply {
            if (this != null && !isDisposed) {
                dispose()
            }
        }
        dismissTimer = null
    }

    /**
     * Any earlier timer is cancelled first, so only one countdown is pending at a time. The timer
     * ticks on the computation scheduler and calls dismiss on the main thread.
     */
    private fun startAutoDismiss() {
        disposeTimer()
        dismissTimer = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismiss()
            }
    }

    /**
     * Does nothing once the activity is finishing or when no popup is showing.
     */
    fun dismiss() {
        if (activity.isFinishing) return
        popupWindow.apply {
            if(this != null && isShowing) {
                dismiss()
            }
        }
    }

    fun show() {
        if (activity.isFinishing) return
        if (popupWindow?.isShowing == true) return
        // Without a window token the anchor is not attached to a window, and showing the popup
        // against it would fail.
        if (anchorView.windowToken == null) return

        popupWindow = createPopup().apply {
            isOutsideTouchable = true
            setOnDismissListener {
                disposeTimer()
            }
            setTouchInterceptor { _, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    this@PlayerControlView.dismiss()
                }
                false // return false so that the event is not consumed here.
            }
        }

        val yOffset = activity.resources.getDimensionPixelSize(R.dimen.kids_tooltip_y_offset)
        val xOffset = activity.resources.getDimensionPixelSize(R.dimen.kids_tooltip_x_offset)
        popupWindow?.showAsDropDown(anchorView, xOffset, yOffset)
        startAutoDismiss()
    }
}
