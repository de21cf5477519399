/*
 * Returns the view model store of whatever the owner producer yields at call time; a non-owner
 * result fails the cast.
 */
package app.contentdetail2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OwnerStoreProvider(private val ownerProducer: Function0<*>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (this.ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
