/*
 * Shows an icon with a count label. The icon swaps between two drawable resources according to the
 * selected state. Attributes give both icons and the starting count, and setSelected and
 * setCounter update the child views.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.video.commons.databinding.ViewRevampThumbButtonBinding
import java.util.Locale
import com.telvilia.mobile.play.R

class RevampThumbButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewRevampThumbButtonBinding
    @DrawableRes private var selectedIconRes = 0
    @DrawableRes private var unselectedIconRes = 0
    /**
     * The label is shown only while this is above zero.
     */
    private var counter = 0

    init {
        initFromAttributes(context, attrs, defStyleAttr)
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val inflater = LayoutInflater.from(context)
        binding = ViewRevampThumbButtonBinding.inflate(inflater, this, true)

        // defStyleAttr is passed so that a theme style can supply the icons and count.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RevampThumbButton, defStyleAttr, 0)
        unselectedIconRes = attributes.getResourceId(R.styleable.RevampThumbButton_unselectedIcon, 0)
        selectedIconRes = attributes.getResourceId(R.styleable.RevampThumbButton_selectedIcon, 0)
        counter = attributes.getInteger(R.styleable.RevampThumbButton_counter, 0)
        attributes.recycle()

        // Only the label is set up here; the icon is first set when setSelected is called.
        updateCounterText()
    }

    private fun updateCounterText() {
        val label = binding.label
        label.text = formatCount(counter)
        label.visibility = if (counter > 0) View.VISIBLE else View.GONE
    }

    private fun formatCount(value: Int): String {
        // Uses grouping separators for the default locale, e.g. 12345 becomes "12,345" in an
        // English locale.
        return String.format(Locale.getDefault(), "%,d", value)
    }

    private fun updateIcon() {
        val iconRes = if (isSelected) selectedIconRes else unselectedIconRes
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Mirrors the state onto the icon view before its drawable is replaced.
        binding.icon.isSelected = selected
        updateIcon()
    }

    fun setCounter(value: Int) {
        counter = value
        updateCounterText()
    }
}
