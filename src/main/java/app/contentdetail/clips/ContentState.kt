/*
 * States the clips list moves through: idle, loaded with items, or failed.
 */
package app.contentdetail.clips

import app.model.MediaItem2

sealed class ContentState {
    object IdleState : ContentState()
    data class ContentsLoaded(val contents: List<MediaItem2>) : ContentState()
    object ErrorState : ContentState()
}
