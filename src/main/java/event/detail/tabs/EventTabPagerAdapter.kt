/*
 * Pager adapter whose pages list supplies both the fragments and the tab titles. Positions are
 * looked up again in that list whenever the pager asks.
 */
package event.detail.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.model.EventDetailTab2

@Suppress("DEPRECATION")
class EventTabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * The pager reads this list only through getCount, getItem and getItemPosition, so a new list
     * shows up after notifyDataSetChanged.
     */
    var pages: List<EventDetailTab2> = listOf()

    /**
     * A fragment missing from pages yields POSITION_NONE, so the pager removes it.
     */
    override fun getItemPosition(item: Any): Int {
        // Matches by fragment equality, so a fragment that moved to index 2 reports 2 and the
        // pager repositions it rather than removing it.
        return pages.indexOfFirst { it.fragment == item as Fragment }.takeIf { it >= 0 } ?: POSITION_NONE
    }

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].fragment

    override fun getPageTitle(position: Int): CharSequence = pages[position].tabName
}
