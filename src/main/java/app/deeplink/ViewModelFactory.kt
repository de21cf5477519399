/*
 * ViewModelProvider factory that ignores the requested class, builds the model through the
 * assisted factory with the stored abtest, and casts it.
 */
package app.deeplink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
        private val assistedFactory: DiscoverViewModel.AssistedFactory,
        private val abtest: DiscoverViewModel.Companion.Abtest,
        ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(
                abtest = abtest
        ) as T
    }
}
