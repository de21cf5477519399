package discover.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Throws IllegalStateException when invoked while the fragment is detached from its activity.
 */
class ActivityStoreProviderB(private val fragment: Fragment) : Function0<ViewModelStore> {

    /**
     * Returns the [ViewModelStore] of the fragment's activity.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
