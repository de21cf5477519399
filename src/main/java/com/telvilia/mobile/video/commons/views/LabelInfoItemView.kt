/*
 * Shows two texts that are filled from the XML label and info attributes or by a later
 * setLabelInfo call.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.commons.databinding.ItemLabelInfoBinding
import com.telvilia.mobile.play.R

class LabelInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: ItemLabelInfoBinding

    init {
        binding = ItemLabelInfoBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LabelInfoItemView)
                .apply {
                    // The label attribute goes to secondLabel and info goes to firstLabel. An
                    // absent attribute leaves the inflated layout's own text.
                    getString(R.styleable.LabelInfoItemView_label)?.let { secondLabelString ->
                        binding.secondLabel.text = secondLabelString
                    }
                    getString(R.styleable.LabelInfoItemView_info)?.let { firstLabelString ->
                        binding.firstLabel.text = firstLabelString
                    }
                    recycle()
                }
        }
    }

    /**
     * This keeps the same mapping as the attributes, label into secondLabel and info into
     * firstLabel. Both texts are overwritten even when empty.
     */
    fun setLabelInfo(label: String, info: String) {
        binding.secondLabel.text = label
        binding.firstLabel.text = info
    }
}
