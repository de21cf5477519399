/*
 * Binds a leaderboard summary card. The first three scores go to a top-three view, and each entry
 * in the section's rank list becomes its own row view in a container. Rows are created in code
 * with full width and wrapping height, with isMine false and margin adjustment off. A tap on the
 * card is passed on to the listener.
 */
package app.evrivel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.ViewholderEvriVelLeaderBoardSummaryBinding
import com.telvilia.mobile.video.features.gamification.leaderboard.customview.GamificationLeaderComponentView
import play.section.SectionItem
import play.section.SectionListener

class LeaderSummaryViewHolder(
        protected val binding: ViewholderEvriVelLeaderBoardSummaryBinding
) : BindingViewHolder<SectionItem.LeaderBoardSummarySection>(binding) {
    companion object {
        private fun onSummaryClicked(listener: SectionListener?, view: View) {
            // A tap anywhere on the summary calls onDismiss. With a null listener, nothing
            // happens.
            listener?.onDismiss()
        }
    }

    private val context = binding.root.context

    init {
        // Set once at creation, so it persists across rebinds of this holder.
        binding.rootContainer.clipToOutline = true
    }

    override fun bind(model: SectionItem.LeaderBoardSummarySection, listener: SectionListener?) {
        with(binding) {
            super.bind(model, listener)

            val firstScore = model.firstScoreData
            val secondScore = model.secondScoreData
            val thirdScore = model.thirdScoreData
            val rankScoreDataList = model.rankScoreDataList

            gamificationTop3View.bindTop3Scores(firstScore, secondScore, thirdScore)

            // Rows are rebuilt on every bind, so a later model's list is shown. The
            // top-three scores above refresh on every bind.
            rankScoreDataListContainer.removeAllViews()
            rankScoreDataList.forEach { scoreData ->
                rankScoreDataListContainer.addView(GamificationLeaderComponentView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    bindScoreData(scoreData, isMine = false, adjustMargins = false)
                })
            }

            // The click listener is replaced on each bind, so taps go to the listener from the
            // latest bind.
            rootContainer.setOnClickListener { onSummaryClicked(listener, it) }
        }
    }
}
