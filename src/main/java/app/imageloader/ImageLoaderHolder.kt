package app.imageloader

import com.telvilia.mobile.video.MainApplication

object ImageLoaderHolder {
    /**
     * A getter, not a stored value: every access calls ImageLoaderFactory.with again.
     */
    val loader: ImageRequestBuilder
        get() = ImageLoaderFactory.with(MainApplication.appContext())
}
