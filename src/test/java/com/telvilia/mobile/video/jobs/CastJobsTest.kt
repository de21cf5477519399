package com.telvilia.mobile.video.jobs

import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Casting. The Cast framework's CastContext loads its implementation from the device's Google Play
 * services (the module com.google.android.gms.cast.framework.dynamite), which the simulated device
 * does not have, so no Cast route selector, session or remote exists here: what runs is the app's
 * cast button and the media router's device picker it opens.
 */
@RunWith(RobolectricTestRunner::class)
class CastJobsTest : AppTest() {
    @Test
    fun homeCastButtonOpensTheDevicePicker() {
        val home = AppRunner.homeScreen()
        val castButton = home.findViewById<MediaRouteButton>(R.id.castButton)
        assertTrue("the home bar shows its cast button", castButton.isShown)

        castButton.performClick()
        AppRunner.follow(home, Duration.ofSeconds(1))

        val picker = home.supportFragmentManager.fragments.filterIsInstance<MediaRouteChooserDialogFragment>().single()
        val dialog = picker.dialog!!
        assertTrue(dialog.isShowing)
        assertEquals(
            home.getString(androidx.mediarouter.R.string.mr_chooser_title),
            dialog.findViewById<TextView>(androidx.mediarouter.R.id.mr_chooser_title).text.toString(),
        )
    }
}
