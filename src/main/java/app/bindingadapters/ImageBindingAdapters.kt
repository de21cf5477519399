/*
 * Data-binding adapter for the "imageUrl" attribute that loads a URL into an ImageView with Glide.
 * The URL is rewritten by appendImageWidth with the screen width in pixels. GIF URLs go through
 * asGif with animation left enabled, and every request caches both source and transformed data on
 * disk. A null url loads nothing and leaves the view's current image.
 */
package app.bindingadapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util.isGif
import app.util.appendImageWidth
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifOptions
import logging.Logger
import video.support.getDisplayWidthPixels

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
object ImageBindingAdapters {

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImageUrl(imageView: ImageView, url: String?) {
        url?.let {
            Logger.log("imageurl: $it")

            val screenWidth = imageView.context.getDisplayWidthPixels()
            val resizeUrl = appendImageWidth(it, screenWidth)
            Logger.log("ResizedUrl: $resizeUrl")

            val requestBuilder: RequestBuilder<*> =
                if (it.isGif()) {
                    val builder: RequestBuilder<GifDrawable> =
                        Glide.with(imageView.context).asGif()
                    builder.options.set(GifOptions.DISABLE_ANIMATION, false)
                    builder.load(resizeUrl)
                } else {
                    Glide.with(imageView.context).load(resizeUrl)
                }

            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        }

    }


}
