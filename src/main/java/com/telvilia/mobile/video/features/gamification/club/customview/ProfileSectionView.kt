/*
 * Shows one profile's avatar, initial and name together with a gamification rank label and a score
 * line, and forwards taps on the profile, couple club and reward areas to listeners set by the
 * host. The constructor inflates the layout and sets up outline clipping. bindProfile then fills
 * all of the text from its arguments on each call.
 */
package com.telvilia.mobile.video.features.gamification.club.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutProfileSectionBinding
import app.gamification.GamificationInfo
import app.download.ProfileEntity
import app.util.loadCircularImage

class ProfileSectionView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val binding: LayoutProfileSectionBinding = LayoutProfileSectionBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        this.binding = binding
        binding.coupleClubSectionContainer.clipToOutline = true
        // The reward view is nullable in the generated binding, so some layout variants may not
        // contain it; in that case the ?. call skips clipping, and the listener setter below
        // attaches nothing.
        binding.myRewardTextView?.clipToOutline = true
    }

    private val binding: LayoutProfileSectionBinding

    var profileSectionOnClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            binding.profileSectionContainer.setOnClickListener(value)
        }

    var coupleClubSectionOnClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            binding.coupleClubSectionContainer.setOnClickListener(value)
        }

    var myRewardButtonOnClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            binding.myRewardTextView?.setOnClickListener(value)
        }

    fun bindProfile(
        profileEntity: ProfileEntity,
        score: Int,
        rank: Int?,
        myBadge: GamificationInfo.BadgeInfo.MyBadge?,
    ) {
        val emptyRankString: String = context.getString(R.string.gamification_user_rank, "-")
        myBadge?.run {
            // Shows the badge label only when a badge exists and the rank is non-null and not -1;
            // every other case falls back to the "-" rank text.
            binding.gamificationRankTextView.text = rank?.let { if (it == -1) emptyRankString else label } ?: emptyRankString
        } ?: run {
            binding.gamificationRankTextView.text = emptyRankString
        }
        // A score of -1 is passed into the score format string as "-"; any other value, including
        // 0, is passed as the number.
        binding.gamificationScoreTextView.text = context.getString(R.string.gamification_user_score, score.takeIf { it != -1 } ?: "-")
        binding.profileImageView.loadCircularImage(profileEntity.avatarBackgroundUrl)
        // The first character serves as the avatar initial.
        binding.profileTextView.text = profileEntity.displayName.take(1)
        binding.profileNameTextView.text = profileEntity.displayName
    }
}
