/*
 * Checks that the drawable resource given to InAppMessageView's builder through
 * setBackgroundDrawableId becomes the built view's background, under Robolectric with a plain
 * Application in place of the app's own.
 */
package com.telvilia.mobile.video.commons.views

import com.telvilia.mobile.play.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An in-app message built with a background: the message view is drawn on that background. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppMessageViewTest {
    @Test
    fun theBackgroundGivenToTheBuilderIsTheMessagesBackground() {
        val view = InAppMessageView.create(RuntimeEnvironment.getApplication())
            .setMessage("Saved to your downloads")
            .setBackgroundDrawableId(R.drawable.bg_snackbar_success)
            .build()
        // Robolectric's shadow of the drawable records the resource id it was loaded from; a view
        // with no background yields null, which fails the comparison.
        assertEquals(R.drawable.bg_snackbar_success, view.background?.let { shadowOf(it).createdFromResId })
    }
}
