package app.bindingadapters

import com.telvilia.mobile.video.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RootChecker {
    suspend fun isRooted(): Boolean {
        return withContext(Dispatchers.IO) {
            // Any exception from the check is reported as rooted, never as not rooted.
            try {
                vh.b(MainApplication.instance()).n()
            } catch (e: Exception) {
                true
            }
        }
    }
}
