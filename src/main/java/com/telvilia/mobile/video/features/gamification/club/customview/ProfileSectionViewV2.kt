/*
 * Shows a profile header with avatar, name, an animated rank counter, a percentile line, a member
 * tier and an optional highlighted call-to-action. setUpRankView stores the ProfileRank it
 * receives, and setup checks that stored value. If rank data is already present, setup writes only
 * the avatar and name; otherwise it fills the rank fields with "-" placeholders. Once
 * setUpRankView has run, the real rank values are shown whichever method was called first, since
 * setUpRankView overwrites any placeholders.
 */
package com.telvilia.mobile.video.features.gamification.club.customview

import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutProfileSectionV2Binding
import app.download.ProfileEntity
import profile.rank.ProfileRank
import app.util.loadCircularImage
import app.util.show

class ProfileSectionViewV2 : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val binding: LayoutProfileSectionV2Binding = LayoutProfileSectionV2Binding.inflate(
            LayoutInflater.from(context),
            this
        )
        this.binding = binding
        binding.coupleClubSectionContainer.clipToOutline = true
    }

    private val binding: LayoutProfileSectionV2Binding
    /**
     * Stays null until setUpRankView runs; setup reads it to decide whether to write placeholder
     * rank text.
     */
    private var profileRank: ProfileRank? = null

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

    fun setUpRankView(profileRank: ProfileRank) {
        this.profileRank = profileRank
        val rank: String = resources.getString(R.string.coupleclubv2_profile_entry_info_rank)
        // The "%@" placeholder is removed so this view holds only the label, while the number goes
        // into the separate value view.
        binding.gamificationRankTextView.text = rank.replace("%@", "")
        val rankValue: Int = profileRank.rank ?: 0
        // Counts up from 0 to the rank, formatting each frame with grouping separators in the
        // default locale, e.g. 12345 ends as "12,345" in an English locale; a null rank animates
        // from 0 to 0.
        val animator: ValueAnimator = ValueAnimator.ofInt(0, rankValue).also {
            it.addUpdateListener { animator ->
                val localizedRank = "%,d".format(animator.animatedValue)
                binding.gamificationRankValueTextView.text = localizedRank
            }
        }
        // Duration is in milliseconds, so the count-up takes 1.5 seconds.
        animator.duration = 1500
        animator.start()

        val position: String = resources.getString(R.string.coupleclubv2_profile_entry_info_rank_percentage)
        // Puts the percentile in place of "%@" and appends "%" at the very end of the whole
        // string, so a percentile of 5 yields the template text with 5 and a trailing percent
        // sign.
        val percentage = "${position.replace("%@", profileRank.rankPercentile.toString())}%"
        binding.gamificationPositionTextView.text = percentage

        // A null tier leaves whatever text the view already had.
        profileRank.memberTier?.let {
            binding.coupleClubMemberTextView.text = it
        }

        profileRank.rankCta?.let {
            var ctaOriginalText: String? = it.text
            // Fill the "%@" placeholders one by one and remember where each highlight lands
            val highlightList: List<Pair<Int, Int>> = buildList {
                for (i in 0 until it.highlight.count()) {
                    val highlight: String = it.highlight[i]
                    // Each index is taken after the earlier placeholders are filled, so it matches
                    // the final text. For example, "Get %@ pts to reach %@" with ["100", "Gold"]
                    // gives ranges 4–7, then 21–25. The break fires when the text is null or has no
                    // placeholder left.
                    val startIndex: Int = ctaOriginalText?.indexOf("%@")?.takeIf { index -> index >= 0 } ?: break
                    val endIndex: Int = startIndex + highlight.length
                    add(Pair(startIndex, endIndex))
                    ctaOriginalText = ctaOriginalText?.replaceFirst("%@", highlight)
                }
            }
            // If there are more highlights than placeholders the loop stops early; if there are
            // fewer, the remaining "%@" markers stay in the text without color.
            val spannableString: SpannableStringBuilder = SpannableStringBuilder(ctaOriginalText)
            highlightList.forEach { highlightRange ->
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary))
                // Each recorded range gets the primary color; INCLUSIVE_EXCLUSIVE means text
                // inserted at a range's start would take the color and text inserted at its end
                // would not.
                spannableString.setSpan(colorSpan, highlightRange.first, highlightRange.second, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.gamificationCtaTextView.text = spannableString
            // The CTA container is shown here and never hidden by this class, so it stays visible
            // once a CTA has been bound.
            binding.gamificationCtaContainer.show()
        }
    }

    fun setup(profileEntity: ProfileEntity) {
        binding.profileImageView.loadCircularImage(profileEntity.avatarBackgroundUrl)
        binding.profileTextView.text = profileEntity.displayName.take(1)
        binding.profileNameTextView.text = profileEntity.displayName
        // Placeholders are written only while no rank has been set, so a later setup call does not
        // overwrite real rank values.
        if (profileRank == null) {
            val rank: String = resources.getString(R.string.coupleclubv2_profile_entry_info_rank)
            binding.gamificationRankTextView.text = rank.replace("%@", "")
            binding.gamificationRankValueTextView.text = "-"

            val position: String = resources.getString(R.string.coupleclubv2_profile_entry_info_rank_percentage)
            val percentage: String = position.replace("%@", "-")
            binding.gamificationPositionTextView.text = percentage
        }
    }
}
