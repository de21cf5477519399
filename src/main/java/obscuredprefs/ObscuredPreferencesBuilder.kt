package obscuredprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Builds SharedPreferences over a private file whose keys and values are obscured with a key
 * derived from a password. Context, file name and password must be set; createSharedPrefs throws
 * IllegalStateException otherwise.
 */
class ObscuredPreferencesBuilder {
    private var context: Context? = null
    private var encryptKeys = false
    private var encryptValues = true
    private var fileName: String? = null
    private var password: String? = null

    fun setContext(context: Context) = apply { this.context = context }

    fun setEncryptKeys(encryptKeys: Boolean) = apply { this.encryptKeys = encryptKeys }

    fun setEncryptValues(encryptValues: Boolean) = apply { this.encryptValues = encryptValues }

    fun setFileName(fileName: String) = apply { this.fileName = fileName }

    fun setPassword(password: String) = apply { this.password = password }

    fun createSharedPrefs(): SharedPreferences {
        val context = checkNotNull(context) { "context is not set" }
        val fileName = checkNotNull(fileName) { "file name is not set" }
        val password = checkNotNull(password) { "password is not set" }
        return ObscuredSharedPreferences(
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE),
            ObscuredCipher(password, fileName),
            encryptKeys,
            encryptValues
        )
    }
}
