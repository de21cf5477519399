package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import app.bindingadapters.ActivityLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the image at [url] as a Drawable for use as a background. [onSuccess] gets the drawable;
 * [onError] runs when the url is empty or the load fails. Nothing happens once the activity
 * behind this context is destroyed, since Glide refuses loads for it.
 */
fun Context.loadDrawable(
    url: String?,
    onSuccess: (Drawable) -> Unit,
    onError: () -> Unit
) {
    if (ActivityLauncher.findActivity(this)?.isDestroyed == true) return
    if (url.isNullOrEmpty()) {
        onError()
        return
    }
    Glide.with(this)
        .load(url)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onError()
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
}
