/*
 * Loads remote images into ImageViews, or into a Context callback, through Glide, and also rounds
 * ShapeableImageView corners and desaturates images. Each loader first returns early if the
 * activity found from the context is destroyed. It then turns an empty URL into null and hands it
 * to buildImageRequest, which may append a width query parameter and chooses a GIF or plain
 * drawable request. Each loader adds its own placeholder, transformations, disk cache strategy and
 * usually a RequestListener that forwards success or failure to optional callbacks.
 * loadImageWithTag also records the loaded bitmap's size and host screen name as a keyed view tag
 * through recordImageTag.
 */
package app.util

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import com.telvilia.mobile.play.R
import app.bindingadapters.ActivityLauncher
import bitmap.sizing.BitmapSizingTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import logging.Logger

/**
 * Stores the URL, the bitmap width and height, and the simple class name of the hosting screen in
 * a map, set as the view tag under R.id.image_info_key.
 */
private fun recordImageTag(
    view: ImageView,
    drawable: Drawable?,
    imageUrl: String?
) {
    // Only bitmap results are recorded. A GifDrawable or any other drawable type returns here
    // without touching the tag, so a tag from an earlier load stays on the view.
    if (drawable !is BitmapDrawable) return

    val key = R.id.image_info_key

    // hashMapOf with Any? values is used so a null URL can still be stored under KEY_IMAGE_URL.
    val info = hashMapOf<String, Any?>(
        "KEY_IMAGE_URL" to imageUrl
    )

    val bitmap = drawable.bitmap
    info["KEY_IMAGE_WIDTH"] = bitmap.width
    info["KEY_IMAGE_HEIGHT"] = bitmap.height

    // The activity name is written first so that a found fragment can overwrite it below.
    ActivityLauncher.findActivity(view.context)
        ?.let { info["KEY_IMAGE_CONTEXT"] = it::class.java.simpleName }

    // Only a fragment that is currently added replaces the activity name; otherwise the activity
    // name, or no context entry at all, remains.
    ActivityLauncher.findFragment(view.context)
        ?.takeIf { it.isAdded }
        ?.let { info["KEY_IMAGE_CONTEXT"] = it::class.java.simpleName }

    // Using a keyed tag leaves the view's plain tag free for other uses.
    view.setTag(key, info)
}

/**
 * Sets the radius of the top corners of the image
 */
fun ShapeableImageView.setTopCornersRadius(radius: Int) {
    // toBuilder starts from the current model, so the bottom corners and other shape settings are
    // kept. The radius is in pixels.
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, radius.toFloat())
        .setTopRightCorner(CornerFamily.ROUNDED, radius.toFloat())
        .build()
}

/**
 * Sets the radius of the bottom corners of the image
 */
fun ShapeableImageView.setBottomCornersRadius(radius: Int) {
    // The top corners stay as they were, so this can be combined with setTopCornersRadius for
    // different top and bottom radii.
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setBottomRightCorner(CornerFamily.ROUNDED, radius.toFloat())
        .setBottomLeftCorner(CornerFamily.ROUNDED, radius.toFloat())
        .build()
}


// Helper functions

/**
 * Builds an image request with the correct loader based on URL type.
 * GIF URLs are loaded as GIF drawables, all other URLs as plain drawables
 */
@Suppress("UNCHECKED_CAST")
private fun buildImageRequest(
    context: Context,
    imageUrl: String?,
    targetWidth: Int
): RequestBuilder<Drawable> {
    // A width of 0 or less leaves the URL unchanged. For example, "a.jpg" with 300 becomes
    // "a.jpg?imwidth=300".
    val finalImageUrl = if (targetWidth > 0) appendImageWidth(imageUrl, targetWidth) else imageUrl
    Logger.log("imageUrl: ${finalImageUrl}")
    // The GIF check uses the URL before the width parameter is added. The unchecked cast lets both
    // branches return the same Drawable-typed builder, so callers can chain the same options
    // either way. Setting DISABLE_ANIMATION to false keeps GIFs animated.
    return if (imageUrl.isGif())
        Glide.with(context)
            .asGif()
            .apply { set(GifOptions.DISABLE_ANIMATION, false) }
            .load(finalImageUrl) as RequestBuilder<Drawable> else
        Glide.with(context).load(finalImageUrl)
}

/**
 * Appends the image width parameter to the URL
 */
fun appendImageWidth(url: String?, width: Int): String? {
    // A null URL gives null, which the loaders then pass to Glide as a null model.
    return if (url != null) {
        // A URL that already has a query gets "&" instead of "?". For example, "a.jpg?x=1" with
        // 200 becomes "a.jpg?x=1&imwidth=200". An existing imwidth is not detected, so a second
        // one is added.
        if (url.contains("?")) {
            val imageUrl = url + "&imwidth=${width}"
            imageUrl
        } else {
            url + "?imwidth=${width}"
        }
    } else {
        null
    }
}

/**
 * Loads the image cropped to a circle, and returns the view so calls can be chained.
 */
fun ImageView.loadImage(
    context: Context,
    url: String?,
    width: Int,
    placeholderResId: Int? = -1,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
): ImageView {
    // Glide refuses loads for a destroyed activity. This returns before any request is made, so
    // neither callback is invoked in that case.
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this

    // An empty URL is mapped to null, so empty and null URLs take the same null-model path in
    // Glide.
    var request = buildImageRequest(
        context = context,
        imageUrl = if(url.isNullOrEmpty()) null else url,
        targetWidth =  width
    ).diskCacheStrategy(DiskCacheStrategy.ALL)

    // Any non-null id is applied, including the default of -1. Only a null argument skips the
    // placeholder.
    placeholderResId?.let {
        request = request.placeholder(it)
    }

    // Transformations run in the order given, so the circle crop is applied before
    // BitmapSizingTransformation.
    request
        .transform(CircleCrop(), BitmapSizingTransformation())
        .addListener( object: RequestListener<Drawable>{
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                // Returning false lets Glide continue its normal handling and show the error or
                // fallback state on the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                // Returning false lets Glide still set the resource on the ImageView after
                // onSuccess runs.
                return false
            }
        }).into(this)
    return this
}

/**
 * Uses the view's current width as the requested image width. Before layout that width is 0, so no
 * imwidth parameter is appended. No placeholder or callbacks are attached.
 */
fun ImageView.loadImageFitWidth(
    context: Context,
    url: String,
): ImageView {
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this

    buildImageRequest(
        context = context,
        imageUrl = if(url.isNullOrEmpty()) null else url,
        targetWidth =  this.width
    )
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
    return this
}


/**
 * Loads an image or GIF and plays a GIF once instead of looping it.
 */
fun ImageView.loadAnimatedImage(
    context: Context,
    url: String?,
    width: Int,
    placeholderResId: Int? = -1,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
): ImageView {
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this

    buildImageRequest(
        context = context,
        imageUrl = if(url.isNullOrEmpty()) null else url,
        targetWidth = width
    )
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .apply { placeholderResId?.let { placeholder(it) } }
        .addListener(object : RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                (resource as? GifDrawable)?.let {
                    // Setting the loop count to 1 makes the animation stop after one pass. Non-GIF
                    // results skip this step.
                    it.setLoopCount(1)
                }

                // onSuccess runs after the loop count is set, so callers see the single-play
                // setting already in place.
                onSuccess?.invoke()
                return false
            }
        })
        .into(this)

    return this
}

/**
 * Loads an image and stores its details as a tag on the view
 */
fun ImageView.loadImageWithTag(
    context: Context,
    imageUrl: String?,
    width: Int = 0,
    placeholderResId: Int? = -1,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
): ImageView {
    // width defaults to 0 here, so by default the URL is requested without an imwidth parameter.
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this
    val request = buildImageRequest(
        context = context,
        imageUrl = if(imageUrl.isNullOrEmpty()) null else imageUrl,
        targetWidth = width
    )
    request
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .addListener(object: RequestListener<Drawable>{
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The tag stores the caller's imageUrl as given, not the width-appended URL or the
                // null-mapped value.
                recordImageTag(this@loadImageWithTag, resource, imageUrl)
                onSuccess?.invoke()
                return false
            }
        })
        .apply {
            // Unlike loadImage and loadAnimatedImage, the default -1 is filtered out here, so no
            // placeholder is set unless a real id is passed.
            placeholderResId?.takeIf { it != -1 }?.let { placeholder(it) }
        }
        .into(this)
    return this
}

/**
 * Loads a resized image with custom dimensions and placeholder
 */
fun ImageView.loadResizedImage(
    context: Context,
    imageUrl: String?,
    width: Int,
    height: Int = 0,
    placeholderResId: Int = 0,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
): ImageView {
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this
    // A placeholderResId of 0 selects the square default placeholder.
    val placeholder = if (placeholderResId == 0) R.drawable.img_placeholder_square else placeholderResId
    // A height of at least the width is rounded down to a whole multiple of the width
    val multiplier = if (height > 0 && width > 0) (height / width) else 0
    // For example, width 100 and height 250 give a multiplier of 2 and a height of 200. Height 80
    // gives a multiplier of 0 and keeps 80. A width of 0 keeps the given height.
    val resizedHeight = if (multiplier > 0) (width * multiplier) else height
    // No imwidth is appended here. The decoded size is set by override below instead.
    buildImageRequest(
        context = context,
        imageUrl = if(imageUrl.isNullOrEmpty()) null else imageUrl,
        targetWidth = 0
    )
        .placeholder(ContextCompat.getDrawable(context, placeholder))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .override(width, resizedHeight)
        .addListener( object: RequestListener<Drawable>{
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                return false
            }
        }).into(this)
    return this
}

/**
 * Loads an image with optional cross-fade, previous-image placeholder and corner radius support
 */
fun ImageView.loadImageWithTransition(
    context: Context,
    url: String?,
    width: Int = 0,
    placeholderResId: Int = 0,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    crossFade: Boolean = false,
    useHolderPreviousImage: Boolean = false,
    @DimenRes cornerRadius: Int? = null
): ImageView {
    // Builds a request and configures it step by step on the same builder before starting the
    // load.
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this
    val request = buildImageRequest(
        context = context,
        imageUrl = if(url.isNullOrEmpty()) null else url,
        targetWidth = width
    )

    // Uses a bitmap copy of the image currently shown as the placeholder, so the old picture stays
    // visible while the new one loads instead of blanking.
    if (useHolderPreviousImage && drawable != null) {
        request.placeholder(this.drawable.toBitmap().toDrawable(context.resources))
    } else {
        // With no previous image, or when not requested, a placeholderResId of 0 falls back to the
        // square default.
        val placeholder = if (placeholderResId != 0) placeholderResId else R.drawable.img_placeholder_square
        request.placeholder(placeholder)
    }

    if (crossFade) {
        // The cross-fade lasts 300 milliseconds.
        request.transition(DrawableTransitionOptions.withCrossFade(300))
    }


    // cornerRadius is a dimension resource id that is converted to pixels. When it is null,
    // neither RoundedCorners nor BitmapSizingTransformation is applied.
    cornerRadius?.let {
        request.transform(
            RoundedCorners(context.resources.getDimensionPixelSize(it)),
            BitmapSizingTransformation()
        )
    }

    request
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                return false
            }
        }).into(this)

    return this
}

/**
 * Loads an image with an optional placeholder
 */
fun ImageView.loadImageWithPlaceholder(
    context: Context,
    imageUrl: String?,
    targetWidth: Int = 0,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    withPlaceholder: Boolean = true,
    cornerRadius: Int? = null
): ImageView {

    // Here cornerRadius is a raw pixel value passed straight to RoundedCorners, not a dimension
    // resource as in loadImageWithTransition and loadRoundedImage.
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this

    // When withPlaceholder is false, a null placeholder is passed, so nothing is shown while
    // loading.
    buildImageRequest(
        context = context,
        imageUrl = if(imageUrl.isNullOrEmpty()) null else imageUrl,
        targetWidth = targetWidth
    )
        .placeholder(if (withPlaceholder) ContextCompat.getDrawable(context, R.drawable.img_placeholder_default) else null)
        .apply { cornerRadius?.let { transform(RoundedCorners(it)) } }
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .addListener(object : RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                return false
            }
        })
        .into(this)

    return this
}

/**
 * Loads an image with rounded corners and placeholder support
 */
fun ImageView.loadRoundedImage(
    context: Context,
    url: String?,
    width: Int,
    @DimenRes cornerRadius: Int = R.dimen.default_corner_radius,
    placeholderResId: Int? = -1,
    onSuccess: (() -> (Unit))? = null,
    onFailure: (() -> (Unit))? = null,
): ImageView {
    // Requests the image with rounded corners whose radius comes from a dimension resource.
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this
    // The positional arguments are the context, the null-mapped URL and the width to append.
    buildImageRequest(context, if(url.isNullOrEmpty()) null else url, width)
        .transform(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius)), BitmapSizingTransformation())
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .apply { placeholderResId?.let { placeholder(it) } }
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                return false
            }
        })
        .into(this)
    return this
}

/**
 * Loads an image with rounded corners applied through a combined transformation
 */
fun ImageView.loadCroppedRoundedImage(
    context: Context,
    imageUrl: String?,
    targetWidth: Int,
    @DimenRes cornerRadius: Int = R.dimen.default_corner_radius,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    withPlaceholder: Boolean = true
): ImageView {
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this
    // The dimension resource is resolved to pixels once, before the request is built.
    val radius = context.resources.getDimensionPixelSize(cornerRadius)
    buildImageRequest(
        context = context,
        imageUrl = if(imageUrl.isNullOrEmpty()) null else imageUrl,
        targetWidth = targetWidth
    )
        .placeholder(if (withPlaceholder) ContextCompat.getDrawable(context, R.drawable.img_placeholder_default) else null)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                return false
            }
        })
        .apply(
            RequestOptions.bitmapTransform(
                MultiTransformation(CenterCrop(), RoundedCorners(radius), BitmapSizingTransformation())
            )
        )
        .into(this)
    return this
}

/**
 * Preloads an image in the background
 */
fun ImageView.preloadImage(
    context: Context,
    imageUrl: String?,
    width: Int
): ImageView {
    // Loads the image only into Glide's caches, without a view target. The receiver ImageView is
    // only returned for chaining.
    if (ActivityLauncher.findActivity(context)?.isDestroyed == true) return this
    buildImageRequest(
        context = context,
        imageUrl = if(imageUrl.isNullOrEmpty()) null else imageUrl,
        targetWidth = width
    )
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .addListener(object : RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // A failed preload is only logged. There is no callback for the caller.
                Logger.log("Image preload is failed: $imageUrl")
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Logger.log("Image preload is success: $imageUrl")
                // Returning false lets the preload target receive the resource and then release
                // it. The image still ends up in Glide's caches for later loads.
                return false
            }
        }).preload()
    return this
}

/**
 *  Use this method to get image drawable from url
 */
fun Context.fetchImageDrawable(
    imageUrl: String?,
    targetWidth: Int = 0,
    onSuccess: ((Drawable) -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
) {
    // Uses the Context receiver for both the destroyed-activity check and the Glide request.
    if (ActivityLauncher.findActivity(this)?.isDestroyed == true) return
    // submit starts the load without any view, and the result reaches the caller only through
    // onSuccess.
    buildImageRequest(
        context = this,
        imageUrl = if(imageUrl.isNullOrEmpty()) null else imageUrl,
        targetWidth = targetWidth
    )
        .transform(BitmapSizingTransformation())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .addListener(object : RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // The log text matches preloadImage, but this path also invokes onFailure.
                Logger.log("Image preload is failed: $imageUrl")
                onFailure?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Logger.log("Image preload is success: $imageUrl")
                if (resource != null) {
                    // onSuccess receives the decoded drawable after BitmapSizingTransformation.
                    onSuccess?.invoke(resource)
                } else {
                    onFailure?.invoke()
                }
                // Returning true tells Glide the listener has handled the resource, so the
                // request's own target is not given it.
                return true
            }
        }).submit()
}

/**
 * Rounds all four corners with the same radius in pixels, keeping the rest of the current shape
 * model.
 */
fun ShapeableImageView.setAllCornersRadius(radius: Int) {
    shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCorners(CornerFamily.ROUNDED, radius.toFloat()).build()
}

fun ImageView.setSaturation(saturation: Float) {
    // Only values from 0 to 1 are accepted. Values outside that range throw
    // IllegalArgumentException before the view is changed.
    if (saturation < 0 || saturation > 1) throw java.lang.IllegalArgumentException("Saturation Value must be between 0 and 1")
    val matrix = ColorMatrix()
    // On ColorMatrix, 0 gives grayscale and 1 leaves the colors unchanged. For example, 0.5 halves
    // the saturation.
    matrix.setSaturation(saturation)
    val colorMatrixColorFilter = ColorMatrixColorFilter(matrix)
    // This replaces any color filter already set on the view.
    colorFilter = colorMatrixColorFilter
}
