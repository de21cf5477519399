/*
 * Shows one facet as a toggleable filter item with a logo box and a name, and paints the logo
 * container to match the checked state. A click flips the state through setChecked and passes the
 * new value to the listener, while setChecked alone notifies nobody.
 */
package eventschedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutEventFilterItemBinding
import app.model.FacetChipItem
import app.util.loadImageWithTag

class EventFilterItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: EventFilterListener? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface EventFilterListener {
        fun onFacetItemSelected(facetItem: FacetChipItem, value: Boolean)
    }

    private lateinit var binding: LayoutEventFilterItemBinding

    private var facetItem: FacetChipItem? = null
    private var checked = false
    /**
     * When false, clicks on a checked item are ignored, so only setChecked can clear it.
     */
    var allowManualUnchecked = true

    init {
        binding = LayoutEventFilterItemBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL

        setOnClickListener {
            this.handleClick()
        }

        setChecked(false)
    }

    /**
     * enabled is unused here, so a disabled item shows only through the half opacity set in
     * setEnabled.
     */
    private fun updateBackground(checked: Boolean, enabled: Boolean) {
        if (checked) {
            binding.logoContainer.setBackgroundResource(R.drawable.bg_filter_button_colored_selected)
        } else {
            binding.logoContainer.setBackgroundResource(R.drawable.bg_filter_button_unselected)
        }
    }

    private fun handleClick() {
        if (checked && !allowManualUnchecked) {
            return
        }
        setChecked(!checked)

        facetItem?.also { facet ->
            listener?.onFacetItemSelected(facet, checked)
        }
    }

    fun getChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        updateBackground(checked, isEnabled)
        this.checked = checked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateBackground(checked, enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }

    fun getFacetItem(): FacetChipItem? = facetItem

    fun setFacetItem(facetItem: FacetChipItem?) {
        this.facetItem = facetItem
        binding.leagueName.text = facetItem?.name
        // A null or empty logo loads nothing and leaves the image as it was, and a failed load
        // shows the default league drawable.
        facetItem?.logo
            ?.ifEmpty { null }
            ?.also { logo ->
                binding.logoImage.loadImageWithTag(
                    context = context, imageUrl = logo, width = buttonHeight,
                    onFailure = { binding.logoImage.setImageResource(R.drawable.ic_league_default) }
                )
            }
    }

    /**
     * Computed from the dimension resource on every read and passed as the logo load width.
     */
    private val buttonHeight: Int
        get() {
            return resources.getDimensionPixelSize(R.dimen.event_schedule_filter_button_height_2)
        }
}
