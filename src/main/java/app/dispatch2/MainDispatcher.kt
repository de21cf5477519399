/*
 * Declares a sealed coroutine dispatcher type that also implements Delay.
 */
package app.dispatch2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay

sealed class MainDispatcher : CoroutineDispatcher(), Delay
