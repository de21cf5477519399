/*
 * Shows a chip with an optional badge and sends clicks on either the chip or its container to one
 * registered ChipClickListener. The init block reads the label, badge visibility and padding style
 * from XML attributes, then applies badge visibility and wires both click handlers.
 */
package com.telvilia.mobile.video.features.purchase.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutBadgedChipViewBinding

class BadgedChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var showNewBadge: Boolean = false,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutBadgedChipViewBinding = LayoutBadgedChipViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Stays null until setListener is called, so earlier clicks do nothing.
     */
    private var listener: ChipClickListener? = null

    init {
        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.BadgedChipView)

            // Indices 0, 1 and 2 are positions in R.styleable.BadgedChipView and must keep
            // its order.
            showNewBadge = typedArray.getBoolean(2, false)

            val label = typedArray.getString(0)
            if (!label.isNullOrEmpty()) {
                setChipLabel(label)
            }

            // Defaults to 0, the ordinal of PADDING_END, when the attribute is absent; 1 selects
            // NO_PADDING.
            val paddingIndex = typedArray.getInt(
                1,
                ChipPadding.PADDING_END.ordinal
            )

            typedArray.recycle()

            applyPadding(ChipPadding.fromIndex(paddingIndex))
        }

        // Runs after the attribute read, so a value from XML wins over the constructor argument.
        setBadgeVisible(showNewBadge)

        setOnClickListener {
            listener?.onChipClick()
        }

        // The chip gets its own handler because a clickable child consumes its touches and they
        // would not reach the container's listener.
        binding.chip.setOnClickListener {
            listener?.onChipClick()
        }
    }

    /**
     * Shows or hides the badge.
     */
    private fun setBadgeVisible(isVisible: Boolean) {
        binding.badge.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun applyPadding(padding: ChipPadding) {
        val marginEnd: Int
        val marginTop: Int

        if (padding == ChipPadding.PADDING_END) {
            marginEnd = resources.getDimensionPixelSize(R.dimen.spacing)
            marginTop = resources.getDimensionPixelSize(R.dimen.spacing_s)
        } else {
            marginEnd = resources.getDimensionPixelSize(R.dimen.spacing_half_xs)
            marginTop = resources.getDimensionPixelSize(R.dimen.spacing_tiny)
        }

        // The cast only succeeds if the badge's params are ConstraintLayout.LayoutParams;
        // assigning them back makes the new margins take effect.
        val params = binding.badge.layoutParams as LayoutParams
        params.marginEnd = marginEnd
        params.topMargin = marginTop
        binding.badge.layoutParams = params
    }

    fun setChipChecked(value: Boolean) {
        binding.chip.isChecked = value
    }

    fun setChipLabel(value: String?) {
        // A null label leaves the current text unchanged.
        value?.let { binding.chip.text = it }
    }

    fun setListener(listener: ChipClickListener) {
        this.listener = listener
    }

    interface ChipClickListener {
        fun onChipClick()
    }

    enum class ChipPadding {
        PADDING_END,
        NO_PADDING;

        companion object {
            /**
             * Maps a styleable integer to an entry by ordinal, e.g. 0 to PADDING_END and 1 to
             * NO_PADDING.
             */
            fun fromIndex(index: Int): ChipPadding {
                return values()[index] ?: PADDING_END
            }
        }
    }
}
