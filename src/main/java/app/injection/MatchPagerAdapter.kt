/*
 * Feeds a ViewPager from items, with each entry giving one page's fragment and its tab title.
 */
package app.injection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.model.EventDetailTab2

class MatchPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    var items: List<EventDetailTab2> = emptyList()

    override fun getItemPosition(obj: Any): Int {
        // Assigning items does not notify the pager. After notifyDataSetChanged, a fragment still
        // listed reports its new index, and any other fragment gets POSITION_NONE, so the pager
        // drops it.
        val index = items.indexOfFirst { it.fragment == obj as Fragment }
        return if (index >= 0) index else POSITION_NONE
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Fragment {
        return items[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return items[position].tabName
    }
}
