package discover.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Read on each call; requireActivity throws IllegalStateException if the fragment is not yet
 * attached.
 */
class ActivityFactoryProviderC(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    /**
     * Returns the default [ViewModelProvider.Factory] of the fragment's activity.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
