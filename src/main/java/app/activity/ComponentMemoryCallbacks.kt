/*
 * Forwards every memory trim level to the shared image loader. For the moderate and
 * running-critical levels it also requests garbage collection. Configuration changes and
 * low-memory calls are ignored.
 */
package app.activity

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.imageloader.ImageLoaderHolder

class ComponentMemoryCallbacks : ComponentCallbacks2 {
    override fun onConfigurationChanged(config: Configuration) {

    }

    override fun onLowMemory() {

    }

    /**
     * 通知图片加载器释放内存，内存紧张时主动触发 GC
     */
    override fun onTrimMemory(level: Int) {
        ImageLoaderHolder.loader.onTrimMemory(level)
        // Any other level only reaches the image loader.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                System.gc()
            }

            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                System.gc()
            }

        }
    }
}
