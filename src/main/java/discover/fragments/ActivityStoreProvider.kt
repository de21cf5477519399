package discover.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Throws IllegalStateException when called before the fragment is attached to an activity.
 */
class ActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {

    /**
     * Returns the [ViewModelStore] of the fragment's activity.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
