/*
 * Inflates the action button bar layout into this LinearLayout and lets callers round the outer
 * bottom corners of reminderMyListButton and secondButton or give both the same background color.
 * The binding is set during construction, so both setters can be called any time afterwards.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutEventDetailActionButtonBarBinding
import app.util.parseColorOrDefault

class EventDetailActionButtonBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    var binding: LayoutEventDetailActionButtonBarBinding? = null

    init {
        binding =
            LayoutEventDetailActionButtonBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only the bottom-left corner of the first button and the bottom-right corner of the second
     * change; passing false sets them to 0f, which makes them square again.
     */
    fun setBottomCornersRounded(isRounded: Boolean) {
        val cornerRadius = if (isRounded) {
            resources.getDimensionPixelSize(R.dimen.spacing_sm).toFloat()
        } else {
            0f
        }
        // 첫 번째 버튼: 왼쪽 아래 모서리
        binding?.reminderMyListButton?.shapeAppearanceModel
            ?.toBuilder()
            ?.setBottomLeftCornerSize(cornerRadius)
            ?.build()
            ?.let {
                // The shape model is rebuilt through toBuilder, so only this assignment applies
                // the new corner size.
                binding?.reminderMyListButton?.shapeAppearanceModel = it
            }

        // 두 번째 버튼: 오른쪽 아래 모서리
        binding?.secondButton?.shapeAppearanceModel
            ?.toBuilder()
            ?.setBottomRightCornerSize(cornerRadius)
            ?.build()
            ?.let {
                binding?.secondButton?.shapeAppearanceModel = it
            }
    }

    // 색상 코드와 밝기로 계산한 색을 두 버튼의 배경색으로 설정
    fun setButtonColor(colorCode: String, brightness: Double?) {
        val finalColor = colorCode.parseColorOrDefault(context, brightness = brightness)
        binding?.reminderMyListButton?.setBackgroundColor(finalColor)
        binding?.secondButton?.setBackgroundColor(finalColor)
    }
}
