/*
 * Runs the trailer use case with a repository whose settings return null for every call and whose
 * API provider throws if asked, then checks that exactly one error code is reported.
 */
package playback.usecases

import app.analytics6.PlayTrigger
import app.api.PlaybackApi
import app.auth.PlayRepository
import app.config.ProfileSettings
import app.model.MediaItem2
import app.network3.Provider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A trailer asked for a title that has no clip (a non-clip title without credits gives no clip id). */
class LoadPlaybackClipAndThenReadyMetadataTest {
    @Test
    fun aTitleWithNoClipIdIsReportedAsAnError() {
        val settings = Proxy.newProxyInstance(ProfileSettings::class.java.classLoader, arrayOf(ProfileSettings::class.java)) { _, _, _ -> null } as ProfileSettings
        // If the use case reaches the API, get throws and the test fails with this message instead
        // of recording an error.
        val repository = PlayRepository(object : Provider<PlaybackApi> { override fun get() = error("nothing is requested") }, settings)
        val errors = mutableListOf<String?>()
        runBlocking {
            // The last lambda keeps the code of each reported error. The other callback does
            // nothing.
            LoadPlaybackClipAndThenReadyMetadata(repository)(null, MediaItem2(), "", 0, PlayTrigger.PlayButton, {}, { errors += it.code })
        }
        assertEquals(listOf("AN-PGO-RAW"), errors)
    }
}
