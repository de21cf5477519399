/*
 * Contract for opening a named SharedPreferences file through protected storage.
 */
package app.auth.storage

import android.content.SharedPreferences

interface SecurePreferences {

    fun getSharedPreferences(fileName: String): SharedPreferences
}
