/*
 * Calls ownerProducer on every invocation and returns that owner's ViewModelStore, so the owner is
 * resolved lazily.
 */
package app.club.action

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
