/*
 * A LinearLayout slot for one podium place. It shows a crown, a coloured circle, the nickname's
 * initial, the avatar, the score and the nickname. Top3Type pairs each place with its crown and
 * circle drawables. bindTop3Score applies that pair and then fills the texts and the image from
 * one score entry.
 */
package com.telvilia.mobile.video.features.gamification.leaderboard.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGamificationLeaderTopComponentBinding
import app.gamification.GamificationInfo
import app.util.formatScore
import app.util.loadCircularImage

class GamificationLeaderTopComponentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Passing attachToParent as true adds the inflated layout root as a child of this
     * LinearLayout.
     */
    private val binding =
        LayoutGamificationLeaderTopComponentBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewContext = binding.root.context

    @SuppressLint("StringFormatInvalid")
    fun bindTop3Score(top3Type: Top3Type, scoreData: GamificationInfo.ScorePosition.Score){
        binding.crownImageView.setImageDrawable(ContextCompat.getDrawable(viewContext,top3Type.crownResId))
        binding.leaderBackgroundImageView.setImageDrawable(ContextCompat.getDrawable(viewContext, top3Type.circleResId))
        // Shows only the first character of the nickname, so "abc" becomes "a" and an empty
        // nickname leaves the text empty.
        binding.leaderProfileTextView.text = scoreData.nickname.take(1)
        // The score is formatted directly, without the -1 branch that the row view applies.
        binding.prizeProfileScoreTextView.text = viewContext.getString(
            R.string.gamification_user_score,
            scoreData.score.formatScore()
        )
        binding.prizeProfileNickNameTextView.text = scoreData.nickname
        binding.leaderProfileImageView.loadCircularImage(scoreData.iconImage)
    }

    /**
     * Each place carries two drawable resource ids, so adding a place means supplying both a crown
     * and a circle.
     */
    enum class Top3Type(
        @DrawableRes val crownResId: Int,
        @DrawableRes val circleResId: Int
    ){
        TOP_1(R.drawable.ic_leader_crown_1st, R.drawable.bg_circle_leader_top_1),
        TOP_2(R.drawable.ic_leader_crown_2nd, R.drawable.bg_circle_leader_top_2),
        TOP_3(R.drawable.ic_leader_crown_3rd, R.drawable.bg_circle_leader_top_3)
    }
}
