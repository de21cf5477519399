/*
 * Keeps environment and test switches in a private "prefs.environment" preferences file, one key
 * per property, and every setter commits synchronously. firebaseDbUrlId and branchTestMode return
 * their stored values only on QA builds and otherwise report -1 and false. The other switches
 * return their stored values on any build, and the environment ids fall back to
 * Environment.default until a value is saved.
 */
package app.config

import android.content.Context
import app.bindingadapters.BuildVariant
import app.model.Environment

class SharedPrefsEnvironmentStore(context: Context) : EnvironmentStore {

    private val preferences = context.getSharedPreferences("prefs.environment", Context.MODE_PRIVATE)

    override var firebaseDbUrlId: Int
        get() = if (BuildVariant.isQaBuild()) preferences.getInt("firebaseDbUrlId", -1) else -1
        set(value) {
            preferences.edit().run {
                putInt("firebaseDbUrlId", value)
                commit()
            }
        }

    override var forceNativeSignIn: Boolean
        get() = preferences.getBoolean("forceNativeSignIn", defaultNativeSignIn())
        set(value) {
            preferences.edit().run {
                putBoolean("forceNativeSignIn", value)
                commit()
            }
        }

    override var forceWebSignIn: Boolean
        get() = preferences.getBoolean("forceWebSignIn", false)
        set(value) {
            preferences.edit().run {
                putBoolean("forceWebSignIn", value)
                commit()
            }
        }

    override var branchTestMode: Boolean
        get() = if (BuildVariant.isQaBuild()) preferences.getBoolean("branchTestMode", false) else false
        set(value) {
            preferences.edit().run {
                putBoolean("branchTestMode", value)
                commit()
            }
        }

    /**
     * Reads as Environment.default (production, or LOCAL while a local backend is set) until a
     * value is saved.
     */
    override var environmentId: Int
        get() = preferences.getInt("environmentId", Environment.default.value)
        set(value) {
            preferences.edit().run {
                putInt("environmentId", value)
                commit()
            }
        }

    override var discoverEnvId: Int
        get() = preferences.getInt("discoverEnvId", Environment.default.value)
        set(value) {
            preferences.edit().run {
                putInt("discoverEnvId", value)
                commit()
            }
        }

    override var castEnvId: Int
        get() = preferences.getInt("castEnvId", Environment.default.value)
        set(value) {
            preferences.edit().run {
                putInt("castEnvId", value)
                commit()
            }
        }

    override var useCoupangMockApp: Boolean
        get() = preferences.getBoolean("useCoupangMockApp", false)
        set(value) {
            preferences.edit().run {
                putBoolean("useCoupangMockApp", value)
                commit()
            }
        }

    private fun defaultNativeSignIn() = false
}
