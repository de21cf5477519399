package app.model

/**
 * State checks the detail screen makes on its loaded content.
 */
object ContentStateUtils {

    fun isLiveContent(content: MediaItem2): Boolean = content.isLive

    fun hasImage(content: MediaItem2): Boolean = content.hasImage()

    /** The trailer the detail screen auto-plays, from the content's meta. */
    fun getTrailer(content: MediaItem2): AutoPlayTrailerMeta? = content.primaryImage
}
