package app.bindingadapters

import a1.a_2
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util.CategoryTypeMapper
import app.util.appendImageWidth
import k1.c_2
import k1.i_2
import logging.Logger
import video.support.getDisplayWidthPixels

object ImageBindingAdapters {

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImageUrl(imageView: ImageView, url: String?) {
        // A null url loads nothing and leaves the image unchanged.
        url?.let {
            Logger.log("imageurl: $it")

            val screenWidth = imageView.context.getDisplayWidthPixels()
            // The request uses the URL sized to the display width; the original URL is still used
            // for the GIF check.
            val resizeUrl = appendImageWidth(it, screenWidth)
            Logger.log("ResizedUrl: $resizeUrl")

            val requestBuilder: com.bumptech.glide.j_2<*> =
                if (CategoryTypeMapper.isGif(it)) {
                    val builder: com.bumptech.glide.j_2<c_2> =
                        com.bumptech.glide.c_2.t(imageView.context).k()
                    builder.t().e(i_2.b_4, false)
                    builder.D0(resizeUrl)
                } else {
                    com.bumptech.glide.c_2.t(imageView.context).q(resizeUrl)
                }

            requestBuilder.f(a_2.a)
                .z0(imageView);
        }

    }


}
