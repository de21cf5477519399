/*
 * Draws the fixed header row of the payment history table, with the column labels coming from the
 * inflated layout. The header binds no data, and all styling is set once in init: horizontal
 * orientation, a light overlay background and vertical padding.
 */
package app.channelhistory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewPaymentHistoryTableHeaderBinding

class PaymentHistoryTableHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPaymentHistoryTableHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_light_10))
        // The same spacing value pads the top and bottom, while the left and right padding stay
        // zero.
        resources.getDimensionPixelSize(R.dimen.spacing).let {
            setPadding(0, it, 0, it)
        }
    }

}
