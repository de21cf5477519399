/*
 * Returns the same fragment given at construction on every call.
 */
package app.contentdetail2

import androidx.fragment.app.Fragment

internal class FragmentProducer6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
