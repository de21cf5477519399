/*
 * A ConstraintLayout row that shows one leaderboard entry: avatar, icon label, nickname and score.
 * It adds a highlight background when the entry belongs to the viewer, and can optionally apply
 * side and vertical margins. The layout is inflated into this view once, at construction.
 * bindScoreData can then be called again for a new entry, and each call overwrites the visibility,
 * texts and image.
 */
package com.telvilia.mobile.video.features.gamification.leaderboard.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGamificationLeaderComponentBinding
import app.gamification.GamificationInfo
import app.util.getDimenPixelSize
import app.util.formatScore
import app.util.loadCircularImage

class GamificationLeaderComponentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * The two-argument generated inflate adds the layout's views directly under this view, so no
     * extra wrapper level appears in the hierarchy.
     */
    private val binding = LayoutGamificationLeaderComponentBinding.inflate(LayoutInflater.from(context), this)
    private val viewContext = binding.root.context

    init {
        // Clips the container's children to its outline, so content cannot draw past the
        // container's background shape.
        binding.container.clipToOutline = true
    }

    @SuppressLint("StringFormatInvalid")
    fun bindScoreData(scoreData: GamificationInfo.ScorePosition.Score, isMine: Boolean, adjustMargins: Boolean) {
        binding.mineBackgroundView.visibility = if (isMine) View.VISIBLE else View.GONE
        // Margins change only when adjustMargins is true. A later call with false keeps whatever
        // margins an earlier call set.
        if (adjustMargins) {
            // The cast requires the container's layout params to be MarginLayoutParams; any other
            // type throws ClassCastException here.
            val params = (binding.container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = getDimenPixelSize(R.dimen.spacing)
                marginEnd = getDimenPixelSize(R.dimen.spacing)
            }
            if (isMine) {
                params.topMargin = getDimenPixelSize(R.dimen.spacing_sm)
                params.bottomMargin = getDimenPixelSize(R.dimen.spacing_sm)
            } else {
                params.topMargin = getDimenPixelSize(R.dimen.spacing_zero)
                params.bottomMargin = getDimenPixelSize(R.dimen.spacing_zero)
            }
            // Reassigning the params, rather than only mutating them, makes the new margins take
            // effect in the next layout pass.
            binding.container.layoutParams = params
        }
        binding.profileImageView.loadCircularImage(model = scoreData.iconImage)
        binding.profileTextView.text = scoreData.iconLabel
        binding.nickNameTextView.text = scoreData.nickname
        // A score of -1 marks an entry without a score, and shows "-" through the same format
        // string. Any other value is passed through formatScore first.
        binding.scoreTextView.text = if (scoreData.score != -1) {
            viewContext.getString(R.string.gamification_user_score, scoreData.score.formatScore())
        } else {
            viewContext.getString(R.string.gamification_user_score, "-")
        }
    }
}
