/*
 * Request for content details in which only contentId, contentType and trackId must be given,
 * while playImmediately defaults to true and startPlayPosition to -1.
 */
package eventdetail

import app.analytics6.PlayTrigger

data class ReqContentDetailAction(
    val contentId: String,
    val contentType: String,
    val contentOrder: Int = 0,
    val playImmediately: Boolean = true,
    val startPlayPosition: Int = -1,
    val playActionSource: PlayTrigger = PlayTrigger.PlayButton,
    val needToPlaySubContentId: String? = null,
    val liveStateChangedToLiveOrEnded: Boolean = false,
    val trackId: String
) : ContentAction()
