/*
 * Shows a grace-period message with a formatted date and a change-payment button inside a padded,
 * vertical LinearLayout. Callers may register a visibility callback, which fires on each
 * visibility change until detach, and a click callback fed through a throttled Rx click stream.
 */
package com.telvilia.mobile.video.features.channels.history.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewGracePeriodBinding
import rx.functions.Action1
import ui.clicks.ViewClickObservable
import app.util.toMonthDayLabel
import java.util.Date
import java.util.concurrent.TimeUnit

class GracePeriodInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Passing this as the parent attaches the inflated views directly to this LinearLayout.
     */
    private val binding = ViewGracePeriodBinding.inflate(LayoutInflater.from(context), this)
    private var showHideListener: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.bg_grace_period_information)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_s)
        setPadding(padding, padding, padding, padding)
    }

    fun setShowHideListener(listener: (Boolean) -> Unit) {
        this.showHideListener = listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Reports true only for VISIBLE, so both INVISIBLE and GONE report false.
        showHideListener?.invoke(visibility == View.VISIBLE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is cleared here, so it must be set again if the view is reattached.
        showHideListener = null
    }

    fun setGracePeriodInformation(date: Date?) {
        // A null date gives an empty string, so the message is still formatted, just without a
        // date.
        val formattedDate = date?.toMonthDayLabel() ?: ""
        binding.textMessage.text = String.format(context.getString(R.string.my_channel_grace_period), formattedDate)
    }

    fun setResolvePaymentListener(listener: () -> Unit) {
        // Click events are throttled so that repeated taps within 500 ms trigger the listener only once
        ViewClickObservable.clicks(binding.buttonChangePayment)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(ClickAction(listener))
    }

    /**
     * Adapts the no-argument listener to the Action1 that subscribe expects and ignores the
     * emitted value.
     */
    private class ClickAction(private val listener: () -> Unit) : Action1<Void> {
        override fun call(t: Void?) {
            listener.invoke()
        }
    }
}
