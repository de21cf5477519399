/*
 * Success wraps non-null data; Error carries ErrorInfo and, being typed Nothing, fits any Result.
 */
package app.zenlevel

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val errorInfo: ErrorInfo) : Result<Nothing>()
}
