/*
 * Binds a player club profile section. The section's selected profile, profile entities, score,
 * rank and badge go to the root view, then its two button click listeners are set. The rank button
 * calls the listener's onRetry. The reward button reports the section's rank through
 * onRankChanged.
 */
package app.evrivel

import android.view.View
import com.telvilia.mobile.video.databinding.ViewholderEvriVelProfileSectionBinding
import com.telvilia.mobile.video.features.gamification.club.customview.GamificationProfileSectionView
import play.section.SectionItem
import play.section.SectionListener

class ProfileSectionViewHolder(
        protected val binding: ViewholderEvriVelProfileSectionBinding
) : BindingViewHolder<SectionItem.ProfileSection>(binding) {
    companion object {
        private fun onRankClicked(listener: SectionListener?, view: View) {
            listener?.onRetry()
        }

        private fun onMyRewardClicked(listener: SectionListener?, model: SectionItem.ProfileSection, view: View) {
            listener?.onRankChanged(model.gamificationProfileSection.rank)
        }
    }

    override fun bind(model: SectionItem.ProfileSection, listener: SectionListener?) {
        with(binding) {
            super.bind(model, listener)

            val profileSection = model.gamificationProfileSection

            rootContainer.bindProfiles(
                    type = GamificationProfileSectionView.ProfileType.PLAYER_CLUB,
                    selectedProfileId = profileSection.selectedProfileId,
                    profileEntities = profileSection.profileEntities,
                    score = profileSection.score,
                    rank = profileSection.rank,
                    myBadge = profileSection.myBadge)

            rootContainer.rankButtonOnClickListener = View.OnClickListener { onRankClicked(listener, it) }
            // The lambda captures this bind's model, so a tap reports the rank from the section
            // bound most recently.
            rootContainer.myRewardButtonOnClickListener = View.OnClickListener { onMyRewardClicked(listener, model, it) }
        }
    }
}
