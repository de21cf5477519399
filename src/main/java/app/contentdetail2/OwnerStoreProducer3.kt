/*
 * Calls the producer on each invoke and returns its ViewModelStore; the cast throws if the result
 * isn't a ViewModelStoreOwner.
 */
package app.contentdetail2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer3(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
