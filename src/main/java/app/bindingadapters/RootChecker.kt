/*
 * Checks whether the device looks rooted using RootBeer on the IO dispatcher, so callers must
 * suspend. Any exception from the check is reported as rooted.
 */
package app.bindingadapters

import com.telvilia.mobile.video.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.scottyab.rootbeer.RootBeer
object RootChecker {
    suspend fun isRooted(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                RootBeer(MainApplication.instance()).isRooted
            } catch (e: Exception) {
                // A failed check reads as rooted, never as a clean device.
                true
            }
        }
    }
}
