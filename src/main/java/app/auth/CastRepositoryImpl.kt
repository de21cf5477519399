/*
 * Keeps the current cast item's identifiers and last reported position, and republishes progress
 * through two shared flows. onProgressChanged stores the position and emits it with the duration.
 * onCastControllerFinished later emits that stored position to position observers.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CastRepositoryImpl : CastRepository, CoroutineScope {
  /**
   * Launched work starts at once when the caller is already on the main thread.
   */
  override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate

  override var contentId: String? = null
  override var title: String? = null
  override var castingPageId: String? = null
  override var position: Long = 0L

  /**
   * With no replay or buffer, a value emitted while nobody collects is dropped, and late observers
   * see only later values.
   */
  private val progressFlow = MutableSharedFlow<Pair<Long, Long>>()
  private val positionFlow = MutableSharedFlow<Long>()

  override fun observePosition(): Flow<Long> = positionFlow

  override fun observeProgress(): Flow<Pair<Long, Long>> = progressFlow

  override fun onCastControllerFinished(): Job = launch {
    positionFlow.emit(position)
  }

  override fun onProgressChanged(position: Long, duration: Long): Job = launch {
    this@CastRepositoryImpl.position = position
    progressFlow.emit(position to duration)
  }
}
