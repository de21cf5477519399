package obscuredprefs

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * The two keys of one preference file, derived from the password with the file name as salt.
 * Keys are obscured deterministically (AES-CBC with an IV taken from an HMAC of the key), so the
 * same key always maps to the same stored name and can be read back for getAll. Values are
 * sealed with AES-GCM under a fresh IV, bound to the stored key name.
 */
internal class ObscuredCipher(password: String, salt: String) {
    private val encryptionKey: SecretKeySpec
    private val macKey: SecretKeySpec

    init {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(StandardCharsets.UTF_8), ITERATIONS, 512)
        val derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        encryptionKey = SecretKeySpec(derived.copyOfRange(0, 32), "AES")
        macKey = SecretKeySpec(derived.copyOfRange(32, 64), "HmacSHA256")
    }

    fun obscureKey(key: String): String {
        val plain = key.toByteArray(StandardCharsets.UTF_8)
        val iv = Mac.getInstance("HmacSHA256").apply { init(macKey) }.doFinal(plain).copyOfRange(0, 16)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, IvParameterSpec(iv))
        return encode(iv + cipher.doFinal(plain))
    }

    fun revealKey(stored: String): String {
        val bytes = decode(stored)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, encryptionKey, IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), StandardCharsets.UTF_8)
    }

    fun sealValue(storedKey: String, value: String): String {
        val iv = ByteArray(12).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, GCMParameterSpec(128, iv))
        cipher.updateAAD(storedKey.toByteArray(StandardCharsets.UTF_8))
        return encode(iv + cipher.doFinal(value.toByteArray(StandardCharsets.UTF_8)))
    }

    fun openValue(storedKey: String, sealed: String): String {
        val bytes = decode(sealed)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, encryptionKey, GCMParameterSpec(128, bytes, 0, 12))
        cipher.updateAAD(storedKey.toByteArray(StandardCharsets.UTF_8))
        return String(cipher.doFinal(bytes, 12, bytes.size - 12), StandardCharsets.UTF_8)
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.URL_SAFE)

    private fun decode(text: String) = Base64.decode(text, Base64.NO_WRAP or Base64.URL_SAFE)

    private companion object {
        const val ITERATIONS = 10000
        val random = SecureRandom()
    }
}
