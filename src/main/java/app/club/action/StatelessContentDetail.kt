/*
 * Carries the same play fields as StatefulContentDetail, but with no live state, no live metadata
 * and no hand-written parcel code.
 */
package app.club.action

import app.analytics6.PlayTrigger
import app.model.MediaItem2

data class StatelessContentDetail(
    val needToPlaySubContentId: String?,
    val content: MediaItem2,
    override val trackId: String,
    override val contentOrder: Int,
    val playImmediately: Boolean,
    val startPlayPosition: Int,
    val playActionSource: PlayTrigger
) : ScreenEventAction(), AdsResponse
