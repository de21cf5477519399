/*
 * Shows a seek bar for the cast volume and reports the level in two scales. While the user drags,
 * onVolumeGainChangedListener gets a gain fraction, which is progress over the bar's maximum. On
 * done, onCloseListener gets a whole percentage. setVolumeGain seeds the bar from a gain and opens
 * the view. The bar's maximum ends up as the device's music stream maximum.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutCastVolumeBinding
import app.util.hide
import app.util.show

/**
 *
 * Cast 재생 시 볼륨 변경을 위한 view
 * */
class CastVolumeView : ConstraintLayout {

    var onShowListener: (() -> Unit)? = null
    var onCloseListener: ((volume: Int) -> Unit)? = null
    var onVolumeGainChangedListener: ((gain: Double) -> Unit)? = null

    private var volumeLevel: Int = 0

    private val binding: LayoutCastVolumeBinding =
            LayoutCastVolumeBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attributeSet, defStyleAttr) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        isClickable = true

        binding.volumeLevelSeeker.max = 10
        binding.volumeLevelSeeker.incrementProgressBy(1)
        
        binding.volumeLevelSeeker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips repeats, including the change caused when setVolumeGain writes progress
                // after volumeLevel, so a seeded value is not echoed back as a gain.
                if (volumeLevel == progress) return
                volumeLevel = progress
                onVolumeGainChangedListener?.invoke(volumeLevel.toDouble() / binding.volumeLevelSeeker.max.toDouble())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })

        binding.buttonDone.setOnClickListener {
            notifyCloseAndHide()
        }
        
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        binding.volumeLevelSeeker.max = audio?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
    }

    fun notifyCloseAndHide() {
        if (visibility != View.VISIBLE) return

        this.hide()
        // The percentage is truncated: progress 6 on a maximum of 15 gives 40.
        onCloseListener?.invoke((volumeLevel.toDouble() / binding.volumeLevelSeeker.max * 100).toInt())
    }

    fun setVolumeGain(gain: Double) {
        // While the view is open, the user's slider position is not overwritten.
        if (visibility == View.VISIBLE) return

        // Truncates toward zero: a gain of 0.5 with a maximum of 15 gives level 7.
        volumeLevel = (gain * binding.volumeLevelSeeker.max).toInt()
        binding.volumeLevelSeeker.progress = volumeLevel
        this.show()
        onShowListener?.invoke()
    }
}
