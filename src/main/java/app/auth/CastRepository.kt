package app.auth

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface CastRepository {
  /**
   * Gets current playback position updates
   */
  fun observePosition(): Flow<Long>

  /**
   * Holds the last value passed to onProgressChanged.
   */
  val position: Long

  /**
   * Gets playback progress updates: Current playback position, Duration
   */
  fun observeProgress(): Flow<Pair<Long, Long>>

  /**
   * Handles cast controller closing after playback has finished
   */
  fun onCastControllerFinished(): Job

  /**
   * Notifies cast progress changes to listeners
   */
  fun onProgressChanged(position: Long, duration: Long): Job

  /**
   * Mutable so callers can record which item is being cast.
   */
  var contentId: String?

  var title: String?

  /**
   * Id of the detail page the cast item was started from.
   */
  var castingPageId: String?
}
