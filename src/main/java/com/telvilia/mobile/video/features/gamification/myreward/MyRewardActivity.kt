/*
 * An activity that hosts MyRewardFragment and passes it the rank, track id and source type
 * received through its intent. createIntent builds that intent, and onCreate reads the values
 * back. onCreate also plays a slide-in transition, sets the content view and puts the fragment in
 * place. Leaving through back plays the matching slide-out.
 */
package com.telvilia.mobile.video.features.gamification.myreward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.ActivityMyRewardBinding
import app.content3.PageName
import app.util.putSourceType
import app.util.putTrackId
import viewbinding.ViewBindingUtils

class MyRewardActivity: MyRewardHiltActivity() {
    companion object {
        fun createIntent(context: Context,rank: Int, trackId: String, sourceType: String?): Intent {
            return Intent(context, MyRewardActivity::class.java).apply {
                // This literal key must match the one read in onCreate.
                putExtra("KEY_GAMIFICATION_RANK_EXTRA", rank)
                putTrackId(trackId)
                putSourceType(sourceType)
            }
        }
    }

    private val binding: ActivityMyRewardBinding by viewBinding(
        ActivityMyRewardBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied only when back actually finishes this activity, not when
        // super handled back in some other way.
        if (isFinishing) {
            overridePendingTransition(
                R.anim.anim_none,
                R.anim.anim_activity_horizontal_slide_out_action
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides this screen in while the previous one stays still, replacing the default enter
        // animation.
        overridePendingTransition(R.anim.anim_activity_horizontal_slide_in_action, R.anim.anim_none)
        setContentView(binding.root)
        // A missing extra yields -1, which is passed to the fragment unchanged.
        val rank = intent.getIntExtra("KEY_GAMIFICATION_RANK_EXTRA",-1)
        replaceFragment(MyRewardFragment.createInstance(rank, getTrackId(), getSourceType()))
    }

    /**
     * This screen reports PageName.NO_NAME as its page name.
     */
    override val screenName: PageName
        get() = PageName.NO_NAME
}
