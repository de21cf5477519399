/*
 * Builds the main-looper dispatcher at load time and supplies the helper that creates a possibly
 * asynchronous Handler for a Looper.
 */
package app.dispatch2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile private var choreographer: Choreographer? = null

@JvmField
val mainDispatcher: MainDispatcher? =
	kotlin.runCatching { ApplicationModule(Looper.getMainLooper().createHandler(true)) }.getOrNull()

@VisibleForTesting
fun Looper.createHandler(async: Boolean): Handler {
	return if (async) {
		when {
			Build.VERSION.SDK_INT >= 28 -> {
				Handler::class.java.getDeclaredMethod(
					"createAsync",
					Looper::class.java
				).invoke(null, this) as Handler
			}

			else -> {
				// Below API 28, looks up the hidden (Looper, Callback, boolean) constructor; when
				// it is absent, the early return yields a plain, non-async Handler.
				try {
					Handler::class.java.getDeclaredConstructor(
						Looper::class.java,
						Handler.Callback::class.java,
						Boolean::class.javaPrimitiveType as Class<*>
					)
				} catch (e: NoSuchMethodException) {
					// Hidden constructor absent. Fall back to non-async constructor.
					return Handler(this)
				}.newInstance(this, null, true)
			}
		}
	} else {
		Handler(this)
	}
}
