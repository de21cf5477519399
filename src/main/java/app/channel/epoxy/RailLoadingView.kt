/*
 * Shows the loading placeholder for a rail: it inflates its layout into itself and has no other
 * behavior. The binding is kept but never read.
 */
package app.channel.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutChannelPageRailLoadingViewBinding

class RailLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = LayoutChannelPageRailLoadingViewBinding.inflate(LayoutInflater.from(context), this)
}
