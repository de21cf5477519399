/*
 * Invokes the wrapped producer, casts what it returns to ViewModelStoreOwner and hands back that
 * owner's store; other results throw on the cast.
 */
package app.contentdetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducerSecond(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
