/*
 * Fragment hosts implement this to report a page name and to swap, add, remove or clear fragments;
 * animation and back stack default off.
 */
package app.base

import androidx.fragment.app.Fragment
import app.content3.PageName

interface FragmentNavigator {
    val screenName: PageName
    fun replaceFragment(fragment: Fragment, animated: Boolean = false, addToBackStack: Boolean = false)
    fun removeFragment(fragment: Fragment)
    fun addFragment(fragment: Fragment, animated: Boolean = false, addToBackStack: Boolean = false)
    fun clearBackStack()
}
