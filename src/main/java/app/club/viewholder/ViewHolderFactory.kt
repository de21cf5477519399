/*
 * Builds a view holder for a section kind: each SectionItem.SectionKind branch inflates its own
 * view binding against the parent and wraps it in the matching holder class. The when has no else
 * branch yet is used as a value, so it must cover every SectionKind, and adding a kind means
 * adding a branch here before the code compiles. Only the AUTO_PLAYER_WITH_TIPS branch receives
 * the player callback. The holder is then cast to BindingViewHolder of the caller's MODEL, so the
 * caller decides which model type the holder will bind.
 */
package app.club.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.evrivel.AutoPlayerViewHolder
import app.evrivel.BindingViewHolder
import app.evrivel.EventBigViewHolder
import app.evrivel.EventSmallViewHolder
import app.evrivel.LeaderRankViewHolder
import app.evrivel.LeaderSummaryViewHolder
import app.evrivel.LeaderTop3ViewHolder
import app.evrivel.LegalLabelViewHolder
import app.evrivel.ProfileSectionViewHolder
import app.evrivel.RankGuideViewHolder
import app.evrivel.SpacingViewHolder
import app.evrivel.TipsViewHolder
import app.evrivel.TitleViewHolder
import com.telvilia.mobile.video.databinding.ViewholderEvriVelAutoPlayerBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelEventBigBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelEventSmallBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelLeaderBoardRankBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelLeaderBoardRankGuideBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelLeaderBoardSummaryBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelLeaderBoardTop3Binding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelLegalLabelBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelProfileSectionBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelSpacingBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelTipsBinding
import com.telvilia.mobile.video.databinding.ViewholderEvriVelTitleBinding
import com.telvilia.mobile.video.features.player.PlayerFragmentBase
import play.section.SectionItem

/**
 * Holds no fields, so calls share no state and need no setup or ordering.
 */
object ViewHolderFactory {

    /**
     * Creates a new holder on every call; playerCallback may be null and is read only by the
     * auto-player branch, and MODEL is never checked against modelType.
     */
    fun <MODEL : SectionItem> createViewHolder(
        parent: ViewGroup,
        modelType: SectionItem.SectionKind,
        playerCallback: PlayerFragmentBase.PlayerScreenCallbacks?
    ): BindingViewHolder<MODEL> {
        // One inflater built from the parent's context serves every branch, so inflated views take
        // that context's theme and resources.
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each branch yields a different holder class; the when's value is typed as their common
        // supertype, and the return line casts it to BindingViewHolder of MODEL.
        val viewHolder = when (modelType) {
            SectionItem.SectionKind.PROFILE -> {
                // attachToParent is false: the parent is passed only so the root view's layout
                // params are resolved, and adding the view to the parent is left to the caller,
                // which avoids attaching the same view twice.
                val binding = ViewholderEvriVelProfileSectionBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                ProfileSectionViewHolder(binding)
            }

            SectionItem.SectionKind.SPACING -> {
                val binding = ViewholderEvriVelSpacingBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                SpacingViewHolder(binding)
            }

            SectionItem.SectionKind.TITLE -> {
                val binding = ViewholderEvriVelTitleBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                TitleViewHolder(binding)
            }

            SectionItem.SectionKind.EVENT_BIG -> {
                val binding = ViewholderEvriVelEventBigBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                EventBigViewHolder(binding)
            }

            SectionItem.SectionKind.EVENT_SMALL -> {
                val binding = ViewholderEvriVelEventSmallBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                EventSmallViewHolder(binding)
            }

            SectionItem.SectionKind.AUTO_PLAYER_WITH_TIPS -> {
                val binding = ViewholderEvriVelAutoPlayerBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                // The only holder given playerCallback; a null callback is passed through
                // unchanged.
                AutoPlayerViewHolder(binding, playerCallback)
            }

            SectionItem.SectionKind.TIPS -> {
                val binding = ViewholderEvriVelTipsBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                TipsViewHolder(binding)
            }

            SectionItem.SectionKind.LEGAL_LABEL -> {
                val binding = ViewholderEvriVelLegalLabelBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                LegalLabelViewHolder(binding)
            }

            SectionItem.SectionKind.LEADER_BOARD_TOP_3 -> {
                val binding = ViewholderEvriVelLeaderBoardTop3Binding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                LeaderTop3ViewHolder(binding)
            }

            SectionItem.SectionKind.LEADER_BOARD_RANK -> {
                val binding = ViewholderEvriVelLeaderBoardRankBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                LeaderRankViewHolder(binding)
            }

            SectionItem.SectionKind.LEADER_BOARD_RANK_GUIDE -> {
                val binding = ViewholderEvriVelLeaderBoardRankGuideBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                RankGuideViewHolder(binding)
            }

            SectionItem.SectionKind.LEADER_BOARD_SUMMARY -> {
                val binding = ViewholderEvriVelLeaderBoardSummaryBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                LeaderSummaryViewHolder(binding)
            }
        }

        // Unchecked cast: generic types are erased at runtime, so the caller must choose MODEL to
        // match modelType; for example, PROFILE with MODEL set to some other SectionItem subtype
        // passes here and fails only when the holder binds a model.
        return viewHolder as BindingViewHolder<MODEL>
    }
}
