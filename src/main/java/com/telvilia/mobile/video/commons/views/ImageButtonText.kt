/*
 * Shows an icon with a text label whose colors switch between a normal and a selected color
 * resource when selection changes. XML attributes set the label text, the icon and the initial
 * icon tint. The label always starts in the normal color.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.video.commons.databinding.ViewImageButtonWithTextBinding
import com.telvilia.mobile.play.R

class ImageButtonText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewImageButtonWithTextBinding
    /**
     * Assigning a value writes it straight through to the label view.
     */
    var text: String = ""
        set(value) {
            field = value
            binding.label.text = value
        }

    init {
        binding = ViewImageButtonWithTextBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ImageButtonText).apply {
                binding.label.text = getString(R.styleable.ImageButtonText_text) ?: ""
                // Both attributes are resource ids. A default icon and the normal button color are
                // used when an attribute is absent.
                val imageRef = getResourceId(R.styleable.ImageButtonText_image, R.drawable.ic_image_button_default)
                val iconColor = getResourceId(R.styleable.ImageButtonText_iconColor, R.color.button_normal)
                binding.icon.setImageResource(imageRef)
                binding.icon.setColorFilter(ContextCompat.getColor(context, iconColor))
                val labelColor = ContextCompat.getColor(context, R.color.button_normal)
                binding.label.setTextColor(labelColor)
                recycle()
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        // Selection recolors the icon and label together with the same color, which overrides any
        // iconColor set from XML.
        val color = if (selected) {
            ContextCompat.getColor(context, R.color.button_selected)
        } else {
            ContextCompat.getColor(context, R.color.button_normal)
        }
        binding.icon.setColorFilter(color)
        binding.label.setTextColor(color)
    }

}
