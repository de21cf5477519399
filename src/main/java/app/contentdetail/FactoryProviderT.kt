/*
 * Supplies the host activity's default ViewModel factory, read on each call; requireActivity
 * throws if the fragment is detached.
 */
package app.contentdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactoryProviderT(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory { return fragment.requireActivity().defaultViewModelProviderFactory }
}
