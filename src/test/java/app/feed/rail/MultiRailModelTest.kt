/*
 * Wraps a recording ItemClickListener in MultiRailModel's ForwardingContentCallback and presses
 * play with autoPlay true. The test checks that the flag reaches the rail's callback unchanged.
 */
package app.feed.rail

import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.StreamableState
import app.model.MediaItem2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A rail's TVOD card: a play pressed on it reaches the rail's callback with the card's screen-play flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MultiRailModelTest {
    @Test
    fun aTvodCardsPlayKeepsItsScreenPlayFlag() {
        // Starts as null, so the assert can tell a missing call apart from a forwarded false.
        var screenPlay: Boolean? = null
        val railCallback = object : ItemClickListener {
            override fun onPlayClicked(content: MediaItem2, deeplink: String, title: String?, progressPercentage: Int,
                                       streamableState: StreamableState?, autoPlay: Boolean) {
                screenPlay = autoPlay
            }

            // Does nothing, so a play routed here instead would leave screenPlay null and fail the
            // assert.
            override fun onItemClicked(item: MediaItem2, deeplink: String, trackingEvent: ClickEvent?, sourceName: String?,
                                       autoPlay: Boolean) = Unit
        }
        MultiRailModel.Companion.ForwardingContentCallback(railCallback)
            .onPlayClicked(MediaItem2(), "home:rent", null, 0, null, true)
        assertEquals(true, screenPlay)
    }
}
