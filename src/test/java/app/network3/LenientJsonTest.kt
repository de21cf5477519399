/*
 * Builds one Gson with LenientTypeAdapterFactory registered and reads a two-element array of
 * EventDetailHeader through it.
 */
package app.network3

import app.model.EventDetailHeader
import app.model.EventStatus
import com.telvilia.mobile.video.commons.helpers.LenientTypeAdapterFactory
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A value of the wrong shape reads as null and the reader moves past it to the next fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LenientJsonTest {
    private val gson = GsonBuilder().registerTypeAdapterFactory(LenientTypeAdapterFactory()).create()

    @Test
    fun malformedFieldIsSkippedAndTheRestParses() {
        // The first element's matchStatus is an object, and the second's is a string.
        val list = gson.fromJson(
            """[{"matchStatus":{"statusId":"x"}},{"matchStatus":"LIVE"}]""",
            Array<EventDetailHeader>::class.java
        )
        // Both elements come back, so the bad field did not stop the array.
        assertEquals(2, list.size)
        assertNull(list[0].matchStatus)
        // The well-formed "LIVE" string still maps onto the enum constant.
        assertEquals(EventStatus.LIVE, list[1].matchStatus)
    }
}
