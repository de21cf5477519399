/*
 * Supplies the host activity's ViewModelStore, looked up anew on each call through
 * requireActivity.
 */
package app.contentdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderU(private val fragment: Fragment) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore { return fragment.requireActivity().viewModelStore }
}
