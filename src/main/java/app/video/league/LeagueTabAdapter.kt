/*
 * Supplies a ViewPager with tab fragments and titles, taking the count, pages and titles all from
 * tabs.
 */
package app.video.league

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.model.LeagueDetailTab

class LeagueTabAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

  /**
   * Must be set before the adapter is attached, since getItem and getPageTitle index into it
   * directly.
   */
  var tabs: List<LeagueDetailTab> = emptyList()

  override fun getItemPosition(item: Any): Int {
    // Returns the index of the first tab whose fragment equals the given item.
    return tabs.indexOfFirst { it.fragment == item }
  }

  override fun getCount(): Int {
    return tabs.size
  }

  override fun getItem(position: Int): Fragment {
    return tabs[position].fragment
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return tabs[position].tabName
  }
}
