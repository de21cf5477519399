/*
 * Models an API outcome as Success with a value or Failure with a SendbirdException and a
 * fromFallbackApi flag.
 */
package app.core2

import com.sendbird.android.exception.SendbirdException

sealed class Response<out A> {

    data class Success<out A>(val value: A) : Response<A>() {
        override fun toString(): String {
            return "Response.Success(value: $value)"
        }
    }

    /**
     * Nothing lets one Failure fit every Response<A>.
     */
    data class Failure(val e: SendbirdException, val fromFallbackApi: Boolean = false) : Response<Nothing>() {
        override fun toString(): String {
            return "Response.Failure(e: $e, fromFallbackApi: $fromFallbackApi)"
        }
    }
}
