/*
 * A ContentAction whose timestamp defaults to the current time in milliseconds at construction.
 */
package eventdetail

import app.model.MediaItem2

data class ReqMetadataForCast(
    val playContent: MediaItem2? = null,
    val requestTimeStamp: Long = System.currentTimeMillis(),
    val clickedBySimpleController: Boolean = false,
    val forceLoad: Boolean = false
) : ContentAction()
