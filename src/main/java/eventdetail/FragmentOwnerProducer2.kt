package eventdetail

import androidx.fragment.app.Fragment

/**
 * Supplies the captured fragment as the owner of a ViewModel store.
 */
class FragmentOwnerProducer2(private val fragment: Fragment) : kotlin.jvm.functions.Function0<androidx.fragment.app.Fragment> {
    /**
     * Every call returns the fragment given at construction, never a new one.
     */
    override fun invoke(): Fragment = fragment
}
