package app.dispatch2

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
CoroutineExceptionHandler {
	/**
	 * Holds this until the first lookup, then the found Method or null, so a failed lookup is not
	 * retried.
	 */
	@Volatile
	private var _preHandler: Any? = this // this: not looked up yet

	private fun findPreHandler(): Method? {
		val cur = _preHandler
		if (cur !== this) return cur as Method? // result of an earlier lookup
		val preHandler = try {
			val getUncaughtExceptionPreHandler =
				Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
			// Only a public static method is used
			getUncaughtExceptionPreHandler.takeIf {
				Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
			}
		} catch (e: Throwable) {
			// Cache negative result
			null
		}
		_preHandler = preHandler
		return preHandler
	}

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		// Only API 26 and 27 pass the exception to the pre-handler. On other levels this handler
		// ignores it.
		if (Build.VERSION.SDK_INT in 26..27) {
			// use reflection to access pre-handler
			val preHandler = (findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
			preHandler?.uncaughtException(Thread.currentThread(), exception)
		}
	}
}
