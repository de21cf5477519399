package app.tracking2

import android.content.Context
import android.content.SharedPreferences

class SessionIdStore(context: Context) {

    companion object {
        private const val KEY = "molly_logger_store"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    // Returns the stored client id, generating and saving a new one when none is stored yet.
    fun getClientId(): String? {
        var clientId: String? = prefs.getString("client_id", null)
        // An empty stored value counts as missing and is replaced.
        if (clientId == null || clientId.isEmpty()) {
            clientId = IdGenerator.generateId()
            val editor = prefs.edit()
            editor.putString("client_id", clientId)
            // apply() writes in the background, and the new id is returned right away.
            editor.apply()
        }
        return clientId
    }
}
