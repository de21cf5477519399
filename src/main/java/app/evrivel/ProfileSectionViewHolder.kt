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
        private fun onRankClicked(listener: SectionListener?, it: View) {
            // The rank button routes to onRetry on the listener.
            listener?.onRetry()
        }

        private fun onMyRewardClicked(listener: SectionListener?, model: SectionItem.ProfileSection, it: View) {
            // Reports the rank taken from the model of the bind that installed this listener.
            listener?.onRankChanged(model.profileSection.rank)
        }
    }

    override fun bind(model: SectionItem.ProfileSection, listener: SectionListener?) {
        with(binding) {
            super.bind(model, listener)

            val profileSection = model.profileSection

            // showRewardBadge is driven by myBadge.
            rootContainer.bindProfiles(
                    profileType = GamificationProfileSectionView.ProfileType.PLAYER_CLUB,
                    selectedProfileId = profileSection.selectedProfileId,
                    profileEntities = profileSection.profileEntities,
                    score = profileSection.score,
                    rank = profileSection.rank,
                    showRewardBadge = profileSection.myBadge)

            // Both handlers are replaced on each bind, so they capture the current listener and
            // model.
            rootContainer.setRankButtonOnClickListener { onRankClicked(listener, it) }
            rootContainer.setMyRewardButtonOnClickListener { onMyRewardClicked(listener, model, it) }
        }
    }
}
