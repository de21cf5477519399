/*
 * Supplies a two-page fragment pager: position 0 builds the rewards page, and every other
 * position, which with a count of two means only position 1, builds the leaderboard page.
 */
package app.injection.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di.RewardsFragment
import app.layout.LeaderboardFragment

internal class ClubPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) RewardsFragment.create() else LeaderboardFragment.newInstance()
    }
}
