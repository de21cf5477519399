package app.dispatch

import kotlinx.coroutines.j0

/**
 * Interface so another implementation can replace the default dispatcher.
 */
interface DispatcherProvider {
  fun getDispatcher(): j0
}
