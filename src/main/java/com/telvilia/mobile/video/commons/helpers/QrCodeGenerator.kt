/*
 * Encodes a string as a QR code bitmap using ZXing with the highest error correction and no
 * margin. Large sizes are encoded on a smaller matrix and scaled up without filtering.
 */
package com.telvilia.mobile.video.commons.helpers

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.IOException
import java.util.EnumMap

object QrCodeGenerator {
    /**
     * Returns UTF-8 as soon as any character lies above 0xFF, outside the Latin-1 range. Otherwise
     * it returns null, so no charset hint is added and the writer uses its default charset.
     */
    private fun getEncodingHint(contents: CharSequence): String? {
        contents.forEach { character ->
            if(character.code > 0xFF) {
                return "UTF-8"
            }
        }

        return null
    }

    @Throws(WriterException::class)
    fun encodeAsBitmap(contentsToEncode: String?, dimension: Int): Bitmap? {
        // Large codes are encoded at a quarter of the size and scaled back up afterwards.
        val bitmapSize = if (dimension < 400) 1 else 4

        // For example, dimension 600 gives factor 4 and a 150 matrix, which is scaled back to 600;
        // 399 stays at factor 1. Integer division drops remainders: 601 also yields 150.
        val bitmapDimension = dimension / bitmapSize

        var result: BitMatrix
        val format = BarcodeFormat.QR_CODE
        // Null contents return null before any encoding work or exception.
        if (contentsToEncode == null) {
            return null
        }
        val encoding = getEncodingHint(contentsToEncode)
        val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        if (encoding != null) {
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }
        // Level H tolerates the most damage. Margin 0 removes the quiet zone, so the bitmap has no
        // white border.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.MARGIN] = 0

        val writer = MultiFormatWriter()
        result = writer.encode(contentsToEncode, format, bitmapDimension, bitmapDimension, hints)
        // The writer can return a matrix larger than requested if the code needs more modules, so
        // sizes come from the result, not from dimension.
        val width = result.width
        val height = result.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // A set module is black and an unset one is white, stored row by row at y * width
                // + x.
                pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        // Filtering is off so scaling repeats pixels and module edges stay sharp. The output size
        // is width * factor, not necessarily dimension.
        return Bitmap.createScaledBitmap(bitmap, width * bitmapSize, height * bitmapSize, false)
    }

    @Throws(WriterException::class, IOException::class)
    fun encodeQrBitmap(contentsToEncode: String?, dimension: Int): Bitmap? {
        return encodeAsBitmap(contentsToEncode, dimension)
    }
}
