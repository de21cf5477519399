package com.telvilia.mobile.video.features.tvod

import androidx.fragment.app.FragmentFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The gift coupon's confirmation, made again from its class name as the fragment manager restores it after a turn. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TvodWowGiftConfirmationFragmentTest {
    @Test
    fun theFragmentManagerMakesItAgainOnRestore() {
        val fragment = FragmentFactory().instantiate(javaClass.classLoader!!, TvodWowGiftConfirmationFragment::class.java.name)
        assertTrue(fragment is TvodWowGiftConfirmationFragment)
    }
}
