/*
 * Glide bitmap transformation that caps bitmaps at 15 MiB of pixel memory. transform returns
 * bitmaps at or under the limit untouched. Larger ones go to downscale, which draws them scaled
 * into a pool bitmap and returns the original if that fails. A fixed identifier string feeds both
 * the disk cache key and hashCode, and equals treats all instances as the same, so Glide can share
 * cached results between them.
 */
package bitmap.sizing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.sqrt

class BitmapSizingTransformation : BitmapTransformation() {
    /**
     * This is a fixed identity, so changing it changes the disk cache key and previously cached
     * transformed results no longer match.
     */
    private val transformationId = "com.bumptech.glide.load.resource.bitmap.BitmapSizingTransformation"
    private val idBytes = transformationId.toByteArray(Key.CHARSET)

    private val paint: Paint = Paint(
        Paint.DITHER_FLAG or
                Paint.FILTER_BITMAP_FLAG
    )

    private fun downscale(pool: BitmapPool, inBitmap: Bitmap): Bitmap {
        val scalableLimit = 15 * 1024 * 1024
        val currentSize = inBitmap.byteCount
        if (currentSize <= scalableLimit) {
            return inBitmap
        }
        try {
            // The ratio is applied to both width and height, so memory shrinks by its square. It is
            // the square root of the byte ratio, so a 60 MiB bitmap gets ratio 0.5 and ends up about 15 MiB.
            val ratio = sqrt(scalableLimit.toFloat() / currentSize)
            // Truncation rounds each side down. For example, 4000x4000 ARGB_8888 is 64,000,000
            // bytes, and a ratio of about 0.4957 gives 1982x1982, which is 15,713,296 bytes
            // against the 15,728,640-byte limit.
            val targetWidth = (ratio * inBitmap.width).toInt()
            val targetHeight = (ratio * inBitmap.height).toInt()
            val matrix = Matrix()
            matrix.postScale(ratio, ratio)
            // The pool supplies a bitmap of the target size, reusing memory where it can.
            // safeConfig keeps the source's pixel format, or uses ARGB_8888 when that is null.
            val result = pool.get(targetWidth, targetHeight, safeConfig(inBitmap))
            val canvas = Canvas(result)
            canvas.drawBitmap(inBitmap, matrix, paint)
            canvas.setBitmap(null)
            return result
        } catch (e: Exception) {
            // fall back to the original bitmap
        }
        return inBitmap
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (toTransform.byteCount <= 15 * 1024 * 1024) {
            return toTransform
        }
        return downscale(pool, toTransform)
    }

    private fun safeConfig(bitmap: Bitmap): Bitmap.Config {
        return if (bitmap.config != null) bitmap.config else Bitmap.Config.ARGB_8888
    }

    companion object {

    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    override fun equals(other: Any?): Boolean {
        return other is BitmapSizingTransformation
    }

    override fun hashCode(): Int {
        return transformationId.hashCode()
    }

}
