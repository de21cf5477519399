/*
 * Content action for playing an item: order, optional sub-content, start position, play trigger
 * and track id.
 */
package eventdetail

import app.analytics6.PlayTrigger
import app.model.MediaItem2

data class ResContentDetailAction(
	val content: MediaItem2,
	val contentOrder: Int,
	val needToPlaySubContentId: String?,
	val playImmediately: Boolean,
	val startPlayPosition: Int,
	val playActionSource: PlayTrigger,
	val liveStateChangedToLiveOrEnded: Boolean,
	val trackId: String
): ContentAction()
