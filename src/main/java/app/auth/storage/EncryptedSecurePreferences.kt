/*
 * Opens a SharedPreferences file whose keys and values are encrypted with a keystore-held AES-256
 * GCM master key, and hands the same file name to a second SecurePreferences when opening fails.
 * getSharedPreferences is the entry point: it calls the synchronized opener, and any exception,
 * whether from the key store, I/O or a runtime error, goes to the fallback instead. Callers get no
 * sign of which kind of file they received.
 */
package app.auth.storage

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException

internal class EncryptedSecurePreferences(
    private val context: Context,
    private val fallbackSecurePrefs: SecurePreferences
) : SecurePreferences {

    /**
     * Synchronized on this instance, so only one thread at a time creates or looks up the master
     * key and opens a file with it.
     */
    @Synchronized
    @Throws(
        IOException::class,
        GeneralSecurityException::class
    )
    private fun openEncryptedPreferences(fileName: String): SharedPreferences {
        @Suppress("DEPRECATION")
        val keySpec = KeyGenParameterSpec.Builder("coupangvideo", 1 or 2)
            .setBlockModes("GCM")
            .setEncryptionPaddings("NoPadding")
            .setKeySize(256)
            .build()

        // getOrCreate reuses the key under this alias when it already exists and otherwise
        // generates it from the spec, so every file opened here shares one master key.
        val masterKey = MasterKeys.getOrCreate(keySpec)

        // Preference names use deterministic AES256_SIV, so a given key name always maps to the
        // same stored entry, while values use AES256_GCM.
        return EncryptedSharedPreferences.create(
            fileName,
            masterKey,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * The branches run from specific key-store exceptions down to Exception, but all of them do
     * the same thing, so no exception from the opener reaches the caller.
     */
    override fun getSharedPreferences(fileName: String): SharedPreferences {
        return try {
            openEncryptedPreferences(fileName)
        } catch (e: InvalidKeyException) {
            openFallbackPreferences(fileName)
        } catch (e: UnrecoverableKeyException) {
            openFallbackPreferences(fileName)
        } catch (e: KeyStoreException) {
            openFallbackPreferences(fileName)
        } catch (e: GeneralSecurityException) {
            openFallbackPreferences(fileName)
        } catch (e: IOException) {
            openFallbackPreferences(fileName)
        } catch (e: Exception) {
            openFallbackPreferences(fileName)
        }
    }

    private fun openFallbackPreferences(fileName: String): SharedPreferences {
        // fallback if we run into trouble and cannot create our encrypted shared preferences
        return fallbackSecurePrefs.getSharedPreferences(fileName)
    }
}
