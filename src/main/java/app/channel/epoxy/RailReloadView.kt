/*
 * Shows a reload button for a rail that failed to load, and forwards taps on it to the retry
 * callback. Taps do nothing until bindRetryListener has been called.
 */
package app.channel.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutChannelPageRailReloadViewBinding

class RailReloadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = LayoutChannelPageRailReloadViewBinding.inflate(LayoutInflater.from(context), this)

    var callback: RetryListener? = null

    interface RetryListener {
        fun onRetry()
    }

    /**
     * The callback is read when the tap happens, so it can be set or replaced after this call.
     * Calling this again replaces the previous click listener rather than adding a second one.
     */
    fun bindRetryListener() {
        binding.reloadButton.setOnClickListener {
            callback?.onRetry()
        }
    }
}
