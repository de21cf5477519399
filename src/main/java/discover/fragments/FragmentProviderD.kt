/*
 * Returns the same fragment given to the constructor on every call.
 */
package discover.fragments

import androidx.fragment.app.Fragment

class FragmentProviderD(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke() = fragment
}
