/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, exchanging ciphertext as
 * Base64 without line breaks. Both directions derive the key through createKey and use the same
 * IV, so text encrypted here decrypts here only with the same key string.
 */
package session

import android.text.TextUtils
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets.UTF_8

internal object AesCrypto {
    private val IV = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    /**
     * Returns null for a null or empty key. Otherwise the key's UTF-8 bytes are cut or zero-filled
     * to exactly 16 bytes, so a 5-byte key fills only the first 5.
     */
    private fun createKey(key: String?): Key? {
        if (key == null || TextUtils.isEmpty(key)) {
            return null
        }
        val keyBytes = ByteArray(16)
        val bytes = key.toByteArray(UTF_8)
        System.arraycopy(bytes, 0, keyBytes, 0, 16.coerceAtMost(bytes.size))
        return SecretKeySpec(keyBytes, "AES")
    }

    @Throws(Exception::class)
    fun decrypt(key: String, encodedStr: String): String {
        // Empty input is returned as is, without Base64 decoding or running the cipher.
        if (encodedStr.isEmpty()) return encodedStr
        val secretKeySpec = createKey(key)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(IV))
        // Bad Base64, a wrong key or broken padding raises an exception that reaches the caller.
        val decryptedBytes = cipher.doFinal(Base64.decode(encodedStr, Base64.NO_WRAP))
        return String(decryptedBytes, UTF_8)
    }

    @Throws(Exception::class)
    fun encrypt(key: String, plainText: String?): String? {
        // Null or empty text is returned unchanged, matching decrypt's handling of an empty
        // string.
        if (plainText == null || TextUtils.isEmpty(plainText)) {
            return plainText
        }
        val secretKeySpec = createKey(key)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(IV))
        val encryptedBytes = cipher.doFinal(plainText.toByteArray(UTF_8))
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }
}
