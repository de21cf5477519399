/*
 * Player action that pairs live title metadata with an integer position.
 */
package eventdetail

import app.metadata.LiveTitleMetadata

data class LaunchCastPlayer(
    val liveTitleMetadata: LiveTitleMetadata,
    val position: Int
) : PlayerAction()
