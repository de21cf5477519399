/*
 * Shows a collapsible guide of available rank badges; the open or closed state lives in the
 * holder, not the model. Bind adds one guide row per badge only when the container is empty and
 * restores the toggle arrow's rotation. After that, a posted task measures the rows, stores
 * contentHeight and sets the container to zero or that height. Tapping the toggle flips the state,
 * rotates the arrow to the state's angle and animates the container height between zero and
 * contentHeight over 300 ms.
 */
package app.evrivel

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.telvilia.mobile.video.databinding.ViewholderEvriVelLeaderBoardRankGuideBinding
import gamification.GamificationRankGuideView
import play.section.SectionItem
import play.section.SectionListener

class RankGuideViewHolder(
        protected val binding: ViewholderEvriVelLeaderBoardRankGuideBinding
) : BindingViewHolder<SectionItem.LeaderBoardRankGuideSection>(binding) {
    /**
     * Each state carries the arrow angle: 180 degrees when expanded and 0 when collapsed.
     */
    enum class RankGuideState(@FloatRange(from = 0.0, to = 180.0) val degrees: Float) {
        EXPAND(180.0f),
        COLLAPSE(0.0f),
    }

    companion object {
        private fun onToggleClicked(viewHolder: RankGuideViewHolder, binding: ViewholderEvriVelLeaderBoardRankGuideBinding, view: View) {
            // The state is flipped before animating, so the rotation target and the final
            // updateRotation call both read the new state. For example, from COLLAPSE with
            // contentHeight 240, the height runs from 0 to 240.
            val (heightStart, heightEnd) = if (viewHolder.state == RankGuideState.COLLAPSE) {
                viewHolder.state = RankGuideState.EXPAND

                0 to viewHolder.contentHeight
            } else {
                viewHolder.state = RankGuideState.COLLAPSE

                viewHolder.contentHeight to 0
            }

            binding.toggleImageView.animate()
                    .rotation(viewHolder.state.degrees)
                    .setDuration(300)
                    .withEndAction {
                        updateRotation(binding, viewHolder)
                    }
                    .start()

            ValueAnimator.ofInt(heightStart, heightEnd).run {
                setDuration(300)

                start()

                addUpdateListener { animation ->
                    applyAnimatedHeight(binding, animation)
                }
            }
        }

        private fun applyAnimatedHeight(binding: ViewholderEvriVelLeaderBoardRankGuideBinding, animator: ValueAnimator) {
            binding.rankLevelGuideContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = animator.animatedValue as Int
            }
        }

        private fun updateRotation(binding: ViewholderEvriVelLeaderBoardRankGuideBinding, viewHolder: RankGuideViewHolder) {
            binding.toggleImageView.rotation = viewHolder.state.degrees
        }

        // Measures the full guide height, then applies it or zero depending on the current state.
        private fun updateGuideHeight(binding: ViewholderEvriVelLeaderBoardRankGuideBinding, viewHolder: RankGuideViewHolder) {
            binding.rankLevelGuideContainer.run {
                // A measure spec of 0 is unspecified mode, so this measures the height the rows
                // want with no parent limit. It is stored even while collapsed, so a later expand
                // knows its target.
                measure(0, 0)
                viewHolder.contentHeight = measuredHeight
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = if (viewHolder.state == RankGuideState.COLLAPSE) {
                        0

                    } else {
                        viewHolder.contentHeight
                    }
                }
            }
        }
    }

    private val context = binding.root.context
    private var contentHeight = 0
    private var state = RankGuideState.COLLAPSE

    override fun bind(model: SectionItem.LeaderBoardRankGuideSection, listener: SectionListener?) {
        super.bind(model, listener)

        binding.run {
            toggleImageView.rotation = state.degrees

            // Rows are added only into an empty container, so rebinding this holder keeps the rows
            // already added.
            if (rankLevelGuideContainer.childCount == 0) {
                model.availableBadges.forEach { info ->
                    rankLevelGuideContainer.addView(GamificationRankGuideView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        setup(info)
                    })
                }
            }

            toggleImageView.setOnClickListener { onToggleClicked(this@RankGuideViewHolder, this, it) }

            // Posted to run after the current work on the main thread, once the rows added above
            // are in the container.
            rankLevelGuideContainer.post { updateGuideHeight(this, this@RankGuideViewHolder) }
        }
    }
}
