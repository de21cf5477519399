/*
 * Binds one leaderboard rank row by passing the section's score data and its isMine flag to the
 * row view, with the third argument fixed to true.
 */
package app.evrivel

import com.telvilia.mobile.video.databinding.ViewholderEvriVelLeaderBoardRankBinding
import play.section.SectionItem
import play.section.SectionListener

class LeaderRankViewHolder(
        protected val binding: ViewholderEvriVelLeaderBoardRankBinding
) : BindingViewHolder<SectionItem.LeaderBoardRankSection>(binding) {
    override fun bind(model: SectionItem.LeaderBoardRankSection, listener: SectionListener?) {
        super.bind(model, listener)
        binding.rootContainer.bindScoreData(model.scoreData, model.isMine, true)
    }
}
