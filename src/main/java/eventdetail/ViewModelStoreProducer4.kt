package eventdetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the ViewModelStore of the owner produced by [ownerProducer].
 */
class ViewModelStoreProducer4(private val ownerProducer: Function0<*>) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    /**
     * The owner is produced on each call; the cast throws if it is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
