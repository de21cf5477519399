package app.dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
/**
 * Holds no state; every call returns Dispatchers.Default.
 */
class DefaultDispatcherProvider : DispatcherProvider {
  override fun getDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
