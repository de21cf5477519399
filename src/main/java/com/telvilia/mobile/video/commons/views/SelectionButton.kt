/*
 * Holds an icon and a selection indicator. Setting selected swaps the icon between two drawables
 * and passes the state on to the indicator. Disabling the button dims it to half opacity.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.commons.databinding.ViewSelectionButtonBinding
import com.telvilia.mobile.play.R

class SelectionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ViewSelectionButtonBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewSelectionButtonBinding.inflate(layoutInflater, this, true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // alpha on the layout dims every child together.
        alpha = if (enabled) 1f else 0.5f
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.icon.setImageResource(
            if (selected) R.drawable.ic_selection_selected else R.drawable.ic_selection_unselected
        )
        // Passes the state on so the indicator can draw its selected look.
        binding.selectionIndicator.isSelected = selected
    }
}
