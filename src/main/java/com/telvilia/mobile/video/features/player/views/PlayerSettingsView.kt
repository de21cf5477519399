/*
 * A player settings panel that forwards taps on its subtitles, quality and speed buttons to the
 * listener as ControlButton actions, and hides itself from its close button. findTextView maps a
 * ControlButton to the matching button so callers can update its text, and setSpeedControlVisible
 * toggles the speed entry.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutPlayerSettingsBinding
import app.player.gwcontrol.ControlButton
import app.player.gwcontrol.DefaultPlayerControlView
import app.util.setVisible
import app.util.hide

class PlayerSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = LayoutPlayerSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While this is null, taps on the settings buttons are ignored.
     */
    var listener: DefaultPlayerControlView.PlayerControlListener? = null

    init {
        binding.buttonSubs.setOnClickListener {
            listener?.onControlAction(ControlButton.AUDIO_SUBS)
        }
        binding.buttonQuality.setOnClickListener {
            listener?.onControlAction(ControlButton.QUALITY)
        }
        binding.buttonPlayerSpeed.setOnClickListener {
            listener?.onControlAction(ControlButton.SPEED_CONTROL)
        }
        binding.closeButtonPlayerSettings.setOnClickListener {
            hide()
        }
    }

    /**
     * LOCK maps to buttonLock, which has no click handler in this view. Any other value returns
     * null.
     */
    fun findTextView(ui: ControlButton): TextView? {
        return when (ui) {
            ControlButton.AUDIO_SUBS -> binding.buttonSubs
            ControlButton.QUALITY -> binding.buttonQuality
            ControlButton.LOCK -> binding.buttonLock
            ControlButton.SPEED_CONTROL -> binding.buttonPlayerSpeed
            else -> null
        }
    }

    /**
     * The divider is toggled together with the button so that no divider is left behind when the
     * speed entry is hidden.
     */
    fun setSpeedControlVisible(visible: Boolean) {
        binding.buttonPlayerSpeed.setVisible(visible)
        binding.buttonPlayerSpeedDivider.setVisible(visible)
    }
}
