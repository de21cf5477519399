/*
 * Computes an MD5 checksum of a local file for logging or comparison. md5OfFile reads the whole
 * file into memory, md5Digest hashes those bytes, and toHexString renders the hash as lowercase
 * hex. Failures come back as marker strings instead of exceptions.
 */
package app.bindingadapters

import logging.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object Checksum {
    /**
     * The digest is always 16 bytes, so the returned string is always 32 hex characters.
     */
    private fun md5Digest(data: ByteArrayOutputStream): String {
        val digest = MessageDigest.getInstance("MD5").digest(data.toByteArray())
        // Create Hex String
        return toHexString(digest)
    }

    private fun toHexString(data: ByteArray): String {
        val sb = StringBuilder()
        for (b in data) {
            // Masking with 0xFF turns signed bytes into 0..255, so byte -1 becomes "ff" instead of
            // a negative value.
            var hex = Integer.toHexString(b.toInt() and 0xFF)
            // Pads single-digit values so each byte takes exactly two characters; byte 10 gives
            // "a", which is padded to "0a".
            while (hex.length < 2)
                hex = "0$hex"
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * Returns the hex digest, "file_not_exist" when the path is missing, or "exception:" followed
     * by the message when reading fails. Callers must check for these values themselves.
     */
    fun md5OfFile(localFilePath: String): String {
        Logger.log("do checksum")
        return try {
            var outputText: String
            val f = File(localFilePath)
            if (f.exists()) {
                val fis = FileInputStream(f)
                val baos = ByteArrayOutputStream()

                val buffer = ByteArray(1024)
                fis.use {
                    // A read returns -1 at end of file, and a short read only writes the bytes it
                    // actually got.
                    var length = fis.read(buffer)

                    while (length != -1) {
                        baos.write(buffer, 0, length)
                        length = fis.read(buffer)
                    }
                }

                outputText = md5Digest(baos)
                Logger.log("Checksum result is $outputText")
                outputText
            } else {
                Logger.log("File target does not exist")
                "file_not_exist"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "exception:${e.message}"
        }
    }
}
