/*
 * Wraps a fragment as a function that returns it on each call.
 */
package app.club.action

import androidx.fragment.app.Fragment

/** @suppress */
class FragmentProducerTwo(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
