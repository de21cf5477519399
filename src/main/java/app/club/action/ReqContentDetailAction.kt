/*
 * Holds a request for a content's details, with playback defaults of immediate play, no start
 * position (-1), the play-button trigger and no sub-content.
 */
package app.club.action

import app.analytics6.PlayTrigger

data class ReqContentDetailAction(
        val contentId: String,
        val contentType: String,
        val contentOrder: Int = 0,
        val playImmediately: Boolean = true,
        val startPlayPosition: Int = -1,
        val playActionSource: PlayTrigger = PlayTrigger.PlayButton,
        val needToPlaySubContentId: String? = null,
        val trackId: String
) : ClubAction()
