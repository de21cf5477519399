/*
 * A podium view that holds three GamificationLeaderTopComponentView slots from its inflated layout
 * and fills them all in one call. Callers pass the first, second and third entries in rank order.
 * Each slot gets its matching Top3Type, so the places show different crown and circle drawables.
 */
package com.telvilia.mobile.video.features.gamification.leaderboard.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutGamificationLeaderTop3Binding
import app.gamification.GamificationInfo

class GamificationLeaderTop3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = LayoutGamificationLeaderTop3Binding.inflate(LayoutInflater.from(context), this)

    /**
     * All three entries are required, so a board with fewer than three scores cannot be bound
     * through this method.
     */
    fun bindTop3Scores(
        firstScoreData: GamificationInfo.ScorePosition.Score,
        secondScoreData: GamificationInfo.ScorePosition.Score,
        thirdScoreData: GamificationInfo.ScorePosition.Score
    ) {
        binding.top1Component.bindTop3Score(
            GamificationLeaderTopComponentView.Top3Type.TOP_1,
            firstScoreData
        )

        binding.top2Component.bindTop3Score(
            GamificationLeaderTopComponentView.Top3Type.TOP_2,
            secondScoreData
        )

        binding.top3Component.bindTop3Score(
            GamificationLeaderTopComponentView.Top3Type.TOP_3,
            thirdScoreData
        )
    }
}
