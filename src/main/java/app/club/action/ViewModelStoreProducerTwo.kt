/*
 * Supplies the view model store of the owner returned by the given producer, which is called again
 * on every invocation.
 */
package app.club.action

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** @suppress */
class ViewModelStoreProducerTwo(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
