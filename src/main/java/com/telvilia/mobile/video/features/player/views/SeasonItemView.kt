/*
 * Renders one row of a season picker: a title, a divider and a check icon marking the highlighted
 * row. setData takes either a season number, formatted through player_season_x, or ready text.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPlaybackSeasonItemBinding
import app.util.gone
import app.util.show

internal class SeasonItemView : ConstraintLayout {
    private val binding: LayoutPlaybackSeasonItemBinding =
        LayoutPlaybackSeasonItemBinding.inflate(LayoutInflater.from(context), this)
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
                : super(context, attrs, defStyleAttr)

    fun setDividerVisible(visible: Boolean) {
        // INVISIBLE keeps the divider's space in the layout, unlike GONE.
        binding.viewDivider.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setData(season: Int) {
        binding.seasonTitle.text = resources.getString(R.string.player_season_x, season)
    }

    fun setHighlighted(highlighted: Boolean) {
        // Highlighted rows show the check icon with light blue text; others hide it and use white
        // text.
        if (highlighted) {
            binding.imageChecklist.show()
            binding.seasonTitle.setTextColor(ContextCompat.getColor(context, R.color.light_blue_500))
        } else {
            binding.imageChecklist.gone()
            binding.seasonTitle.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        }
    }

    /**
     * Hides the check icon that setHighlighted shows; false keeps every row without it.
     */
    fun setCheckBoxVisible(visible: Boolean) {
        // Passing true does nothing, and a later setHighlighted(true) shows the icon again, so
        // call this after highlighting.
        if (!visible) binding.imageChecklist.gone()
    }

    fun setData(text: String) {
        binding.seasonTitle.text = text
    }
}
