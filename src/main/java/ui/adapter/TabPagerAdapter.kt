/*
 * Supplies three fixed tabs, creating a new fragment for each position when the pager asks for
 * one. Position 1 is episode selection, position 2 is preferences, and position 0 or any other
 * value gives ZalbeTixFragment.
 */
package ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.garnerel.episode.RoomEpisodeSelectionFragment
import app.garnerel.episode.RoomPreferenceFragment
import app.garnerel.episode.ZalbeTixFragment

class TabPagerAdapter(fragmentManager: FragmentManager)
  : FragmentPagerAdapter(fragmentManager) {

  // Most recently requested page position.
  private var lastPosition = 0

  override fun getItem(position: Int): Fragment {
    // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position. This
    // therefore records the last page created, not necessarily the page on screen.
    lastPosition = position
    return when (position) {
      1 -> RoomEpisodeSelectionFragment()
      2 -> RoomPreferenceFragment()
      else -> ZalbeTixFragment()
    }
  }

  override fun getCount(): Int = 3
}
