/*
 * Shows a rail header made of an optional genre icon and a localized label. Callers set data and
 * language and then call bindData. Setting the properties alone changes nothing on screen, and
 * bindData with null data leaves the view as it was.
 */
package com.telvilia.mobile.video.features.onboarding.v2.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.onboarding.BaseContent
import app.zenlevel.Language
import com.telvilia.mobile.video.commons.helpers.FilterHelper
import com.telvilia.mobile.video.databinding.LayoutBralaRenHeaderBinding

class BralaRenHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutBralaRenHeaderBinding = LayoutBralaRenHeaderBinding.inflate(LayoutInflater.from(context), this)

    var data: BaseContent? = null
    var language: String = ""

    fun bindData() {
        data?.let { data ->
            FilterHelper.getGenreIcon(data.iconName)?.let { ContextCompat.getDrawable(context, it) }.apply {
                binding.icon.setImageDrawable(this)
                binding.icon.visibility = if(this != null) VISIBLE else GONE
            }

            val label = data.label
            // Only Korean falls back through Korean, then English, then contentName. For example,
            // a Korean label of null with an English label of "Drama" shows "Drama". Any other
            // language skips the Korean label entirely.
            binding.label.text = if (language == Language.KOREAN.code) {
                label?.korean ?: label?.english ?: data.contentName
            } else {
                label?.english ?: data.contentName
            }
        }
    }
}
