/*
 * Function object that returns the same wrapped fragment on every call.
 */
package app.club.action

import androidx.fragment.app.Fragment

class FragmentHolder(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
