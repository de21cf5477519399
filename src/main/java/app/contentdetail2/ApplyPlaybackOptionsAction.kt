/*
 * Forwards each play event to the fragment's view model with the track id, bottom-tab visibility
 * and whether the content is TVOD with entries.
 */
package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import app.model.Content
import app.model.hasEntries
import app.model.isTvod

import rx.functions.Action1
internal class ApplyPlaybackOptionsAction(
  private val fragment: ContentDetailFragment,
  private val content: Content
) : Action1<Void> {
  override fun call(p1: Void?) {
    // A null track id is sent as an empty string, and the second flag is always false.
    fragment.revampViewModel.onPlayClicked(fragment.getTrackId().orEmpty(),
      false,
      fragment.revampViewModel.isBottomTabVisible(),
      content.isTvod && content.hasEntries())
  }
}
