package obscuredprefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom

/**
 * Hands out the password that obscures one app's preference files. The password is made of 32
 * random bytes the first time it is asked for and kept, Base64 encoded, in a private file named
 * after the alias, so every later open of the same files gets the same password.
 */
class ObscuredPreferencesKeyProvider private constructor(private val keyPreferences: SharedPreferences) {

    @Synchronized
    fun getPassword(): String {
        keyPreferences.getString(KEY_PASSWORD, null)?.let { return it }
        val secret = ByteArray(PASSWORD_BYTES).also { SecureRandom().nextBytes(it) }
        val password = Base64.encodeToString(secret, Base64.NO_WRAP)
        // commit, not apply: the password must be on disk before any value is written with it.
        keyPreferences.edit().putString(KEY_PASSWORD, password).commit()
        return password
    }

    companion object {
        private const val KEY_PASSWORD = "password"
        private const val PASSWORD_BYTES = 32
        private val instances = HashMap<String, ObscuredPreferencesKeyProvider>()

        /**
         * One provider per alias; alias is usually the package name.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, alias: String): ObscuredPreferencesKeyProvider =
            instances.getOrPut(alias) {
                ObscuredPreferencesKeyProvider(
                    context.applicationContext.getSharedPreferences("$alias.obscured_key", Context.MODE_PRIVATE)
                )
            }
    }
}
