/*
 * Contract for any type that exposes a single MediaItem2 as its content.
 */
package eventdetail

import app.model.MediaItem2

interface ContentHolder {
    val content: MediaItem2
}
