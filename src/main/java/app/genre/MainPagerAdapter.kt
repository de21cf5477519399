/*
 * Supplies the three pages of a fragment pager: profile details built from the given arguments,
 * the genre list, and an onboarding feed whose variant is chosen by withoutGenre.
 */
package app.genre

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.genrelist.GenreListFragment
import app.genrelist.OnboardingFeedFragment
import app.genrelist.OnboardingFeedFragment2
import app.profile.edit.ProfileDetailFragment

class MainPagerAdapter(
    fragmentManager: FragmentManager,
    private val arguments: Bundle?,
    private val withoutGenre: Boolean
) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ProfileDetailFragment.FACTORY.newInstance(arguments)
            1 -> GenreListFragment()
            2 -> if (withoutGenre) OnboardingFeedFragment2() else OnboardingFeedFragment()
            else -> ProfileDetailFragment()
        }
    }

    /**
     * Fixed at 3, matching positions 0 to 2 in getItem; any other position falls back to a plain
     * ProfileDetailFragment.
     */
    override fun getCount(): Int {
        return 3
    }
}
