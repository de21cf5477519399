/*
 * A compound view showing a label with a left icon that swaps between two drawables on selection,
 * and a counter text hidden unless positive. Construction inflates the view binding, reads icons,
 * label and starting counter from styled attributes, then binds label and counter. setCounter
 * updates the counter later, and setSelected passes selection to the label and swaps its icon.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.commons.databinding.ViewThumbButtonBinding
import com.telvilia.mobile.play.R

class ThumbButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @DrawableRes
    private var unselectedDrawableRes = 0

    @DrawableRes
    private var selectedDrawableRes = 0

    private var label = ""
    private var counter = 0

    /**
     * This block must stay below the initialized properties above, since Kotlin runs initializers
     * in declaration order and earlier placement would let their defaults overwrite the values
     * read from attributes.
     */
    init {
        init(context, attrs, defStyleAttr)
    }

    private lateinit var binding: ViewThumbButtonBinding

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        binding = ViewThumbButtonBinding.inflate(LayoutInflater.from(context), this, true)

        context.obtainStyledAttributes(
            attrs, R.styleable.ThumbButton, defStyleAttr, 0
        ).apply {
            unselectedDrawableRes = getResourceId(R.styleable.ThumbButton_unselectedIcon, 0)
            selectedDrawableRes = getResourceId(R.styleable.ThumbButton_selectedIcon, 0)
            label = getString(R.styleable.ThumbButton_label) ?: ""
            counter = getInteger(R.styleable.ThumbButton_counter, 0)

            // Returns the TypedArray for reuse, so every attribute has to be read before this
            // call.
            recycle()
        }

        bindLabel()
    }

    // The counter is only shown while it is positive.
    private fun TextView.updateCounter() {
        text = "$counter"
        visibility = if (counter > 0) VISIBLE else GONE
    }

    private fun bindLabel() {
        binding.secondLabel.text = label
        binding.firstLabel.updateCounter()
    }

    fun setCounter(count: Int) {
        counter = count
        binding.firstLabel.updateCounter()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.secondLabel.isSelected = selected
        updateIcon()
    }

    /**
     * Within this class it is called only from setSelected, so the icon is applied once selection
     * is set. A zero resource id clears the icon, which is what happens when the matching
     * attribute was not given.
     */
    private fun updateIcon() {
        binding.secondLabel.setCompoundDrawablesWithIntrinsicBounds(
            if (isSelected) selectedDrawableRes else unselectedDrawableRes, 0, 0, 0
        )
    }

}
