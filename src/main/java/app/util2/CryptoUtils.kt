/*
 * Stateless helpers for hashing, random tokens and reading streams, each independent of the
 * others.
 */
package app.util2

import android.util.Base64
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.SecureRandom

object CryptoUtils {

    fun sha256(s: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // Hashes the UTF-8 bytes; the result is 64 hex characters.
        val hash = digest.digest(s.toByteArray())
        return toHex(hash)
    }

    /**
     * Each byte becomes two lowercase hex digits: byte -16 masks to 240 and gives f0, while 5
     * gives 5 and is padded to 05.
     */
    private fun toHex(hash: ByteArray): String {
        val builder = StringBuilder(hash.size * 2)
        for (aHash in hash) {
            val hex = Integer.toHexString(0xFF and aHash.toInt())
            if (hex.length == 1) {
                builder.append('0')
            }
            builder.append(hex)
        }
        return builder.toString()
    }

    fun generateRandomToken(): String {
        val sr = SecureRandom()
        val randomBytes = ByteArray(16)
        sr.nextBytes(randomBytes)
        // 16 random bytes encode to 22 URL-safe characters with no padding or line breaks.
        return Base64.encodeToString(randomBytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

    @Throws(IOException::class)
    fun readStream(inputStream: InputStream): String {
        val builder = StringBuilder()
        BufferedReader(InputStreamReader(inputStream)).use { reader ->
            val buf = CharArray(1024)
            var num = 0
            // Reads 1024-char chunks until end of stream; use then closes the reader and the
            // wrapped stream.
            while (reader.read(buf).also { num = it } != -1) {
                builder.append(buf, 0, num)
            }
        }
        return builder.toString()
    }
}
