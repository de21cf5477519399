package com.telvilia.mobile.video.commons.helpers

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts the login credentials with the public key the server hands out
 * (AuthService getPublicKey: an X.509 RSA key in Base64).
 */
object CryptoHelper {

    private const val KEY_ALGORITHM = "RSA"
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * Returns [plainText] encrypted with [publicKey] (X.509, Base64) as Base64 without line breaks.
     */
    fun encrypt(plainText: String, publicKey: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, toPublicKey(publicKey))
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    private fun toPublicKey(publicKey: String): PublicKey {
        val spec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(spec)
    }
}
