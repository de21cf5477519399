/*
 * Builds a settings heading row from XML. init reads icon, subtitle, subtitleRes, title and
 * titleRes, and fills subjectIcon, subjectDescription and subjectTitle from them. For both texts a
 * literal string is chosen before a resource id, and an unset value leaves what the layout
 * defines. The setSelectedText overloads let callers replace the title text after construction.
 */
package com.telvilia.couplayplayer.view.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.telvilia.couplayplayer.databinding.LayoutCpplayerSettingSubjectItemBinding
import com.telvilia.mobile.play.R

class SettingSubjectItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above init, which writes into these views.
     */
    val binding = LayoutCpplayerSettingSubjectItemBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SettingSubjectItemView,
                0, 0
        ).apply {

            try {
                // -1 marks an unset resource attribute, and each check below compares against it.
                val iconRes = getResourceId(R.styleable.SettingSubjectItemView_icon, -1)
                val subtitleText = getString(R.styleable.SettingSubjectItemView_subtitle)
                val subtitleTextId = getResourceId(R.styleable.SettingSubjectItemView_subtitleRes, -1)
                val titleText = getString(R.styleable.SettingSubjectItemView_title)
                val titleTextId = getResourceId(R.styleable.SettingSubjectItemView_titleRes, -1)
                binding.apply {
                    if (iconRes != -1) {
                        subjectIcon.setImageResource(iconRes)
                    }
                    // Literal text wins over a text resource
                    if (subtitleText != null) {
                        // Inside binding.apply the description view is reached through this, beside the local
                        // String subtitleText.
                        subtitleText.also { subtitle ->
                            this.subjectDescription.setText(subtitle)
                        }
                    } else if (subtitleTextId != -1) {
                        this.subjectDescription.setText(subtitleTextId)
                    }
                    if (titleText != null) {
                        // A literal title goes through setSelectedText, while titleRes is set
                        // directly, and both write subjectTitle. Example: title="Quality" with
                        // titleRes also given shows "Quality".
                        setSelectedText(titleText)
                    } else if (titleTextId != -1) {
                       this.subjectTitle.setText(titleTextId)
                    }
                }
            } finally {
                // Frees the TypedArray even when a lookup throws.
                recycle()
            }
        }
    }

    fun setSelectedText(selected: String) {
        binding.subjectTitle.setText(selected)
    }

    /**
     * Takes a string resource id rather than literal text, and the overload is picked by the
     * argument's type.
     */
    fun setSelectedText(@StringRes textResId: Int) {
        binding.subjectTitle.setText(textResId)
    }

}
