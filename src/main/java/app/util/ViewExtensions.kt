/*
 * View and image helpers: alpha fades with fixed easing curves, circular image loading through
 * Glide, and focus highlight control for the Brightcove player view. When a border is requested,
 * the loaded bitmap is already circle-cropped by Glide. It is then redrawn onto a larger canvas
 * inside a filled circle mask with a colored ring on top, and shown as a circular
 * RoundedBitmapDrawable.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.brightcove.player.view.BrightcoveExoPlayerVideoView

/**
 * withLayer keeps a hardware layer only while the alpha animation runs. The fade starts from the
 * view's current alpha, not from 0.
 */
fun View.fadeIn(duration: Long) = animate()
    .alpha(1f)
    .setInterpolator(PathInterpolator(0.2f, 0.8f, 0f, 1f))
    .setDuration(duration)
    .withLayer()
    .start()

fun View.fadeOut(duration: Long) = animate()
    .alpha(0f)
    .setInterpolator(PathInterpolator(0.8f, 0.2f, 1f, 0.5f))
    .setDuration(duration)
    .withLayer()
    .start()

/**
 * Example: a 100x100 source with stroke 4 gives a 108x108 bitmap, a circle of radius 50 centered
 * at (54,54), and a ring spanning radii 48 to 52. The width is truncated to an Int, so stroke 2.5
 * adds 5 pixels.
 */
private fun drawBorderedCircle(
    source: Bitmap,
    stroke: Float,
    @ColorInt color: Int
): Bitmap {
    val strokeWidth = (stroke * 2).toInt()
    val centerX = source.width / 2
    val centerY = source.height / 2
    val radius = minOf(centerX, centerY).toFloat()

    val bitmap = Bitmap.createBitmap(
        source.width + strokeWidth,
        source.height + strokeWidth,
        Bitmap.Config.ARGB_8888
    )

    val newCenterX = centerX + stroke
    val newCenterY = centerY + stroke

    val paint = Paint()
    val canvas = Canvas(bitmap).apply {
        drawARGB(0, 0, 0, 0)
    }

    paint.apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    canvas.drawCircle(newCenterX, newCenterY, radius, paint)

    // SRC_IN keeps source pixels only where the filled circle was drawn, so everything outside the
    // circle stays transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(source, stroke, stroke, paint)

    // The xfermode must be cleared first, or the ring would be masked like the image.
    paint.apply {
        xfermode = null
        style = Paint.Style.STROKE
        this.color = color
        this.strokeWidth = stroke
    }
    canvas.drawCircle(newCenterX, newCenterY, radius, paint)

    return bitmap
}

fun createBorderedCircleBitmap(
    bitmap: Bitmap,
    stroke: Float,
    @ColorInt strokeColor: Int
): Bitmap = drawBorderedCircle(bitmap, stroke, strokeColor)

fun BrightcoveExoPlayerVideoView.disableFocusHighlight() {
    // setDefaultFocusHighlightEnabled exists only from API 26 (O), so older devices skip it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return
    }
    setDefaultFocusHighlightEnabled(false)
}

fun <T> ImageView.loadCircularImage(
    model: T,
    stroke: Float = 0f,
    @ColorInt strokeColor: Int = Color.WHITE
) {
     Glide.with(context)
        .asBitmap()
        .load(model)
        .apply(RequestOptions.circleCropTransform())
        .into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap?) {
                // A null bitmap clears the image. A stroke of 0 or less shows the cropped bitmap
                // without a border.
                setImageDrawable(resource?.let {
                    RoundedBitmapDrawableFactory.create(
                        resources,
                        if (stroke > 0)
                            createBorderedCircleBitmap(resource, stroke, strokeColor)
                        else
                            resource
                    ).apply {
                        isCircular = true
                    }
                })
            }
        })
}
