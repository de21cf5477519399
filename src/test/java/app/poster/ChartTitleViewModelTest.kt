package app.poster

import app.model.Content
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chart rail's card model built again for its place with another title differs from the one before, so the rail binds the new title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChartTitleViewModelTest {
    private fun card(id: String, title: String) = ChartTitleViewModel()
        .setSourceType("home:chart")
        .setData(Content(id = id, title = title, titleCanonical = null, languages = null, audios = null, type = "MOVIE",
            subType = "", streamable = true, downloadable = true, seasonList = null, parent = null))
        .setRank(1)
        .id("chart_0")

    @Test
    fun aCardBuiltAgainWithAnotherTitleDiffersFromTheOneBefore() {
        assertNotEquals(card("mv-orbit", "Low Orbit"), card("mv-glass", "The Glass Orchard"))
    }
}
