/*
 * Binds a leaderboard top-three card by passing the section's first, second and third score data
 * to the root view. That view is clipped to its outline once, at construction.
 */
package app.evrivel

import com.telvilia.mobile.video.databinding.ViewholderEvriVelLeaderBoardTop3Binding
import play.section.SectionItem
import play.section.SectionListener

class LeaderTop3ViewHolder(
        protected val binding: ViewholderEvriVelLeaderBoardTop3Binding
) : BindingViewHolder<SectionItem.LeaderBoardTop3Section>(binding) {
    init {
        binding.rootContainer.clipToOutline = true
    }

    override fun bind(model: SectionItem.LeaderBoardTop3Section, listener: SectionListener?) {
        super.bind(model, listener)

        val firstScore = model.firstScoreData
        val secondScore = model.secondScoreData
        val thirdScore = model.thirdScoreData

        binding.rootContainer.bindTop3Scores(firstScore, secondScore, thirdScore)
    }
}
