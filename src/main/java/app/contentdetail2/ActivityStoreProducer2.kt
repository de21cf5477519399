/*
 * Returns the hosting activity's ViewModelStore on each call; requireActivity throws when the
 * fragment is detached.
 */
package app.contentdetail2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
