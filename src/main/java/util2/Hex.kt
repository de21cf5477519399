/*
 * Turns byte arrays into lowercase hexadecimal text, two characters per byte, and uses it to
 * render MD5 digests of strings.
 */
package util2

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

fun ByteArray.hexlify(): String {
    val HEX_DIGITS = "0123456789abcdef"
    val hexChars = CharArray(size * 2)
    forEachIndexed { index, byte ->
        val i = index * 2
        val a = byte.toInt()
        // Masking after the shift handles negative bytes: -1 gives 15, which maps to 'f'.
        hexChars[i] = HEX_DIGITS[a shr 4 and 0x0f]
        hexChars[i + 1] = HEX_DIGITS[a and 0x0f]
    }
    return String(hexChars)
}

fun String.md5(charset: Charset = StandardCharsets.UTF_8): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    val byteArray = messageDigest.digest(this.toByteArray(charset))
    return byteArray.hexlify()
}
