/*
 * Renders a cast status banner from its own inflated layout. It has three states: hidden, ready to
 * cast to a named device with no spinner, and connecting to that device with the spinner shown.
 */
package com.telvilia.mobile.video.features.player.cast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutCastStateBinding

class CastStateView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout's children directly to this ConstraintLayout.
     */
    private val binding = LayoutCastStateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The spinner is hidden along with the view itself.
     */
    fun hide() {
        binding.progressConnecting.visibility = View.GONE
        this.visibility = View.GONE
    }

    /**
     * The device name is put into the string resource's format argument, and the spinner is hidden
     * because no connection is in progress.
     */
    fun showReadyToCast(castDeviceName: String) {
        binding.textStatus.text = context.getString(R.string.cast_ready_to_cast_to, castDeviceName)
        binding.progressConnecting.visibility = View.GONE
        visibility = View.VISIBLE
    }

    /**
     * Same as showReadyToCast, except the connecting text is used and the spinner is shown.
     */
    fun showConnecting(castDeviceName: String) {
        binding.textStatus.text = context.getString(R.string.cast_connecting_to, castDeviceName)
        binding.progressConnecting.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }
}
