/*
 * Returns the same fragment it was constructed with on every call.
 */
package app.contentdetail

import androidx.fragment.app.Fragment

class FragmentHolderB(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment { return fragment }
}
