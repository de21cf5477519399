/*
 * Shows a full-screen reward pop-up that slides up from the bottom, shows a reward token that bobs
 * up and down, and either closes or sends the user on to the club area. createIntent packs a
 * GamificationInfo.Extra and a track id into the intent, and GamificationRewardViewModel reads the
 * extra back and publishes an Unveiled state, which the activity draws. The "see event" button
 * logs an action and asks the view model for OpenClub, and the activity answers by starting
 * EvriVelActivity and finishing itself. The looping animation keeps its current leg in
 * pendingAnimator so onDestroy can stop it.
 */
package com.telvilia.mobile.video.features.gamification.reward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import app.content3.PageName
import app.gamification.GamificationInfo
import app.util.dpToPx
import app.util.enterFullScreen
import app.util.getNavigationBarHeight
import app.util.getStatusBarHeight
import app.util.putTrackId
import app.util.show
import app.video.tracking.EventType
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.ActivityGamificationRewardBinding
import com.telvilia.mobile.video.features.gamification.club.EvriVelActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import viewbinding.ViewBindingUtils

class GamificationRewardActivity : GamificationRewardHiltActivity() {
    companion object {

        /**
         * The extra key must equal KEY_GAMIFICATION_INFO_EXTRA in GamificationRewardViewModel,
         * because the view model reads the extra from its SavedStateHandle under that name.
         */
        fun createIntent(
            context: Context,
            extra: GamificationInfo.Extra,
            trackId: String
        ) =
            Intent(context, GamificationRewardActivity::class.java).apply {
                putExtra("KEY_GAMIFICATION_INFO_EXTRA", extra)
                putTrackId(trackId)
            }
    }

    private val trackViewModel: TrackViewModel by viewModels()
    private val rewardViewModel: GamificationRewardViewModel by viewModels()
    /**
     * Replaced on every animation leg, so it always points at the leg that is running and
     * onDestroy can cancel the loop.
     */
    private var pendingAnimator: ViewPropertyAnimator? = null

    private val binding by ViewBindingDelegates.viewBinding(
        this,
        ActivityGamificationRewardBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    override val screenName: PageName get() = PageName.GAMIFICATION_REWARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the slide-out used in closeActivity and onBackPressed, so the screen enters
        // and leaves from the bottom.
        overridePendingTransition(
            R.anim.anim_activity_bottom_slide_in_action,
            R.anim.anim_none
        )
        setContentView(binding.root)
        initViews()
        observeState()
        // onCreate runs again when the activity is recreated, so a page view is logged each time
        // this happens.
        trackEntry(screenName.pageName)
    }

    private fun trackEntry(name: String) {
        trackViewModel.logPageView(name, domain = "discover", pvAction = "entry")
    }

    private fun observeState() {
        // LiveData hands its current value to each new observer, so a recreated activity gets
        // Unveiled again and restarts the animation.
        rewardViewModel.state.observe(this) {
            when (it) {
                is GamificationRewardState.Unveiled -> handleUnveiled(it)
                else -> Unit // noop
            }
        }
        rewardViewModel.events.observe(this) {
            when (it) {
                is GamificationRewardEvent.OpenClub -> handleOpenClub()
                else -> Unit // noop
            }
        }
    }

    private fun handleOpenClub() {
        startActivity(
            EvriVelActivity.buildClubAreaIntent(
                this,
                getTrackId(),
                screenName.pageName
            )
        )
        // Finishing after the club screen starts takes this pop-up off the back stack, so going
        // back from the club does not return here.
        closeActivity()
    }

    private fun initViews() {
        binding.apply {
            (this@GamificationRewardActivity).enterFullScreen()
            // Top and bottom padding keep the buttons clear of the status and navigation bars.
            container.setPadding(0, getStatusBarHeight(), 0, getNavigationBarHeight())
            closeButton.setOnClickListener(::onCloseClicked)
            seeEventButton.setOnClickListener(::onGoToEventClicked)
        }
    }

    private fun handleUnveiled(state: GamificationRewardState.Unveiled) {
        state.extra.apply {
            // With no welcome score the token group is not shown and nothing is animated.
            if (earnedWelcomeScore != null) {
                binding.apply {
                    coupleClubUnveilTokenGroup.show()
                    rewardTokenDescriptionTextView.text =
                        getString(R.string.gamification_full_screen_pop_up_points)
                    animateViews(coupleClubUnveilTokenImageView)
                }
            }
        }
    }

    /**
     * The default 6f offset is in dp and is converted to pixels for each leg.
     */
    private fun animateViews(vararg targetViews: View, transitionOffset: Float = 6f) {
        targetViews.forEach {
            it.animateView(transitionOffset, false)
        }
    }

    // Moves the view by the offset and back again, flipping direction each time an animation ends.
    private fun View.animateView(offset: Float, reverse: Boolean) {
        pendingAnimator = animate().apply {
            // withLayer renders the view in a hardware layer only while each leg runs.
            withLayer()
            // translationY sets an absolute target, so with offset 6 the view swings between 6 dp
            // below and 6 dp above its resting place, taking 900 ms for each leg.
            translationY(if (reverse) -offset.dpToPx() else offset.dpToPx())
            duration = 900L
            interpolator = AccelerateDecelerateInterpolator()
            // An end action runs only when a leg ends normally, so the cancel in onDestroy also
            // stops the loop from scheduling another leg.
            withEndAction {
                animateView(offset, !reverse)
            }
        }
        pendingAnimator?.start()
    }

    private fun onCloseClicked(view: View) {
        trackViewModel.logEvriVelAction(EventType.CLOSE)
        closeActivity()
    }

    private fun closeActivity() {
        finish()
        // Called right after finish so that this transition, not the default one, plays on exit.
        overridePendingTransition(R.anim.anim_none, R.anim.anim_activity_bottom_slide_out_action)
    }

    private fun onGoToEventClicked(view: View) {
        trackViewModel.logEvriVelAction(EventType.TO_GO_EVENT)
        rewardViewModel.emitOpenClub()
    }

    override fun onDestroy() {
        pendingAnimator?.cancel()
        pendingAnimator = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back may not finish the activity, so the exit animation is only set when the screen is
        // really closing.
        if (isFinishing) {
            overridePendingTransition(
                R.anim.anim_none,
                R.anim.anim_activity_bottom_slide_out_action
            )
        }
    }
}
