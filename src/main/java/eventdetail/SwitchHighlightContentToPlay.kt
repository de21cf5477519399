/*
 * A player side effect switching playback to a highlight item at an index.
 */
package eventdetail

import app.model.MediaItem2

data class SwitchHighlightContentToPlay(
    val content: MediaItem2,
    val selectIndex: Int,
    val playImmediately: Boolean,
    val liveStateChangedToLiveOrEnded: Boolean,
    val clickedBySimpleController: Boolean,
) : PlayerAction()
