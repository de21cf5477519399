/*
 * Chooses which target package to use and whether it can be launched, based on whether this is a
 * QA build and two EnvironmentStore flags. The mock package is chosen only in a QA build with the
 * mock-app flag set, and isInstalled checks whichever name getPackageName returns.
 */
package app.info

import android.content.Context
import app.bindingadapters.BuildVariant
import app.config.EnvironmentStore

class PackageNameResolver(
    private val environmentManager: EnvironmentStore
) {

    // True when the target app has a launchable entry point on this device.
    fun isInstalled(context: Context?): Boolean {
        val packageName = getPackageName()
        // A null context gives false.
        return context?.packageManager?.getLaunchIntentForPackage(packageName) != null
    }

    fun isDebugBuild(): Boolean {
        return BuildVariant.isQaBuild() && environmentManager.forceWebSignIn
    }

    fun isReleaseBuild(): Boolean {
        // This is false only for a QA build with forceWebSignIn set. Every other combination gives
        // true, because isDebugBuild already requires a QA build.
        return BuildVariant.isQaBuild().not() || isDebugBuild().not()
    }

    fun isMockEnvironment(): Boolean {
        return BuildVariant.isQaBuild() && environmentManager.useCoupangMockApp
    }

    fun getPackageName(): String {
        return if (isMockEnvironment()) "com.example.mobile.mock" else "com.example.mobile"
    }
}
