/*
 * Calls the producer each time and returns the ViewModelStore of the owner it yields.
 */
package app.contentdetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProviderE(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore { return producer().viewModelStore }
}
