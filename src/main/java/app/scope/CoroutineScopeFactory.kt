/*
 * Builds a coroutine scope whose SupervisorJob stops one failing child from cancelling its
 * siblings.
 */
package app.scope

import app.dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeFactory {
    fun createScope(dispatcherProvider: DispatcherProvider)
            : CoroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.getDispatcher())
}
