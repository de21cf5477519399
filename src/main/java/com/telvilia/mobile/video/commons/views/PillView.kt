/*
 * A pill that shows an open or closed label over a tinted background, driven by a PanelState.
 * Assigning type stores the state, tints the background and sets the matching string. init reads
 * the starting state from XML, then assigns it through the same setter, so the pill is painted
 * even without attributes.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.databinding.LayoutPillBinding
import app.ui.layout.PanelState

class PillView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Backing value for type, CLOSED by default.
    private var pillType = PanelState.CLOSED

    // The setter repaints on every assignment, even when the value is unchanged.
    var type: PanelState
        get() = pillType
        set(type) {
            pillType = type
            when (type) {
                PanelState.OPEN -> {
                    setPillBackgroundColor(ContextCompat.getColor(context, R.color.colorDark))
                    binding.pillText.text = resources.getString(R.string.labelOpen)
                }
                PanelState.CLOSED -> {
                    setPillBackgroundColor(ContextCompat.getColor(context, R.color.colorClosed))
                    binding.pillText.text = resources.getString(R.string.labelClosed)
                }
            }
        }

    // Assigned in init before the first type assignment, which needs it.
    private var binding: LayoutPillBinding

    init {
        binding = LayoutPillBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let {
            val attributesArray = context.obtainStyledAttributes(it, R.styleable.PillView)
            // The attribute integer indexes PanelState.values() directly, so a value outside the
            // enum range throws.
            pillType = PanelState.values()[attributesArray.getInt(R.styleable.PillView_type, pillType.ordinal)]
            attributesArray.recycle()
        }

        // Runs the setter so that both the XML value and the default are painted.
        type = pillType
    }

    // Tints the existing background drawable instead of replacing it, so its shape is kept. API 29
    // and up uses BlendMode SRC_ATOP; older versions use PorterDuff SRC.
    private fun setPillBackgroundColor(color: Int) {
        binding.contentLayout.background.colorFilter =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            } else {
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
            }
    }
}
