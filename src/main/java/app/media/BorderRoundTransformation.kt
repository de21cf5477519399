/*
 * A Glide transformation that draws a bitmap into a rounded rectangle of the same size. It can put
 * a filled background behind the image and a stroked border over it, with the radius and border
 * width converted from dp to pixels. The rectangle is inset by half the border width, because the
 * stroke is centred on the rectangle's edge. The same fields drive equals, hashCode and the disk
 * cache key, so Glide can reuse cached results.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.util.Util
import com.telvilia.couplayplayer.view.control.dpToPx
import java.security.MessageDigest

/**
 * The colours are colour resource ids, resolved with context.getColor. A null colour skips that
 * layer.
 */
class BorderRoundTransformation(
    private val backgroundColor: Int?,
    private val borderColor: Int?,
    radius: Float,
    border: Float) : Transformation<Bitmap> {

    private val radiusPx = radius.dpToPx()
    private val borderWidth = border.dpToPx()
    /**
     * Used to inset the rectangle so the border stroke, which spreads half inside and half outside
     * the path, stays within the bitmap.
     */
    private val halfBorderWidth = borderWidth / 2

    companion object

    private fun createBackgroundPaint(context: Context, backgroundColor: Int) = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = context.getColor(backgroundColor)
    }

    private fun createBorderPaint(context: Context, borderColor: Int) = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        color = context.getColor(borderColor)
        strokeWidth = borderWidth.toFloat()
    }

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        // The output always has the source bitmap's size, and outWidth and outHeight are not used.
        val roundPixels = radiusPx.toFloat()

        with(source) {
            val bitmapPool = Glide.get(context).bitmapPool
            // A pooled ARGB_8888 bitmap of that size is reused when the pool has one, otherwise a
            // new one is created.
            val bitmap = bitmapPool.let {
                it.get(this.width, this.height, Bitmap.Config.ARGB_8888)
                    ?: Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(bitmap)
            val paint = Paint().apply {
                // Because source and output have the same size, the shader maps the image
                // one-to-one onto the rounded shape. CLAMP only matters outside the source's
                // bounds.
                shader = BitmapShader(this@with, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                isAntiAlias = true
            }
            // For example, a 100×80 source with a 4 px border gives a rect from 2,2 to 98,78.
            val rect = RectF(
                halfBorderWidth.toFloat(),
                halfBorderWidth.toFloat(),
                this.width - halfBorderWidth.toFloat(),
                this.height - halfBorderWidth.toFloat()
            )
            // Drawing order is background, then image, then border, so the border overlaps the
            // image edge.
            backgroundColor?.let {
                canvas.drawRoundRect(rect, roundPixels, roundPixels, createBackgroundPaint(context, it))
            }
            canvas.drawRoundRect(rect, roundPixels, roundPixels, paint)
            borderColor?.let {
                canvas.drawRoundRect(rect, roundPixels, roundPixels, createBorderPaint(context, it))
            }
            // Wrapping the bitmap with the pool lets Glide return it to the pool when the resource
            // is released.
            return BitmapResource.obtain(bitmap, bitmapPool)!!
        }
    }

    override fun equals(other: Any?) = other is BorderRoundTransformation &&
            this.radiusPx == other.radiusPx &&
            this.borderWidth == other.borderWidth &&
            this.halfBorderWidth == other.halfBorderWidth &&
            this.backgroundColor == other.backgroundColor &&
            this.borderColor == other.borderColor

    /**
     * Hashes the same five fields that equals compares, chained through Util.hashCode and seeded
     * with a fixed constant.
     */
    override fun hashCode() = Util.hashCode(borderColor, Util.hashCode(backgroundColor, Util.hashCode(halfBorderWidth, Util.hashCode(borderWidth, Util.hashCode(1543786897, Util.hashCode(radiusPx))))))

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // halfBorderWidth is left out because it is derived from borderWidth.
        messageDigest.update("cysanor.glide.BorderRoundTransformation-$backgroundColor-$borderColor-$radiusPx-$borderWidth".toByteArray())
    }
}
