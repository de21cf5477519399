/*
 * Writes Android log lines under one fixed tag, each prefixed with the thread id and a caller
 * label taken from the stack trace. debug, info and error(message) write only after
 * setEnabled(true). enabled starts false, and EventTracker sets it from the configuration's debug
 * flag. error(throwable, message) skips that check.
 */
package app.tracking2

import android.util.Log
import java.util.Locale

object AppLogger {
    private val TAG: String? = "Molly"
    private var enabled: Boolean = false
        // Prefixes the message with the thread id and the calling Class.method
        private fun formatMessage(message: String?): kotlin.String {
                // Frame 0 is formatMessage and frame 1 the logging wrapper, so the scan starts at
                // index 2, the wrapper's caller. A trace with fewer than three frames gives
                // "<unknown>".
                val elements: Array<StackTraceElement?> = Throwable().fillInStackTrace().stackTrace
    		val length: Int = elements.size
    		var i: Int = 2
                var tag: String? = ""
                while (true) {
                    if (i >= length) {
    				tag = "<unknown>"
    				break
    			}
                                if (elements[i]!!.javaClass != AppLogger::class.java) {
                                    var clsName: String? = elements[i]!!.className
    				// Cuts up to the first dot, then up to the first '$'. indexOf gives -1 when
    				// the character is absent, so +1 keeps the whole string:
    				// "app.tracking2.EventDispatcher" becomes "tracking2.EventDispatcher".
    				clsName = clsName!!.substring(clsName.indexOf('.') + 1)
    				clsName = clsName.substring(clsName.indexOf('$') + 1)
    				tag = clsName + "." + elements[i]!!.methodName
    				break
    			} else {
                            ++i
    		}
    	}
    

        return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().id, tag, message)
    }
        fun debug(message: String) {
                if (enabled) {
                    Log.d(this.TAG, formatMessage(message))
    	}
    }
        fun error(message: String) {
                if (enabled) {
                    Log.e(this.TAG, formatMessage(message))
    	}
    }
        fun info(message: String) {
                if (enabled) {
                    Log.i(this.TAG, formatMessage(message))
    	}
    }
        fun error(throwable: Throwable, message: String) {
                Log.e(this.TAG, formatMessage(message), throwable)
    }
        fun setEnabled(isEnabled: Boolean) {
                this.enabled = isEnabled
    }
}
