package discover.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProviderF(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {

    /**
     * Returns the [ViewModelStore] of the [ViewModelStoreOwner] produced by [ownerProducer].
     */
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException when the producer returns something other than a
        // ViewModelStoreOwner.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
