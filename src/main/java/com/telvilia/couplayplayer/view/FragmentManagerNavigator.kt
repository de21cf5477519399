/*
 * Implements FragmentNavigator on one FragmentManager, showing every screen in fragment_container
 * and moving between screens by replace transactions and back-stack pops.
 */
package com.telvilia.couplayplayer.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telvilia.mobile.play.R

class FragmentManagerNavigator(
    private val fragmentManager: FragmentManager,
) : FragmentNavigator {
    override fun clearBackStack(): Boolean {
        val backStackEntryCount = fragmentManager.backStackEntryCount
        if (backStackEntryCount == 0) return false

        // Pops once for each entry counted beforehand, so 3 entries mean 3 pops. An exception from
        // a pop is swallowed, and the method still returns true.
        repeat(backStackEntryCount) {
            try {
                fragmentManager.popBackStackImmediate()
            } catch (e: Exception) {
                // ignored
            }
        }
        return true
    }

    override fun popBackStack(): Boolean {
        if (fragmentManager.backStackEntryCount == 0) return false
        return fragmentManager.popBackStackImmediate()
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        fragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .apply {
                if (addToBackStack) {
                    addToBackStack(null)
                }
            }
            .commitAllowingStateLoss()
    }

    override fun currentFragment(): Fragment? {
        return fragmentManager.findFragmentById(R.id.fragment_container)
    }

    override fun popToRoot() {
        // Pops all entries asynchronously, unlike the immediate pops above.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
