/*
 * Shows a two-sided vote: answer labels for home and away, a vote count, a split progress bar and
 * percentage labels, each set by its own setter. Bar widths and percentage texts animate through
 * motion layout transitions. The previous value is carried in fields (lastVoteCount,
 * lastHomePercentage) or in the end constraint set, which setProgress copies into the start set
 * before it writes new widths. Touch listeners dim a side while it is pressed. On release they
 * vibrate once, run that side's action and perform a click.
 */
package com.telvilia.mobile.video.features.live.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutSportsVoteBinding
import app.time.vibrate
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import app.util.formatInt
import app.util.gone
import app.util.parseColorOrDefault
import app.util.show

class SportsVoteLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    private val binding = LayoutSportsVoteBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Start value of the next vote-count animation; it is 0 at first, so the first setVoteCount
     * counts up from 0.
     */
    private var lastVoteCount = 0

    /**
     * Home percentage passed to the previous setPercentage call, or null before the first call.
     */
    private var lastHomePercentage: Int? = null

    fun setAnswers(answerHome: String, answerAway: String) {
        binding.homeTitle.text = answerHome
        binding.awayTitle.text = answerAway
    }

    fun setVoteCount(voteCount: Int, isOpen: Boolean) {
        binding.voteCount.show()

        // Suffix added to every animated number, chosen by whether the vote is open.
        val text = if (isOpen) context?.getString(R.string.vote_open) else context?.getString(R.string.vote_closed)

        ValueAnimator.ofInt(lastVoteCount, voteCount).also {
            // Stored before the animation runs, so the next call starts from this target even if
            // this animation is still running, e.g. calls with 120 then 150 animate 120→150.
            lastVoteCount = voteCount
            it.duration = 500
            it.addUpdateListener { animation ->
                val value = animation.animatedValue
                if (value is Int) {
                    // A frame where formatInt yields null leaves the previous text in place.
                    value.formatInt()?.let { formatted ->
                        binding.voteCount.text = formatted + text
                    }
                }
            }
        }.start()
    }

    /**
     * A null action removes that side's touch listener instead of installing one.
     */
    fun setTouchActions(homeAction: (() -> Unit)?, awayAction: (() -> Unit)?) {
        homeAction?.let {
            binding.home.setOnTouchListener { _, motion ->
                when (motion.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // Clearing the flag on down and move arms scheduleTouchReset, so the next
                        // release vibrates once.
                        resetTouchState()
                        binding.home.alpha = 0.5F
                        binding.borderHome.alpha = 0.5F
                    }

                    MotionEvent.ACTION_UP -> {
                        binding.home.alpha = 1F
                        binding.borderHome.alpha = 1F
                        scheduleTouchReset()
                        it.invoke()
                        performClick()
                        // Returning false passes the release on to the view's own touch handling;
                        // every other event is consumed by the true below.
                        return@setOnTouchListener false
                    }

                    // A cancelled gesture undims the side but runs no action and does not vibrate.
                    MotionEvent.ACTION_CANCEL -> {
                        binding.home.alpha = 1F
                        binding.borderHome.alpha = 1F
                    }
                }
                true
            }
        } ?: binding.home.setOnTouchListener(null)

        awayAction?.let {
            binding.away.setOnTouchListener { _, motion ->
                when (motion.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        resetTouchState()
                        binding.away.alpha = 0.5F
                        binding.borderAway.alpha = 0.5F
                    }

                    MotionEvent.ACTION_UP -> {
                        binding.away.alpha = 1F
                        binding.borderAway.alpha = 1F
                        scheduleTouchReset()
                        performClick()
                        it.invoke()
                        return@setOnTouchListener false
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        binding.away.alpha = 1F
                        binding.borderAway.alpha = 1F
                    }
                }
                true
            }
        } ?: binding.away.setOnTouchListener(null)
    }

    /**
     * Null or blank input leaves the current tints and alpha unchanged.
     */
    fun setColor(color: String?) {
        if (color.isNullOrBlank()) {
            return
        }

        // The one color is parsed twice with different brightness arguments, 20 for home and 40
        // for away, and each result tints that side's bar and border.
        val homeColor = color.parseColorOrDefault(context, brightness = 20.0)
        binding.home.backgroundTintList = ColorStateList.valueOf(homeColor)
        binding.borderHome.backgroundTintList = ColorStateList.valueOf(homeColor)

        val awayColor = color.parseColorOrDefault(context, brightness = 40.0)
        binding.away.backgroundTintList = ColorStateList.valueOf(awayColor)
        binding.borderAway.backgroundTintList = ColorStateList.valueOf(awayColor)

        // Restores full alpha, clearing any 0.5 dim left by a touch.
        binding.home.alpha = 1F
        binding.borderHome.alpha = 1F

        binding.away.alpha = 1F
        binding.borderAway.alpha = 1F
    }

    /**
     * Writes old and new texts for home and away, with away as 100 minus home, and replays each
     * label transition from start to end.
     */
    fun setPercentage(percentage: Int) {
        // Adding 0.05 to the start width undoes the 0.05 that setProgress subtracts, e.g. a width
        // of 0.65 gives round(70.0) = 70.
        with(binding.progressContainer) {
            // The previously shown home percentage; before the first call it is derived from the
            // start state's bar width
            val oldHomePercentage = lastHomePercentage
                ?: ((getConstraintSet(R.id.start).getConstraint(binding.home.id).layout.widthPercent + 0.05F) * 100).roundToInt()
            // Recorded before the transitions run, so the next call uses this value as its old
            // percentage.
            lastHomePercentage = percentage
            binding.homePercentageNew.text = "$percentage%\n"
            binding.homePercentageOld.text = "$oldHomePercentage%"

            with(binding.homePercentageLayout) {
                // Posted so the transition is set and replayed later on the UI thread, after this
                // call returns.
                post {
                    setTransition(R.id.voteHomePercentageTransition)
                    jumpToState(R.id.start)
                    transitionToEnd()
                }
            }

            binding.awayPercentageNew.text = "${100 - percentage}%\n"
            binding.awayPercentageOld.text = "${100 - oldHomePercentage}%"

            with(binding.awayPercentageLayout) {
                post {
                    setTransition(R.id.voteAwayPercentageTransition)
                    jumpToState(R.id.start)
                    transitionToEnd()
                }
            }
        }
    }

    /**
     * Expects a home share from 0 to 100; the away bar gets the rest.
     */
    fun setProgress(progress: Int) {
        with(binding.progressContainer) {
            // The old end state becomes the new start so the bars animate from their previous widths
            val end = getConstraintSet(R.id.end)
            getConstraintSet(R.id.start).clone(end)

            // Each width is the share minus 0.05, clamped to 0.01..0.89. Progress 70 gives home
            // 0.65 and away 0.25. Progress 100 gives home 0.89 (clamped from 0.95) and away 0.01
            // (clamped from -0.05).
            end.constrainPercentWidth(
                binding.home.id, minOf(maxOf(progress / 100F - 0.05F, 0.01F), 0.89F)
            )

            end.constrainPercentWidth(
                binding.away.id,
                minOf(maxOf((100 - progress) / 100F - 0.05F, 0.01F), 0.89F),
            )

            // The placeholder collapses to zero width in the end state.
            end.constrainPercentWidth(binding.borderPlaceHolder.id, 0F)

            setTransition(R.id.voteTransition)
            // Jumping to start at once shows the old widths, and the posted transitionToEnd then
            // animates to the new ones.
            jumpToState(R.id.start)
            post {
                transitionToEnd()
            }
        }
    }

    fun setQuestion(question: String) {
        binding.voteQuestion.text = question
        binding.voteQuestion.isClickable = false
        binding.voteQuestion.isFocusable = false
    }

    /**
     * True once the current press has vibrated; resetTouchState clears it on down and move.
     */
    private val updatePending = AtomicBoolean(false)
    private fun scheduleTouchReset() {
        // getAndSet checks and sets in one step, so only the first release after a reset vibrates.
        if (updatePending.getAndSet(true) == false) {
            vibrate(this, 50)
        }
    }

    private fun resetTouchState() {
        updatePending.set(false)
    }

    /**
     * setVoteCount shows the count again.
     */
    fun hideVoteCount() {
        binding.voteCount.gone()
    }

    /**
     * toEnd picks the end or start state of the four border and text transitions; with animated
     * false the duration is 0, so they jump straight there.
     */
    fun animateTransitions(toEnd: Boolean, animated: Boolean) {
        val duration = if (animated) {
            resources.getInteger(R.integer.vote_animation_duration)
        } else {
            0
        }

        binding.borderHomeLayout.let {
            it.post {
                it.setTransition(R.id.voteBorderHomeTransition)
                it.setTransitionDuration(duration)
                if (toEnd) {
                    it.transitionToEnd()
                } else {
                    it.transitionToStart()
                }
            }
        }

        binding.borderAwayLayout.let {
            it.post {
                it.setTransition(R.id.voteBorderAwayTransition)
                it.setTransitionDuration(duration)
                if (toEnd) {
                    it.transitionToEnd()
                } else {
                    it.transitionToStart()
                }
            }
        }

        binding.homeTextLayout.let {
            it.post {
                it.setTransition(R.id.voteHomeTextTransition)
                it.setTransitionDuration(duration)
                if (toEnd) {
                    it.transitionToEnd()
                } else {
                    it.transitionToStart()
                }
            }
        }

        binding.awayTextLayout.let {
            it.post {
                it.setTransition(R.id.voteAwayTextTransition)
                it.setTransitionDuration(duration)
                if (toEnd) {
                    it.transitionToEnd()
                } else {
                    it.transitionToStart()
                }
            }
        }
    }
}
