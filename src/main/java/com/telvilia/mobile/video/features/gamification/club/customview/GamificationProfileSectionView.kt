/*
 * Renders a gamification header with the selected profile's name, up to three circular avatars, a
 * rank label and a score, and forwards taps on its sections to listeners set by the host. The
 * layout is inflated once in the constructor. Each listener property stores its value and attaches
 * it to one inner view, so assigning null removes that click handler. bindProfiles rewrites text
 * and visibility from its arguments on every call, so it must be called again whenever the profile
 * list, selection, score or badge changes. The ProfileType value decides whether other profiles
 * are advertised with a "+N" counter and extra avatars.
 */
package com.telvilia.mobile.video.features.gamification.club.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGamificationProfileSectionBinding
import app.gamification.GamificationInfo
import app.download.ProfileEntity
import app.util.formatScore
import app.util.loadCircularImage
import app.util.show
import app.util.hide

class GamificationProfileSectionView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val binding: LayoutGamificationProfileSectionBinding = LayoutGamificationProfileSectionBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        this.binding = binding
        // Makes the container clip its children to its outline, so a rounded background also trims
        // the content drawn inside it.
        binding.container.clipToOutline = true
    }

    private val binding: LayoutGamificationProfileSectionBinding

    /**
     * Each listener setter pairs its value with one tap target; profile taps go to the overlay
     * view, not to the root view.
     */
    var profileSectionOnClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            binding.profileSectionOverlayView.setOnClickListener(value)
        }

    var scoreButtonOnClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            binding.scoreContainer.setOnClickListener(value)
        }

    var rankButtonOnClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            binding.rankContainer.setOnClickListener(value)
        }

    var myRewardButtonOnClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            binding.myRewardContainer.setOnClickListener(value)
        }

    fun bindProfiles(
        type: ProfileType,
        selectedProfileId: String,
        profileEntities: List<ProfileEntity>,
        score: Int,
        rank: Int?,
        myBadge: GamificationInfo.BadgeInfo.MyBadge?,
    ) {
        // Rank text falls back to this formatted "-" when there is no badge, no rank, or a rank of
        // -1; otherwise the badge label is shown, not the numeric rank.
        val emptyRankString: String = context.getString(R.string.gamification_user_rank, "-")
        myBadge?.run {
            binding.rankTextView.text = rank?.let { if (it == -1) emptyRankString else label } ?: emptyRankString
        } ?: run {
            binding.rankTextView.text = emptyRankString
            binding.scoreTextView.text = "-"
        }

        // Both returns leave avatars, names and, when a badge exists, the score text as they were
        // after the previous bind.
        if (profileEntities.isEmpty()) {
            return
        }

        if (!profileEntities.map { it.profileId }.contains(selectedProfileId)) {
            return
        }

        // This lookup cannot fail, because the check above guarantees a matching id; with
        // duplicate ids the first match becomes primary and every other entry with that id is left
        // out of otherProfiles.
        val primaryProfile = profileEntities.first { it.profileId == selectedProfileId }
        val otherProfiles = profileEntities.filter {
            it.profileId != selectedProfileId
        }

        when (type) {
            ProfileType.PROFILE -> {
                binding.switchProfileTextView.show()
                binding.profileOtherTextView.hide()
                binding.profileNameTextView.text = primaryProfile.displayName
            }
            ProfileType.PLAYER_CLUB -> {
                binding.switchProfileTextView.hide()
                binding.profileNameTextView.text = primaryProfile.displayName
                if (profileEntities.size > 1) {
                    // Counts every profile other than the selected one, e.g. 4 profiles give "+3",
                    // even though at most two extra avatars are drawn below.
                    val restCount = profileEntities.size - 1
                    binding.profileOtherTextView.show()
                    binding.profileOtherTextView.text = context.getString(R.string.gamification_home_profile_description)
                    binding.profileNamePlusTextView.show()
                    binding.profileNamePlusTextView.text = "+$restCount"
                } else {
                    binding.profileNamePlusTextView.hide()
                    binding.profileOtherTextView.hide()
                }
            }
        }

        // Avatar count follows the list size: PROFILE mode or a single profile shows one avatar,
        // two profiles show two, and three or more show three, with the selected profile first and
        // the others in list order. Each avatar shows the kids view instead of the name's first
        // letter when that profile is in kids mode.
        if (profileEntities.size == 1 || type == ProfileType.PROFILE) {
            binding.profileSecondGroup.hide()
            binding.profileThirdGroup.hide()
            binding.profileFirstImageView.loadCircularImage(primaryProfile.avatarBackgroundUrl)
            if (primaryProfile.isKidsMode) {
                binding.profileFirstTextView.hide()
                binding.profileFirstKidsView.show()
            } else {
                binding.profileFirstTextView.show()
                binding.profileFirstKidsView.hide()
                binding.profileFirstTextView.text = primaryProfile.displayName.take(1)
            }
        } else if (profileEntities.size == 2) {
            binding.profileSecondGroup.show()
            binding.profileThirdGroup.hide()
            binding.profileFirstImageView.loadCircularImage(primaryProfile.avatarBackgroundUrl)
            if (primaryProfile.isKidsMode) {
                binding.profileFirstTextView.hide()
                binding.profileFirstKidsView.show()
            } else {
                binding.profileFirstTextView.show()
                binding.profileFirstKidsView.hide()
                binding.profileFirstTextView.text = primaryProfile.displayName.take(1)
            }

            // Relies on otherProfiles holding exactly one entry here, which is the case when
            // profile ids are distinct.
            val secondary = otherProfiles.first()
            binding.profileSecondImageView.loadCircularImage(secondary.avatarBackgroundUrl)
            if (secondary.isKidsMode) {
                binding.profileSecondTextView.hide()
                binding.profileSecondKidsView.show()
            } else {
                binding.profileSecondTextView.show()
                binding.profileSecondKidsView.hide()
                binding.profileSecondTextView.text = secondary.displayName.take(1)
            }
        } else if (profileEntities.size >= 3) {
            binding.profileSecondGroup.show()
            binding.profileThirdGroup.show()
            binding.profileFirstImageView.loadCircularImage(primaryProfile.avatarBackgroundUrl)
            if (primaryProfile.isKidsMode) {
                binding.profileFirstTextView.hide()
                binding.profileFirstKidsView.show()
            } else {
                binding.profileFirstTextView.show()
                binding.profileFirstKidsView.hide()
                binding.profileFirstTextView.text = primaryProfile.displayName.take(1)
            }

            val secondary = otherProfiles[0]
            binding.profileSecondImageView.loadCircularImage(secondary.avatarBackgroundUrl)
            if (secondary.isKidsMode) {
                binding.profileSecondTextView.hide()
                binding.profileSecondKidsView.show()
            } else {
                binding.profileSecondTextView.show()
                binding.profileSecondKidsView.hide()
                binding.profileSecondTextView.text = secondary.displayName.take(1)
            }

            // Profiles past the third get no avatar; in PLAYER_CLUB mode they appear only in the
            // "+N" counter.
            val third = otherProfiles[1]
            binding.profileThirdImageView.loadCircularImage(third.avatarBackgroundUrl)
            if (third.isKidsMode) {
                binding.profileThirdTextView.hide()
                binding.profileThirdKidsView.show()
            } else {
                binding.profileThirdTextView.show()
                binding.profileThirdKidsView.hide()
                binding.profileThirdTextView.text = third.displayName.take(1)
            }
        }

        // A score of -1 means no score and is shown as "-"; any other value, including 0, goes
        // through formatScore.
        binding.scoreTextView.text = score.takeIf {
            it != -1
        }?.run {
            formatScore()
        } ?: run {
            "-"
        }
    }

    companion object {}

    /**
     * Selects the layout mode in bindProfiles: PROFILE shows the switch-profile text and a single
     * avatar, PLAYER_CLUB hides it and can show up to three avatars with a counter.
     */
    enum class ProfileType {
        PROFILE,
        PLAYER_CLUB
    }
}
