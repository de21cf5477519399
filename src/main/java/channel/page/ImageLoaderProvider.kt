package channel.page

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Image loading of the channel page, tied to the page's lifecycle: requests stop with the
 * fragment.
 */
class ImageLoaderProvider(private val fragment: Fragment) {
    val channelImageLoader: RequestManager by lazy { Glide.with(fragment) }
}
