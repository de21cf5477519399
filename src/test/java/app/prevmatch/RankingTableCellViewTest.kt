package app.prevmatch

import android.widget.TextView
import app.model.RankingData
import app.prevmatch.LeagueRankingTableRankCell.RankCellType
import com.telvilia.mobile.play.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A league table's rank cell: bound again with the other cell type, it shows that type's layout alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RankingTableCellViewTest {
    private fun cell(type: RankCellType, value: String) = LeagueRankingTableRankCell(
        "rank", value, false, RankingData.Info.Rank.Change(RankingData.Info.Rank.Change.ChangeDirection.same, ""),
        RankingData.Info.Participant("pl-7", "Mina Cho", "player", ""), RankingData.Info.Participant("tm-2", "Comets", "team", ""),
        maxRank = 12, cellType = type, additionalPropertiesCount = 0, allRanksAreEmpty = false,
    )

    @Test
    fun aCellBoundAsATeamAndThenAsAPlayerShowsThePlayerLayoutAlone() {
        val view = RankingTableCellView(RuntimeEnvironment.getApplication())
        view.setData(cell(RankCellType.TEAM, "3"))
        view.setData(cell(RankCellType.PLAYER, "7"))
        // The player layout's nine views, each once, and the rank shown is the player's.
        assertEquals(9, view.childCount)
        assertEquals("7", view.findViewById<TextView>(R.id.cellTextView).text.toString())
        assertEquals("Mina Cho", view.findViewById<TextView>(R.id.playerTextView).text.toString())
    }
}
