package com.telvilia.mobile.video

import com.telvilia.mobile.video.features.loading.LoadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var backend: StandInBackend

    @Before
    fun startBackend() {
        backend = StandInBackend.start()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** The launcher opens the splash screen, whose timer hands on to the loading screen. */
    @Test
    fun startsFromTheLauncher() {
        val activity = AppRunner.launch(AppRunner.launcherIntent())
        assertEquals(LoadingActivity::class.java, activity.javaClass)
    }
}
