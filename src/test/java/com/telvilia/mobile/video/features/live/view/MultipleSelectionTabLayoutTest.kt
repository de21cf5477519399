package com.telvilia.mobile.video.features.live.view

import android.view.ContextThemeWrapper
import com.telvilia.mobile.play.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A league ranking's tab row: tabs set again, as a rebound row sets them, answer a tap with the new tabs' action alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MultipleSelectionTabLayoutTest {
    @Test
    fun tabsSetAgainAnswerATapWithTheNewActionOnce() {
        val tabs = MultipleSelectionTabLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App))
        val picked = mutableListOf<String>()
        // As LeagueRankingTabsHolder binds: the action is held back while the tabs are built.
        tabs.preventSelectionAction = true
        tabs.setTabs(arrayOf("Standings", "Scorers")) { name, _ -> picked += "old $name" }
        tabs.setTabs(arrayOf("Goals", "Assists")) { name, position -> picked += "$name $position" }
        tabs.preventSelectionAction = false
        tabs.selectTabAt(1)
        assertEquals(listOf("Assists 1"), picked)
    }
}
