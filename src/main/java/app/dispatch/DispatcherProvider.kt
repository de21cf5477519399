/*
 * Abstracts which CoroutineDispatcher callers run on; DefaultDispatcherProvider returns
 * Dispatchers.Default.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
interface DispatcherProvider {
  fun getDispatcher(): CoroutineDispatcher
}
