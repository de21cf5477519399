/*
 * Shows a match title and subtitle as a selectable row whose check icon, background and text
 * colours all follow one private selected flag. Every change of that flag, through select() or
 * deselect(), reruns the same three update methods, which keeps those parts in agreement. A click
 * only ever selects, so the row stays selected until deselect() is called.
 */
package app.matchselection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.getDimensionPixelSizeCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemMatchSelectionBinding

class MatchSelectionView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ItemMatchSelectionBinding
    private var isSelected: Boolean = false

    init {
        binding = ItemMatchSelectionBinding.inflate(LayoutInflater.from(context), this)

        val defaultPadding = context.getDimensionPixelSizeCompat(R.dimen.sizing_spacing_200)
        setPadding(
            defaultPadding,
            defaultPadding,
            defaultPadding,
            defaultPadding
        )

        // Applies the unselected look at creation, because isSelected starts as false.
        updateCheckIcon()
        updateBackground()
        updateTextColors()
    }

    private fun updateBackground() {
        if (isSelected) {
            setBackgroundResource(R.drawable.bg_item_match_selection_selected)
        } else {
            setBackgroundResource(R.drawable.bg_item_match_selection_default)
        }
    }

    private fun updateCheckIcon() {
        val drawableId = if (isSelected) {
            R.drawable.ic_match_check_blue
        } else {
            R.drawable.ic_match_check_grey
        }
        binding.iconCheck.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
    }

    private fun updateTextColors() {
        val textColor = if (isSelected) {
            ContextCompat.getColor(context, R.color.light_blue_650)
        } else {
            ContextCompat.getColor(context, R.color.black)
        }
        binding.textTitle.setTextColor(textColor)
        binding.textSubTitle.setTextColor(textColor)
    }

    /**
     * Each call replaces the earlier click handler. The callback always receives true because
     * select() runs first, and with a null callback a click still selects the row.
     */
    fun setOnSelectedListener(onSelected: ((Boolean) -> Unit)?) {
        binding.root.setOnClickListener {
            select()
            onSelected?.invoke(isSelected)
        }
    }

    fun select() {
        isSelected = true
        updateCheckIcon()
        updateBackground()
        updateTextColors()
    }

    /**
     * This is the only way back to the grey, black-text state, and nothing in this view calls it.
     */
    fun deselect() {
        isSelected = false
        updateCheckIcon()
        updateBackground()
        updateTextColors()
    }

    fun setMatchInformation(info: String) {
        binding.textSubTitle.text = info
    }

    fun setMatchTitle(title: String) {
        binding.textTitle.text = title
    }
}
