package app.league.ranking

import app.ranking.RankingItem
import app.ranking.RankingListener
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingTabsBinding

class LeagueRankingTabsHolder(protected val binding: ViewholderLeagueRankingTabsBinding) : LeagueRankingBaseHolder<RankingItem.TabsItem>(binding) {

    override fun bind(model: RankingItem.TabsItem, listener: RankingListener?) {
        // Marked non-recyclable so this tab layout is never rebound to another item.
        setIsRecyclable(false)
        super.bind(model, listener)
        // A tab with an empty name shows its id instead, e.g. id "a" and name "" shows "a".
        val tabs = model.tabInfos.map { if (it.name.isEmpty()) it.id else it.name }
        binding.multipleSelectionTabLayout.also {
            // Raised only while tabs are rebuilt and the saved index selected, then cleared.
            it.preventSelectionAction = true
            it.setTabs(tabs.toTypedArray()) { tabName, position ->
                model.selectedIndex = position
                // A label may be an id or a name, so both are matched. The first match wins, and an
                // empty id is passed when none matches.
                val selectedTabInfo = model.tabInfos.firstOrNull { info -> info.id == tabName || info.name == tabName }
                listener?.onDimensionSelected(selectedTabInfo?.id.orEmpty(), position)
            }
            // A null selectedIndex selects the first tab.
            it.selectTabAt(model.selectedIndex ?: 0)
            it.preventSelectionAction = false
        }
    }
}
