package com.telvilia.couplayplayer.view

import androidx.fragment.app.Fragment

interface FragmentNavigator {
    // true: need consume back key
    fun clearBackStack(): Boolean

    // true: need consume back key
    fun popBackStack(): Boolean

    /**
     * Null when the container currently holds no fragment.
     */
    fun currentFragment(): Fragment?

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean = true)

    fun popToRoot()
}
