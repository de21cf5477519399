/*
 * Opens a preferences file through the obscuredprefs builder, with its key and value encryption
 * flags switched on and a password from ObscuredPreferencesKeyProvider. If anything on that path
 * throws, it opens the same file name as ordinary private platform SharedPreferences instead. This
 * fallback ends the chain: it calls the platform directly and is not wrapped in a try, so an error
 * there does reach the caller.
 */
package app.auth.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import obscuredprefs.ObscuredPreferencesBuilder
import obscuredprefs.ObscuredPreferencesKeyProvider
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.ProviderException
import java.security.UnrecoverableKeyException

/**
 * Opens obscured shared preferences, falling back to plain ones when that fails.
 */
internal class ObscuredSecurePreferences(
    private val application: Application
) : SecurePreferences {

    @Synchronized
    @Throws(
        IOException::class,
        GeneralSecurityException::class
    )
    private fun openObscuredPreferences(fileName: String): SharedPreferences {
        // The provider is looked up with the application's package name, and getPassword runs on
        // every open rather than being kept in a field.
        val password: String = ObscuredPreferencesKeyProvider
            .getInstance(application, application.packageName)
            .getPassword()

        @Suppress("DEPRECATION")
        return ObscuredPreferencesBuilder()
            .setContext(application)
            .setEncryptKeys(true)
            .setEncryptValues(true)
            .setFileName(fileName)
            .setPassword(password)
            .createSharedPrefs()
    }

    /**
     * Every branch, from InvalidKeyException through ProviderException to Exception, falls back
     * alike, so the caller cannot tell an obscured file from a plain one.
     */
    override fun getSharedPreferences(fileName: String): SharedPreferences {
        return try {
            openObscuredPreferences(fileName)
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
        } catch (e: IllegalStateException) {
            openFallbackPreferences(fileName)
        } catch (e: ProviderException) {
            openFallbackPreferences(fileName)
        } catch (e: Exception) {
            openFallbackPreferences(fileName)
        }
    }

    /**
     * Use a system default SharedPreferences instead.
     */
    private fun openFallbackPreferences(fileName: String): SharedPreferences {
        // MODE_PRIVATE limits the file to this app, but its contents skip the encryption applied
        // on the obscured path.
        return application.applicationContext.getSharedPreferences(
            fileName,
            Context.MODE_PRIVATE
        )
    }
}
