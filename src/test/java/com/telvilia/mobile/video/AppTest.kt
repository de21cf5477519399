package com.telvilia.mobile.video

import org.junit.AfterClass
import org.junit.BeforeClass
import standin.backend.StandInBackend

/** A test class of the app: the backend stand-in runs from before its first test creates the app (the graph reads the stand-in's address when it is built) until after its last. */
abstract class AppTest {
    companion object {
        lateinit var backend: StandInBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInBackend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
