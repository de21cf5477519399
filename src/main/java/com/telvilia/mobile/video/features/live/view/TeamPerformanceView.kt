/*
 * Shows one team's name, optional rank, performance text and a row of recent-result views, with
 * alignment fixed once at construction. The init block inflates the layout, reads a direction
 * attribute and applies it. setData then fills the views and rebuilds the recent-result row on
 * every call.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutTeamPerformanceBinding
import app.model.PerformanceItem
import app.prevmatch.RecentResultView
import app.util.gone
import app.util.show

class TeamPerformanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set in init, so the null checks below only matter if a caller later clears it.
     */
    var binding: LayoutTeamPerformanceBinding? = null

    init {
        binding = LayoutTeamPerformanceBinding.inflate(LayoutInflater.from(context), this, true)
        var layoutDirection = 0
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.DetailPerformanceView)
            // Reads index 0 of the styleable; without attrs the value stays 0, the start-aligned
            // case.
            layoutDirection = typedArray.getInt(0, 0)
            typedArray.recycle()
        }
        applyLayoutDirection(layoutDirection)
    }

    private fun applyLayoutDirection(layoutDirection: Int) {
        // Only 1 gives end alignment; any other value falls to the start-aligned branch.
        if (layoutDirection == INDEX_LAYOUT_RTL) {
            binding?.root?.let {
                val constraintSet = ConstraintSet()
                constraintSet.clone(it)

                // Bias 1 pushes the name and rank area to the end of their constraints; the else
                // branch uses 0 for the start.
                constraintSet.setHorizontalBias(R.id.name, 1F)
                constraintSet.setHorizontalBias(R.id.rankArea, 1F)

                constraintSet.applyTo(it)
            }

            binding?.recentResultArea?.gravity = Gravity.END
        } else {
            binding?.root?.let {
                val constraintSet = ConstraintSet()
                constraintSet.clone(it)

                constraintSet.setHorizontalBias(R.id.name, 0F)
                constraintSet.setHorizontalBias(R.id.rankArea, 0F)

                constraintSet.applyTo(it)
            }

            binding?.recentResultArea?.gravity = Gravity.START
        }
    }

    fun setData(data: PerformanceItem) {
        binding?.let {
            it.name.text = data.name

            if (data.rank.isNullOrBlank()) {
                it.rank.gone()
            } else {
                it.rank.show()
                it.rank.text = data.rank
            }

            it.performance.text = data.performances

            with(it.recentResultArea) {
                // Old result views are removed first, so repeated calls don't stack rows.
                removeAllViews()

                if (data.recentPerformances.isEmpty()) {
                    gone()
                    // This return leaves setData itself, because with is inline.
                    return
                }

                show()
                data.recentPerformances.forEachIndexed { index, recentResult ->
                    val view = RecentResultView(this@TeamPerformanceView.context, resultType = recentResult)
                    val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    // Only views after the first get the start margin, which spaces them apart
                    // without indenting the first.
                    params.marginStart = if (index > 0) this@TeamPerformanceView.resources.getDimensionPixelSize(R.dimen.edp_recent_result_start_margin) else 0
                    it.recentResultArea.addView(view, params)
                }
            }
        }
    }

    companion object {
        private const val INDEX_LAYOUT_RTL = 1
    }
}
