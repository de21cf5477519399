/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws when the
 * fragment is detached.
 */
package app.contentdetail2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
