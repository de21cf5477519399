/*
 * A PlayerAction value pairing a nullable poster URL with a MediaItem2.
 */
package eventdetail

import app.model.MediaItem2

data class ShowSimpleControlContainer(val posterUrl: String?, val requestedContent: MediaItem2) : PlayerAction()
