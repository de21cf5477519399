package app.imageloader

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telvilia.mobile.video.MainApplication

object ImageLoaderHolder {
    /**
     * A getter, not a stored value: every access calls Glide.with again.
     */
    val loader: RequestManager
        get() = Glide.with(MainApplication.appContext())
}
