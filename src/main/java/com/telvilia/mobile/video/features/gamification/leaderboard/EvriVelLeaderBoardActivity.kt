/*
 * Hosts the leaderboard fragment in a screen that slides in horizontally and slides out the same
 * way when back finishes it. createIntent puts the track id and the nullable source type into the
 * intent. onCreate reads them back through getTrackId and getSourceType to build the fragment, so
 * a launch needs an intent made by createIntent.
 */
package com.telvilia.mobile.video.features.gamification.leaderboard

import app.content3.PageName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.ActivityEvriVelLeaderBoardBinding
import app.util.putSourceType
import app.util.putTrackId
import viewbinding.ViewBindingUtils

class EvriVelLeaderBoardActivity : LeaderBoardHiltActivity() {
    private val binding: ActivityEvriVelLeaderBoardBinding by viewBinding(
        ActivityEvriVelLeaderBoardBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    override val screenName: PageName get() = PageName.NO_NAME

    override fun onBackPressed() {
        super.onBackPressed()
        // The horizontal slide-out plays only when the back press actually left the activity
        // finishing.
        if (isFinishing) {
            overridePendingTransition(R.anim.anim_none, R.anim.anim_activity_horizontal_slide_out_action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the leaderboard in from the side while the screen underneath gets no animation.
        overridePendingTransition(R.anim.anim_activity_horizontal_slide_in_action, R.anim.anim_none)
        setContentView(binding.root)
        replaceFragment(
            EvriVelLeaderBoardFragment.newInstance(
                trackId = getTrackId(),
                sourceType = getSourceType()
            )
        )
    }

    companion object {
        fun createIntent(
            context: Context,
            trackId: String,
            sourceType: String?
        ): Intent {
            return Intent(context, EvriVelLeaderBoardActivity::class.java)
                .putTrackId(trackId)
                .putSourceType(sourceType)
        }
    }
}
