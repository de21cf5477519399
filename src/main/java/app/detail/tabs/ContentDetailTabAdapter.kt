/*
 * Backs a ViewPager2 with the fragments held in tabs. Item ids come from each tab's hashCode, and
 * containsItem checks the current list for that id, so FragmentStateAdapter can tell kept tabs
 * from removed ones. The lookup helpers filter added fragments by interface type.
 */
package app.detail.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.contentdetail.episodes.EpisodeListener
import app.contentdetail.episodes.SeasonListener
import app.contentdetail2.ReviewHost

class ContentDetailTabAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    var tabs: List<ContentDetailTab> = emptyList()

    override fun getItemId(position: Int): Long {
        return tabs[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.hashCode().toLong() == itemId }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance stored in the tab rather than building a new one.
        return tabs[position].fragment
    }

    fun getChannelFragment(): SeasonListener? {
        return getAddedFragments().filterIsInstance<SeasonListener>().firstOrNull()
    }

    fun getReviewFragment(): EpisodeListener? {
        return getAddedFragments().filterIsInstance<EpisodeListener>().firstOrNull()
    }

    fun getAddedFragments(): List<ReviewHost> {
        // Keeps only fragments that are added and implement ReviewHost. The two getters above then
        // filter this list again.
        return tabs.map { it.fragment }.filter { it.isAdded }.filterIsInstance<ReviewHost>()
    }

    fun getFragmentAt(pos: Int): ReviewHost? {
        // -1 is what indexOfTabId returns for an unknown id. Any other out-of-range pos still
        // throws on tabs[pos].
        if (tabs.isEmpty() || pos == -1) return null
        return tabs[pos].fragment as? ReviewHost
    }

    fun indexOfTabId(tabId: Int): Int {
        return tabs.indexOfFirst { it.type.tabId == tabId }
    }
}
