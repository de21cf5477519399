/*
 * Menu entry with a text label, a "new" badge and an underline that marks selection. The label can
 * come from the NavMenuView styleable in XML or from setText. setSelected is overridden to show or
 * hide the underline only. Badge visibility and label margins are set through their own methods.
 */
package com.telvilia.mobile.video.features.discover.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutNavMenuBinding

class NavMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutNavMenuBinding = LayoutNavMenuBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isClickable = true

        // Attributes are read only when the view is inflated from XML. Without them, the label
        // keeps the layout's own text.
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NavMenuView)

            // Index 0 is the first attribute in the NavMenuView styleable. A missing value becomes
            // an empty label.
            val labelString = styledAttributes.getString(0) ?: ""
            binding.label.text = labelString

            // The typed array must be recycled after reading so it can be reused.
            styledAttributes.recycle()
        }
    }

    fun setText(text: String) {
        binding.label.text = text
    }

    fun setNewIcon(isVisible: Boolean) {
        // GONE rather than INVISIBLE removes the badge from the layout, so it takes no space.
        binding.newIcon.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The same margin is applied to both start and end. Reassigning layoutParams makes the change
     * take effect in the next layout pass.
     */
    fun setLabelMargin(margin: Int) {
        val params: LayoutParams = binding.label.layoutParams as LayoutParams
        params.setMarginStart(margin)
        params.marginEnd = margin
        binding.label.layoutParams = params
    }

    /**
     * super is not called, so isSelected and the children's selected state stay unchanged. Only
     * the underline's visibility changes.
     */
    override fun setSelected(selected: Boolean) {
        binding.underline.visibility = if(selected) View.VISIBLE else View.GONE
    }
}
