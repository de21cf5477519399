/*
 * A horizontal row that shows a label and a value from the inflated layout, with each text set on
 * its own through setLabel and setValue.
 */
package com.telvilia.mobile.video.features.contentdetail.revamp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telvilia.mobile.video.databinding.LayoutTitleInformationTextViewBinding

class TitleInformationTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutTitleInformationTextViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        // A weight sum of 1 lets the child views in the inflated layout split the row by
        // fractional weights.
        weightSum = 1.0f
    }

    fun setLabel(label: String) {
        binding.textLabel.text = label
    }

    fun setValue(value: String) {
        binding.textValue.text = value
    }
}
