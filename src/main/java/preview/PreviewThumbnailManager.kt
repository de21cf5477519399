package preview

import android.widget.ImageView

/**
 * Generic thumbnail preview interface for whatever type of the thumbnail list file.
 */
interface PreviewThumbnailManager {

    /**
     * Url of the thumbnail list. A null or blank url only clears the view.
     */
    fun load(url: String?, imageView: ImageView)

    fun show(position: Long, imageView: ImageView)

    fun setSize(width: Int, height: Int)

}
