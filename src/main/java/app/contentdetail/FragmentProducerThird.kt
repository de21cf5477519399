/*
 * Yields the constructor's fragment unchanged each time it is invoked as a function.
 */
package app.contentdetail

import androidx.fragment.app.Fragment

class FragmentProducerThird(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
