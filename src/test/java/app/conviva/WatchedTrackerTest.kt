/*
 * Drives WatchedTracker with one progress tick for a movie whose player info and trailing values
 * are zero. It then checks that the tracker never asks its provider for the MyListApi.
 */
package app.conviva

import app.api.MyListApi
import app.content2.ContentMeta
import app.content2.CpContentAttrs
import app.content2.SourceInfo
import app.content2.TrackInfo
import app.network3.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import player.state.PlayerInfo
import player.state.SessionInfo

/** The watch-position reporter: a progress tick that comes while the title's length is still 0 reports nothing. */
class WatchedTrackerTest {
    @Test
    fun aProgressTickBeforeTheLengthIsKnownReportsNothing() {
        var asked = 0
        // The counter goes up before error throws, so the check still fails if the tracker asks
        // for the API and then catches the exception.
        val tracker = WatchedTracker(object : Provider<MyListApi> {
            override fun get(): MyListApi { asked++; error("no report expected") }
        })
        val attrs = CpContentAttrs(CpContentAttrs.ContentType.VOD, CpContentAttrs.TransferType.STREAMING,
            CpContentAttrs.AvailabilityType.VOD, CpContentAttrs.CategoryType.MOVIE)
        val film = ContentMeta(id = "mv-orbit", videoId = "mv-orbit", dealCode = null, region = null, type = "MOVIE",
            title = "Low Orbit", description = null, rating = null, cpContentAttrs = attrs,
            sourceInfo = SourceInfo("detail", "play"), trackInfo = TrackInfo(null, null, null, null, null))
        val info = PlayerInfo(0L, 0L, null, true, false, false, false, null)
        tracker.onContentProgress(SessionInfo("s-1", "player"), info, film, 0L, 0L)
        assertEquals(0, asked)
    }
}
