package amp

import android.util.Log

/**
 * Base of the modules that work with Amp's native library: it loads the library once. Without it
 * (e.g. on a host that has no native build of it) the module still runs its Java part.
 */
open class NativeInitializer : AmpInitializer {
    override fun initialize(context: AmpContext) {
        loadLibrary()
    }

    companion object {
        private const val TAG = "Amp"
        private const val LIBRARY = "amp"

        @Volatile
        var isLibraryLoaded = false
            private set

        @Synchronized
        private fun loadLibrary() {
            if (isLibraryLoaded) {
                return
            }
            try {
                System.loadLibrary(LIBRARY)
                isLibraryLoaded = true
            } catch (e: UnsatisfiedLinkError) {
                Log.w(TAG, "native library $LIBRARY not available", e)
            }
        }
    }
}
