/*
 * Renders a string as a CODE_128 barcode bitmap. ZXing encodes it into a bit matrix one row high,
 * and each module of that row is stretched into a full-height column of the bitmap. Any failure
 * returns null.
 */
package app.imageloader

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import logging.Logger
import java.util.Arrays

object BarcodeGenerator {
    fun generateBarcode(code: String, width: Int): Bitmap? {
        try {
            val writer = MultiFormatWriter()
            var bitMatrix: BitMatrix? = null
            try {
                // A height of 1 is enough because a linear barcode is the same on every row, and
                // only row 0 is read below. A WriterException leaves bitMatrix null, so the method
                // returns null.
                bitMatrix = writer.encode(
                    code,
                    BarcodeFormat.CODE_128,
                    width,
                    1
                )
            } catch (e: WriterException) {
                e.printStackTrace()
            }

            if (bitMatrix == null) {
                return null
            }
            val bitMatrixWidth = bitMatrix.width
            val height = 640
            val bitmap = Bitmap.createBitmap(bitMatrixWidth, height, Bitmap.Config.ARGB_8888)
            var i = 0
            while (i < bitMatrixWidth) {
                val column = IntArray(height)
                // A set module becomes opaque black (0xFF000000) and an unset one opaque white
                // (0xFFFFFFFF). Each column is written as a strip 1 pixel wide and 640 rows tall
                // at x = i.
                Arrays.fill(column, if (bitMatrix[i, 0]) -0x1000000 else -0x1)
                bitmap.setPixels(column, 0, 1, i, 0, 1, height)
                i++
            }
            return bitmap
        } catch (e: Exception) {
            Logger.error("Failed to generate barcode with code : $code")
            return null
        }

    }
}
