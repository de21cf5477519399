package app.dispatch

import kotlinx.coroutines.d1_2
import kotlinx.coroutines.j0

/**
 * Holds no state; every call returns d1_2.a().
 */
class DefaultDispatcherProvider : DispatcherProvider {
  override fun getDispatcher(): j0 = d1_2.a()
}
