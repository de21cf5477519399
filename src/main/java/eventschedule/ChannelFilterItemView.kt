/*
 * Renders one toggleable filter button for a channel or a facet, showing a logo when a non-empty
 * logo URL exists and the name text otherwise. A click goes through handleClick, which flips the
 * state with setChecked and then reports the new value to the listener for whichever of channel
 * and facetItem is set. setChecked and setEnabled both repaint through updateBackground, so the
 * background follows the checked state. The value of playerUIMode at construction fixes the
 * padding and minimum size.
 */
package eventschedule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutFilterChannelItemBinding
import app.model.FacetChipItem
import app.model.LiveContent
import app.util.loadImageWithTag

class ChannelFilterItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: ChannelFilterListener? = null,
    var playerUIMode: Boolean = false
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called only after a user click; setChecked on its own never calls the listener.
     */
    interface ChannelFilterListener {
        fun onChannelSelected(channel: LiveContent, value: Boolean)
        fun onFacetItemSelected(facetItem: FacetChipItem, value: Boolean)
    }

    private lateinit var binding: LayoutFilterChannelItemBinding

    private var channel: LiveContent? = null
    private var facetItem: FacetChipItem? = null

    private var checked = false
    /**
     * When false, a click on a checked button is ignored, so only setChecked can clear it; an
     * unchecked button can still be checked by a click.
     */
    var allowManualUnchecked = true

    private val buttonHeight: Int
        get() {
            return if (playerUIMode) {
                resources.getDimensionPixelSize(R.dimen.player_channel_button_height)
            } else {
                resources.getDimensionPixelSize(R.dimen.event_schedule_filter_button_height)
            }
        }

    init {
        binding = LayoutFilterChannelItemBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        var verticalPadding = resources.getDimensionPixelOffset(R.dimen.spacing_modest)
        var horizontalPadding = verticalPadding
        // init reads playerUIMode only once, so changing it later does not redo sizing or padding;
        // it changes only the backgrounds and the logo load width.
        if (playerUIMode) {
            minimumWidth = resources.getDimensionPixelSize(R.dimen.player_channel_button_width)
            minimumHeight = resources.getDimensionPixelSize(R.dimen.player_channel_button_height)
            verticalPadding = resources.getDimensionPixelOffset(R.dimen.player_channel_button_padding_vertical)
            horizontalPadding = resources.getDimensionPixelOffset(R.dimen.player_channel_button_padding_horizontal)
            val layoutParams = binding.channelLogoImage.layoutParams as LayoutParams
            // The logo fills the button minus the padding on both sides, e.g. a 100 px wide button
            // with 8 px horizontal padding gives an 84 px wide logo.
            layoutParams.width = minimumWidth - 2 * horizontalPadding
            layoutParams.height = minimumHeight - 2 * verticalPadding
        } else {
            minimumHeight = resources.getDimensionPixelSize(R.dimen.event_schedule_filter_button_height)
            val layoutParams = binding.channelLogoImage.layoutParams as LayoutParams
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.event_schedule_filter_logo_height)
        }

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setOnClickListener {
            this.handleClick()
        }
        setChecked(false)
    }

    /**
     * Only player mode has a disabled drawable, and a checked button keeps the selected drawable
     * even when disabled; outside player mode, enabled does not change the background.
     */
    private fun updateBackground(checked: Boolean, enabled: Boolean) {
        if (playerUIMode) {
            when {
                checked -> setBackgroundResource(R.drawable.bg_channel_button_selected)
                enabled -> setBackgroundResource(R.drawable.bg_channel_button_unselected)
                else -> setBackgroundResource(R.drawable.bg_channel_button_disabled)
            }
        } else {
            if (checked) {
                setBackgroundResource(R.drawable.bg_filter_button_selected)
            } else {
                setBackgroundResource(R.drawable.bg_filter_button_unselected)
            }
        }
    }

    private fun handleClick() {
        if (checked && !allowManualUnchecked) {
            return
        }
        // The listener calls below get the already flipped value, so a click on an unchecked
        // button reports true.
        setChecked(!checked)
        channel?.also { channel ->
            listener?.onChannelSelected(channel, checked)
        }
        facetItem?.also { facet ->
            listener?.onFacetItemSelected(facet, checked)
        }
    }

    fun getChannel(): LiveContent? = channel

    fun setChannel(channel: LiveContent?) {
        this.channel = channel

        binding.channelNameText.text = channel?.backgroundIdValue ?: ""
        // also returns its receiver, so the comparison with null is true only when the URL is null
        // or empty, and then the name text replaces the logo.
        if (channel?.player?.channelLogo?.url?.ifEmpty { null }?.also { logoUrl ->
                binding.channelLogoImage.loadImageWithTag(context, logoUrl, width = buttonHeight)
                binding.channelNameText.visibility = View.GONE
                binding.channelLogoImage.visibility = View.VISIBLE
            } == null) {
            binding.channelNameText.visibility = View.VISIBLE
            binding.channelLogoImage.visibility = View.GONE
        }
    }

    fun getChecked(): Boolean = checked

    /**
     * updateBackground gets the parameter rather than the field, so it does not matter that it
     * runs before the assignment; the selection is also written into the channel model.
     */
    fun setChecked(checked: Boolean) {
        updateBackground(checked, isEnabled)
        this.checked = checked
        channel?.isSelected = checked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateBackground(checked, enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }

    fun getFacetItem(): FacetChipItem? = facetItem

    fun setFacetItem(facetItem: FacetChipItem?) {
        this.facetItem = facetItem

        binding.channelNameText.text = facetItem?.name
        // With a logo, the image is shown at once and the load callbacks settle it later: success
        // keeps the image, and failure switches back to the name text.
        if (facetItem?.logo?.ifEmpty { null }?.also { logo ->
                binding.channelLogoImage.loadImageWithTag(
                    context = context, imageUrl = logo, width = buttonHeight,
                    onSuccess = {
                        binding.channelNameText.visibility = View.GONE
                        binding.channelLogoImage.visibility = View.VISIBLE
                    },
                    onFailure = {
                        binding.channelNameText.visibility = View.VISIBLE
                        binding.channelLogoImage.visibility = View.GONE
                    }
                )
                binding.channelNameText.visibility = View.GONE
                binding.channelLogoImage.visibility = View.VISIBLE

            } == null) {
            binding.channelNameText.visibility = View.VISIBLE
            binding.channelLogoImage.visibility = View.GONE
        }
    }
}
