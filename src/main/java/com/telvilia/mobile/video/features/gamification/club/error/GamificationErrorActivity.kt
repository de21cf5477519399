/*
 * Shows a full-screen gamification error page that slides up from the bottom when it opens and
 * slides back down when it closes. createIntent builds the launching intent and stores the
 * optional error message as an extra under a fixed string key. onCreate sets the entry animation,
 * then the layout, then wires the views. Both buttons close the screen the same way, and a back
 * press that finishes the activity plays the same bottom slide-out.
 */
package com.telvilia.mobile.video.features.gamification.club.error

import app.content3.PageName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.ActivityGamificationErrorBinding
import app.util.enterFullScreen
import app.util.getNavigationBarHeight
import app.util.getStatusBarHeight
import viewbinding.ViewBindingUtils

class GamificationErrorActivity : BaseGamificationErrorActivity() {

    private val binding: ActivityGamificationErrorBinding by viewBinding(
        ActivityGamificationErrorBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    override val screenName get() = PageName.GAMIFICATION_REWARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides this screen in from the bottom while the screen underneath gets no animation.
        overridePendingTransition(R.anim.anim_activity_bottom_slide_in_action, R.anim.anim_none)
        setContentView(binding.root)
        initViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-out is applied only when the inherited back handling has left the activity
        // finishing; otherwise no transition is overridden.
        if (isFinishing) {
            overridePendingTransition(R.anim.anim_none, R.anim.anim_activity_bottom_slide_out_action)
        }
    }

    private fun initViews() {
        binding.run {
            enterFullScreen()
            // keep the content clear of the status bar and the navigation bar
            container.setPadding(0, getStatusBarHeight(), 0, getNavigationBarHeight())
            goBackButton.setOnClickListener(::onFirstButtonClick)
            closeButton.setOnClickListener(::onSecondButtonClick)
        }
    }

    private fun onFirstButtonClick(view: View) {
        closeWithSlideOut()
    }

    private fun onSecondButtonClick(view: View) {
        closeWithSlideOut()
    }

    /**
     * Calls finish first, then overrides the closing transition so the screen slides down instead
     * of using the default animation.
     */
    private fun closeWithSlideOut() = finish().also {
        overridePendingTransition(R.anim.anim_none, R.anim.anim_activity_bottom_slide_out_action)
    }

    companion object {
        fun createIntent(context: Context, errorMessage: String?): Intent {
            return Intent(context, GamificationErrorActivity::class.java).apply {
                // errorMessage may be null, in which case a null extra is stored under the key.
                putExtra("KEY_GAMIFICATION_ERROR_MESSAGE", errorMessage)
            }
        }
    }
}
