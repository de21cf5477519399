/*
 * Warns before playback over a mobile network and offers close and watch-now buttons.
 * setOnConfirmListener both shows the view and binds watch-now, which hides the view and reports
 * whether the don't-ask-again box is checked. clearListeners drops both callbacks.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPlayerMobilDataWarningBinding
import app.util.hide
import app.util.show

/**
 *
 * cellular (및 기타 이동통신 망)로 playback을 시작 할 때 경고 창
 * */
class MobileDataUsageWarningView : RelativeLayout {

    var onCloseListener: (() -> Unit)? = null

    private val binding: LayoutPlayerMobilDataWarningBinding =
            LayoutPlayerMobilDataWarningBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attributeSet, defStyleAttr) {
        isClickable = true

        setBackgroundResource(R.color.black)

        // Bound once here; after clearListeners the button still hides the view but calls no
        // listener.
        binding.buttonClose.setOnClickListener {
            this.hide()
            onCloseListener?.invoke()
        }
    }

    fun clearListeners() {
        binding.buttonWatchNow.setOnClickListener(null)
        onCloseListener = null
    }

    fun setOnConfirmListener(listener: ((askAgain: Boolean) -> Unit)?) {
        this.show()

        binding.buttonWatchNow.setOnClickListener {
            this.hide()
            listener?.invoke(binding.checkDontAskAgain.isChecked)
        }
    }
}
