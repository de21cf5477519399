/*
 * Shows one selectable settings row. The init block reads label, labelRes and selected from XML
 * attributes, applyLabel puts the text on descriptionText, and setSelected switches iconImage and
 * the text colour. The public binding is inflated before init runs, and setSelected can be called
 * again later to restyle the row.
 */
package com.telvilia.couplayplayer.view.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.telvilia.couplayplayer.databinding.LayoutCpplayerSettingDetailItemBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import com.telvilia.mobile.play.R

class SettingDetailItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so that the binding already exists when init applies the label and the
     * selection.
     */
    val binding = LayoutCpplayerSettingDetailItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SettingDetailItemView,
                0, 0
        ).apply {

            try {
                val label = getString(R.styleable.SettingDetailItemView_label)
                // -1 marks an unset labelRes, and applyLabel skips it.
                val labelRes = getResourceId(R.styleable.SettingDetailItemView_labelRes, -1)
                val selected = getBoolean(R.styleable.SettingDetailItemView_selected, false)
                applyLabel(label, labelRes)
                setSelected(selected)
            } finally {
                // Returns the TypedArray even if reading an attribute throws.
                recycle()
            }
        }
    }

    // A literal label wins over a label resource
    private fun applyLabel(label: String?, labelRes: Int) {
        // With both unset, descriptionText keeps whatever text the layout gives it.
        if (label != null) {
            setText(label)
        } else if (labelRes != -1) {
            setText(labelRes)
        }
    }

    private fun setText(@StringRes textId: Int) {
        binding.descriptionText.setText(textId)
    }

    private fun setText(text: String) {
        binding.descriptionText.text = text
    }

    override fun setSelected(selected: Boolean) {
        // super keeps the View's own selected flag, and the icon and the text colour then follow
        // that same value.
        super.setSelected(selected)
        if (selected) {
            binding.iconImage.visible()
            binding.descriptionText.setTextColor(context.getColor(R.color.selected_text))
        } else {
            binding.iconImage.gone()
            binding.descriptionText.setTextColor(context.getColor(R.color.normal_text))
        }
    }

}
